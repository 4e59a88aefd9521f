/*
 * Holds one mutable static ByteCache reference and a singleton instance.
 */
package app.cache2;

import cache.memory.ByteCache;

public final class CacheHolder {
    public static ByteCache memoryCache;
    public static final CacheHolder INSTANCE = new CacheHolder();
}
