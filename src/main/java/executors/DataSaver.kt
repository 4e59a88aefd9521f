package executors

/** Start of the current activity's visible time, set in onResume (ActivityTimeObserver). */
object DataSaver {
    @JvmField
    var activityStartTime: Long = 0L
}
