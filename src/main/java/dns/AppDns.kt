package dns

import java.net.InetAddress
import okhttp3.Dns

/** OkHttp DNS that resolves host names through the given lookup function. */
class AppDns(private val lookup: (String) -> List<InetAddress>) : Dns {
    override fun lookup(hostname: String): List<InetAddress> = lookup.invoke(hostname)
}
