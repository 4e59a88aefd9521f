/*
 * Holds the application context, read once from AppContextHolder on first access.
 */
package app.image

import android.content.Context
import privacy.consent.AppContextHolder

/**
 * 类加载时取得的全局应用上下文
 */
object AppContextCache {
    val context: Context = AppContextHolder.appContext
}
