package app.replay

/**
 * Told how a ColorView replay (the time-lapse of a finished picture) advances and when it ends.
 */
interface ReplayListener {
    fun onReplayProgress(percent: Int) {}

    fun onReplayEnd()
}
