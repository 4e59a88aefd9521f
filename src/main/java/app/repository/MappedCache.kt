package app.repository

/**
 * In-memory caches by key: get(key) returns the cache of that key, made by factory on first use.
 */
class MappedCache<K, V, C : MutableMap<K, V>>(private val factory: () -> C) {
    private val caches = HashMap<K, C>()

    @Synchronized
    fun get(key: K): C = caches.getOrPut(key) { factory() }
}

/** One in-memory cache: a plain map guarded by the caller. */
class SimpleCache : LinkedHashMap<String, Any>()
