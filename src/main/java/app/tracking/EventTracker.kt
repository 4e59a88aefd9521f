package app.tracking

import com.melnelia.mandalacolor.model.ColorDetail

/**
 * The colouring session of the open picture (set by ColorDetailLifecycleObserver): the picture,
 * its session start time (moved forward by every paused span), its progress at the start, when
 * the current pause began (0 = not paused) and the hints used in the session.
 */
object EventTracker {
    @JvmField var colorDetail: ColorDetail? = null
    @JvmField var totalTimeMillis = 0L
    @JvmField var progress = 0
    @JvmField var resumeTimeMillis = 0L
    @JvmField var sessionCount = 0
}
