/*
 * Trims the caches only when their total exceeds defaultCacheBytes. Entries older than
 * oneDayMillis go to updateColorTotal, file cache first, then memory cache, until the total is at
 * or below cacheTrimBytes.
 */
package app.cache2

import java.io.File

// 清理过期文件
internal suspend fun cleanExpiredFiles() {

    if (CacheConfig.getTotalCacheSize() <= CacheConfig.defaultCacheBytes) return

    CacheConfig.getFileCache().listFilesOlderThan(CacheConfig.oneDayMillis)?.forEach {
        CacheConfig.getFileCache().updateColorTotal(it as File, CacheConfig.colorDetail)
        // forEach is inline, so this return leaves the whole function and the memory-cache pass is
        // skipped once the target is met.
        if (CacheConfig.getTotalCacheSize() <= CacheConfig.cacheTrimBytes) return
    }

    CacheConfig.getMemoryCache().listExpiredFiles(CacheConfig.oneDayMillis)?.forEach {
        CacheConfig.getMemoryCache().updateColorTotal(it, CacheConfig.colorDetail)
        if (CacheConfig.getTotalCacheSize() <= CacheConfig.cacheTrimBytes) return
    }

}
