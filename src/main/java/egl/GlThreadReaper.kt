package egl

/**
 * Posted (delayed) after a GL thread was asked to exit: a thread still alive by then is
 * interrupted so it leaves its waits. kind is kept as given.
 */
class GlThreadReaper(private val thread: Thread, private val kind: Int) : Runnable {
    override fun run() {
        if (thread.isAlive) thread.interrupt()
    }
}
