/*
 * Caches looked-up addresses per host name, evicting the least recently used host, with every
 * access synchronized on the instance.
 */
package app.cache

import java.net.InetAddress

/** Looked-up addresses by host name, keeping the maxSize most recently used hosts. */
class DnsCache(private val maxSize: Int) {
    /**
     * The true flag makes the map access-ordered, so get also refreshes recency. With maxSize 2, a
     * third put evicts the least recently touched host.
     */
    private val entries = object : LinkedHashMap<String, List<InetAddress>>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, List<InetAddress>>?): Boolean = size > maxSize
    }

    @Synchronized
    fun get(host: String): List<InetAddress>? = entries[host]

    @Synchronized
    fun put(host: String, addresses: List<InetAddress>) {
        entries[host] = addresses
    }

    @Synchronized
    fun remove(host: String) {
        entries.remove(host)
    }
}
