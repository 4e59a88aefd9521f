package newuser

import app.color.loader.UserRecordStore
import kotlinx.coroutines.Job

/**
 * New-user state: how long ago the app was installed (set by AppLifecycleObserver on every
 * activity creation) and the active time counted while the user is new.
 */
object FeatureFlags {
    /** Installed within the last day (the day-1 events and the new-user active time count). */
    @JvmField
    var isFirstDay: Boolean = false

    /** Installed within the last two days (the day-2 events). */
    @JvmField
    var isSecondDay: Boolean = false

    /** Installed within the last three days. */
    @JvmField
    var isWithinThreeDays: Boolean = false

    /** The running SessionPollJob, if any. */
    @JvmField
    var adJob: Job? = null

    /** When the activity last resumed; 0 when none is recorded. */
    @JvmField
    var resumeTime: Long = 0L

    /** Start of the span not yet added to the new-user active time. */
    @JvmField
    var startTime: Long = 0L

    /** Adds the time since [startTime] to the stored new-user active time. */
    fun refresh() {
        val now = System.currentTimeMillis()
        if (startTime > 0L) {
            UserRecordStore.INSTANCE.addNewUserActiveTime(now - startTime)
        }
        startTime = now
    }

    /** Final update when the activity pauses, after the poll job was cancelled. */
    fun requestAd() {
        refresh()
    }
}
