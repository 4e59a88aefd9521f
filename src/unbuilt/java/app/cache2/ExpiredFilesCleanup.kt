package app.cache2

// 清理过期文件
internal suspend fun cleanExpiredFiles() {

    if (totalCacheSize <= defaultCacheBytes) return

    fileCache.listExpiredFiles(cacheExpireMillis)?.forEach {
        fileCache.IIiLLLI1IIi11(it, colorDetail)
        // This return exits the whole function, so once size reaches cacheTrimBytes the memory
        // cache is skipped.
        if (totalCacheSize <= cacheTrimBytes) return
    }

    memoryCache.listExpiredFiles(cacheExpireMillis)?.forEach {
        memoryCache.IIiLLLI1IIi11(it, colorDetail)
        if (totalCacheSize <= cacheTrimBytes) return
    }

}
