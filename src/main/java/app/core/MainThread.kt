/*
 * Holds one Handler bound to the main looper and checks whether the caller runs on the main thread
 * by comparing with that looper's thread.
 */
package app.core

import android.os.Handler
import android.os.Looper

/**
 * 主线程工具
 */
object MainThread {
    
    /**
     * 主线程Handler
     */
    val mainHandler = Handler(Looper.getMainLooper())
    
    /**
     * 检查当前是否在主线程
     */
    fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }
    
}
