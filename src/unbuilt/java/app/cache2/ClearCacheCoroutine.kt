package app.cache2

import app.settings2.SettingsActionFunction

// 清理缓存
internal suspend fun clearCache(onComplete: SettingsActionFunction) {
    // A max age of zero selects every file last modified before now.
    fileCache.listExpiredFiles(0)?.forEach {
        fileCache.IIiLLLI1IIi11(it, colorDetail)
    }
    memoryCache.listExpiredFiles(0)?.forEach {
        memoryCache.IIiLLLI1IIi11(it, colorDetail)
    }
    onComplete.invoke()
}
