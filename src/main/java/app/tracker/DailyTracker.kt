package app.tracker

/** Analytics of the Daily tab. */
object DailyTracker {
    /** Called when the Daily tab is shown. The event the original sent is not in the tree, so nothing is logged. */
    fun trackPageShow() {}
}
