package app.tasks

/** Tasks queued until start-up reaches the point where they may run; runAll runs and clears them. */
object PendingTasks {
    private val tasks = ArrayList<Runnable>()

    fun runAll() {
        val pending = synchronized(tasks) {
            val copy = ArrayList(tasks)
            tasks.clear()
            copy
        }
        pending.forEach { it.run() }
    }
}
