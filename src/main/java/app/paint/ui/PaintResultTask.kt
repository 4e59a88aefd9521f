/*
 * Runs the cleanup Compose calls when a disposable effect leaves, picking it by the kind that the
 * chosen constructor fixes. Kind 0 (color source) acts only on back navigation: it cancels the
 * scheduled load and, for library sources, drops the category tracker. Kind 1 (result page)
 * unregisters the watermark listener, logs a return event when a detail exists and may show an
 * interstitial.
 */
package app.paint.ui

import android.os.Bundle
import androidx.compose.runtime.DisposableEffectResult
import ads.adapter.base.AnalyticsFacade
import app.colordetail2.WatermarkRemover
import app.color.loader.LibraryColorLoader
import app.lifecycle.ThrottleRegistry
import ads.interstitial.AdManagers
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Disposal callbacks for the paint screens.
 * [kind] selects the cleanup: a color source or leaving the picture result page.
 */
class PaintResultTask private constructor(
    /** 0 = color source cleanup, 1 = picture result page exit */
    val kind: Int,
    val data: Any,
    val detail: ColorDetail?,
    val navBack: Boolean,
) : DisposableEffectResult {

    /**
     * Detail is non-null here, which the detail!! in dispose relies on.
     */
    constructor(data: ColorSourceData, detail: ColorDetail, navBack: Boolean) :
        this(0, data, detail, navBack)

    constructor(data: WatermarkRemover, detail: ColorDetail?, navBack: Boolean) :
        this(1, data, detail, navBack)

    override fun dispose() {
        when (kind) {
            0 -> {
                if (navBack) {
                    val pendingTasks = LibraryColorLoader.pendingTasks
                    LibraryColorLoader.cancelScheduledLoad(detail!!, data as ColorSourceData)
                    val source = data as ColorSourceData
                    if (source.source == "Library" && !source.source.isBlank()) {
                        if (source.category.equals("New", true)) {
                            // Leave the "New" category alone within 10 seconds of the config timestamp
                            val config = ThrottleRegistry.sessionState
                            // Math.abs also counts a start time in the future; for example, a
                            // session start 3000 ms ago gives 3000 < 10000, so the tracker is
                            // kept.
                            if (Math.abs(System.currentTimeMillis() - config.sessionStart) < 10 * 1000L) {
                                return
                            }
                        }
                        val trackers = LibraryColorLoader.categoryTrackers
                        // Locks on the shared tracker map so that the removal is serialized with
                        // other code that synchronizes on it.
                        synchronized(trackers) { trackers.remove(source.category) }
                        // The category is marked false only when it is not reported available.
                        if (!LibraryColorLoader.isSourceAvailable(source.category))
                            LibraryColorLoader.markSourceLoaded(source.category, false)
                    }
                }
            }
            else -> {
                val manager = AdManagers.reward
                // With no reward manager, nothing is unregistered.
                manager?.removeListener(data as WatermarkRemover)
                detail?.let { d ->
                    val bundle = Bundle()
                    bundle.putString("id", d.paintId)
                    bundle.putString("all_sort", d.colorBean.categoryNames)
                    AnalyticsFacade.logEvent(
                        "picture_results_page_return", bundle
                    )
                }
                if (navBack) {
                    // With no interstitial manager, no ad is shown.
                    AdManagers.interstitial?.show("quit_paint", false)
                }
            }
        }
    }
}
