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

    // the same values under the names ColorPageDisposer reads them by
    var currentColorDetail: ColorDetail? by this::colorDetail
    var currentTiming: Long by this::totalTimeMillis
    var progressBefore: Int by this::progress
    var lastTimestamp: Long by this::resumeTimeMillis
    var tipsUseCount: Int by this::sessionCount
}
