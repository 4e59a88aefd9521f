package cache

/** A cached value that can run out of date. */
interface CachedEntry {
    fun isExpired(): Boolean
}
