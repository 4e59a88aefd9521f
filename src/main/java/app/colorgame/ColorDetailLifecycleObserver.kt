/*
 * Tracks coloring time for one ColorDetail: onCreate resets the shared EventTracker fields, the
 * resumed flag follows the lifecycle, and onResume takes paused spans out of the timing.
 */
package app.colorgame

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.tracking.EventTracker
import privacy.consent.AppContextHolder
import com.melnelia.mandalacolor.model.ColorDetail

class ColorDetailLifecycleObserver(
    private val colorDetail: ColorDetail,
    private val resumed: MutableState<Boolean>,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventTracker.colorDetail = colorDetail
        EventTracker.totalTimeMillis = System.currentTimeMillis()
        EventTracker.progress = colorDetail.colorAttribute.progress
        EventTracker.resumeTimeMillis = 0L
        EventTracker.sessionCount = 0
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed.value = true
        // Adds the time spent paused, never less than zero
        if (EventTracker.resumeTimeMillis > 0L) {
            // totalTimeMillis holds the start time set in onCreate, so moving it forward by the
            // pause leaves now minus totalTimeMillis counting only resumed time; example: created
            // at 1000, paused at 5000, resumed at 8000 gives 4000.
            EventTracker.totalTimeMillis +=
                AppContextHolder.clampDuration(System.currentTimeMillis() - EventTracker.resumeTimeMillis, 0L)
        }
        EventTracker.resumeTimeMillis = 0L
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed.value = false
        EventTracker.resumeTimeMillis = System.currentTimeMillis()
    }
}
