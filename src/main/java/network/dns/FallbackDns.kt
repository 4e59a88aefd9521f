/*
 * Maps only the host of the configured default URL to one fixed address, read from a system
 * property with a built-in default. It returns an empty list for every other name, so a fallback
 * chain moves past it. Seeking is not supported.
 */
package network.dns

import app.dispatch2.FileUtils
import host.HostConfig
import java.net.InetAddress
import java.net.URL

class FallbackDns(private val defaultHost: HostConfig) : MultiValueMap(0.toByte(), 0) {

    override val type: DnsProvider = DnsProvider.IP

    public override fun lookup(hostname: String): List<InetAddress> {
        val result = mutableListOf<InetAddress>()

        // only the default host resolves to the fixed fallback address
        if (URL(defaultHost.url).host == hostname){
            try {
                // A failed or null conversion leaves the list empty rather than throwing.
                val address = FileUtils.toInetAddress(hostname, System.getProperty("mandalacolor.fallbackIp", "203.0.113.10"))
                if (address != null) {
                    result.add(address)
                }
            } catch (_: Throwable) {
            }
        }

        return result
    }

    // a resolver has no playback to seek
    override fun seekTo(windowIndex: Int, positionMs: Long, isCurrent: Boolean) {
        throw UnsupportedOperationException()
    }
}
