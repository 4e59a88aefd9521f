package app.task

import app.dispatch2.ThreadDispatcher

/**
 * Named deferred tasks on the UI thread: register replaces and (re)schedules the task of a key
 * after DELAY_MS, flush drops it and, when run is true, runs it at once.
 */
object TaskRegistry {
    const val DELAY_MS = 3000L

    private val tasks = HashMap<String, Runnable>()

    @JvmStatic
    fun register(key: String, task: () -> Unit) {
        val runnable = Runnable {
            synchronized(tasks) { tasks.remove(key) }
            task()
        }
        val old = synchronized(tasks) { tasks.put(key, runnable) }
        ThreadDispatcher.removeFromUi(old)
        ThreadDispatcher.postOnUiDelayed(runnable, DELAY_MS)
    }

    @JvmStatic
    fun flush(key: String, run: Boolean) {
        val task = synchronized(tasks) { tasks.remove(key) } ?: return
        ThreadDispatcher.removeFromUi(task)
        if (run) task.run()
    }
}
