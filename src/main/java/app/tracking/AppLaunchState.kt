package app.tracking

import android.media.SoundPool
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Timing of the current picture load on the colouring page (download, unzip, analysis, ad and
 * pauses; all wall-clock ms), read by ColorPaintViewModel.finishLoading for the load events, plus
 * the shared fill sound.
 */
object AppLaunchState {
    @JvmField var currentDetail: ColorDetail? = null
    @JvmField var started = false
    @JvmField var startTime = 0L
    @JvmField var endTime = 0L
    @JvmField var paused = false
    @JvmField var pauseStartTime = 0L
    @JvmField var pausedDuration = 0L

    @JvmField var downloading = false
    @JvmField var downloadStartTime = 0L
    @JvmField var downloadEndTime = 0L
    @JvmField var downloadPausedDuration = 0L

    @JvmField var decompressing = false
    @JvmField var decompressStartTime = 0L
    @JvmField var decompressEndTime = 0L
    @JvmField var decompressPausedDuration = 0L

    @JvmField var analyzing = false
    @JvmField var analysisStartTime = 0L
    @JvmField var analysisEndTime = 0L
    @JvmField var analysisPausedDuration = 0L

    @JvmField var showingAd = false
    @JvmField var adStartTime = 0L
    @JvmField var adEndTime = 0L

    /** The fill sound, created on first use (one stream). */
    @JvmField var soundPool: SoundPool? = null
    @JvmField var soundId = 0

    /** The load of detail failed (reason for the log): the running measurement ends here. */
    @JvmStatic
    fun recordFailure(detail: ColorDetail?, reason: String) {
        if (detail == null || detail === currentDetail) {
            started = false
            endTime = System.currentTimeMillis()
        }
    }

    /** Same as recordFailure, for render errors reported by the canvas. */
    @JvmStatic
    fun logError(detail: ColorDetail?, reason: String) = recordFailure(detail, reason)
}
