package app.dns

import app.cache.DnsCache
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/**
 * Looks a host up through resolver, trying up to maxAttempts times, and keeps the answer in cache;
 * when every attempt fails the cached answer is used.
 */
class CachingDns(
    private val resolver: Dns,
    private val cache: DnsCache,
    private val maxAttempts: Int
) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        var error: UnknownHostException? = null
        repeat(maxAttempts.coerceAtLeast(1)) {
            try {
                val result = resolver.lookup(hostname)
                if (result.isNotEmpty()) {
                    cache.put(hostname, result)
                    return result
                }
            } catch (e: UnknownHostException) {
                error = e
            }
        }
        cache.get(hostname)?.let { return it }
        throw error ?: UnknownHostException(hostname)
    }
}
