package app.dns.resolve

import java.net.InetAddress
import okhttp3.Dns

/** Resolves host names with the system resolver; host is the API host this resolver serves. */
class HostResolver(val host: String) : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
