package backpress

/** Time (uptimeMillis) of the last back press on the home screen; 0 when none is pending. */
object BackPressTracker {
    @JvmStatic
    var lastPressTime: Long = 0L
}
