package lookup

import java.net.InetAddress
import okhttp3.Dns

/** Host-name lookup used by AppDns; every kind resolves through the system resolver. */
class LookupFunction(val kind: Int) : (String) -> List<InetAddress> {
    override fun invoke(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
