package app.dispatch2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * Each handler is created on first .value access, so a handler that is never used is never
 * created.
 */
object ThreadDispatcher {

    /** Handler UI-потока. */
    @JvmField
    val mainHandler = lazy { Handler(Looper.getMainLooper()) }

    @JvmField
    val backgroundHandler = lazy { Handler(HandlerThread("background").apply { start() }.looper) }

    /** Handler для задач, которые выполняются не на UI-потоке. */
    @JvmField
    val workerHandler = lazy { Handler(HandlerThread("worker").apply { start() }.looper) }

    /** Запустить [runnable] на UI‑потоке после [delayMs]. */
    @JvmStatic
    fun postOnUiDelayed(runnable: Runnable, delayMs: Long) {
        postDelayed(ThreadType.UI, delayMs, runnable)
    }

    @JvmStatic
    fun removeFromUi(runnable: Runnable?) {
        // A null runnable does nothing. removeCallbacks cancels every pending post of this same
        // instance, delayed or not.
        runnable?.let { (mainHandler.value as Handler).removeCallbacks(it) }
    }

    /**
     * Размещает задачу на UI-потоке, если [type] равен [ThreadType.UI],
     * иначе — на фоновом Handler.
     */
    @JvmStatic
    fun postDelayed(type: ThreadType, delayMs: Long, runnable: Runnable) {
        // Every type other than UI, whatever its value, posts to workerHandler.
        if (type == ThreadType.UI) {
            (mainHandler.value as Handler).postDelayed(runnable, delayMs)
        } else {
            (workerHandler.value as Handler).postDelayed(runnable, delayMs)
        }
    }

    @JvmStatic
    fun postOnUi(runnable: Runnable) {
        (mainHandler.value as Handler).post(runnable)
    }
}
