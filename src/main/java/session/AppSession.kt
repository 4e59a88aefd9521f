package session

/** Foreground session of the main activity, as tracked by UserBehaviorLifecycleObserver. */
object AppSession {
    /** When the activity last resumed. */
    @JvmField
    var resumeTime: Long = 0L
}
