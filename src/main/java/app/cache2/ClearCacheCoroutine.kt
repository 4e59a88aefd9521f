/*
 * Two suspend routines walk the entries that the file cache and memory cache list with an age
 * threshold of zero, pass each to updateColorTotal, then call onComplete. They differ only in the
 * second argument: CacheConfig.colorDetail or null.
 */
package app.cache2

import app.settings2.SettingsActionFunction
import java.io.File

// 清理缓存
internal suspend fun clearCache(onComplete: SettingsActionFunction<*>) {
    CacheConfig.getFileCache().listFilesOlderThan(0)?.forEach {
        CacheConfig.getFileCache().updateColorTotal(it as File, CacheConfig.colorDetail)
    }
    CacheConfig.getMemoryCache().listExpiredFiles(0)?.forEach {
        CacheConfig.getMemoryCache().updateColorTotal(it, CacheConfig.colorDetail)
    }
    // Reached even when either cache returns a null list, so the callback always runs once both
    // loops end.
    onComplete.invoke()
}

// 清理全部缓存：包括当前打开的图片
internal suspend fun clearAllCache(onComplete: SettingsActionFunction<*>) {
    CacheConfig.getFileCache().listFilesOlderThan(0)?.forEach {
        CacheConfig.getFileCache().updateColorTotal(it as File, null)
    }
    CacheConfig.getMemoryCache().listExpiredFiles(0)?.forEach {
        CacheConfig.getMemoryCache().updateColorTotal(it, null)
    }
    onComplete.invoke()
}
