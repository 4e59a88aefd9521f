/*
 * Applies each UiEvent passed to emit to the ColorView renderers, the caller-owned Compose states
 * and the list state, or turns it into ad and stats calls. The group list, selected group,
 * progress value and visible-item state are written in place, so Compose readers recompose from
 * these writes. Several branches rely on bindColorGroup to apply a group to the view. The removal
 * branch defers that call until the secondary renderer has finished its pending work.
 */
package app.colorgame

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import app.ads.dispatch.PointFillTask
import app.color.model.ColorGroupInfo
import app.color.model.ColoredEntry
import app.dispatch2.ThreadDispatcher
import app.render.AnimEndListener as ColorAnimEndListener
import app.render.PendingInfo
import app.render.PositionAnimUpdater
import app.tips.TipsController
import ads.interstitial.AdManagers
import ads.interstitial.InterstitialManager
import ads.interstitial.RewardAdManager
import com.melnelia.color.view.ColorView
import com.melnelia.framework.ActivityBase
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import geometry.ScaleMath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import privacy.consent.AppContextHolder
import app.settings2.SettingsStore
import app.colorgame.ColorGameStats
import ui.events.ColorFilledEvent
import ui.events.ColorItemsEvent
import ui.events.ColorRemovedEvent
import ui.events.GameStartEvent
import ui.events.GroupBindEvent
import ui.events.GroupLoadedEvent
import ui.events.HighlightEvent
import ui.events.RegionAnimEvent
import ui.events.SaveColorEvent
import ui.events.ShadowTypeEvent
import ui.events.StrengthenEvent
import ui.events.UiEvent
import ui.events.ZoomBackAnimEvent
import ui.events.ZoomHintEvent

/**
 * 将上色页的 [UiEvent] 应用到 [ColorView] 与 Compose 状态。
 */
internal class PaintEventCollector(
    private val items: SnapshotStateList<ColorGroupInfo>,
    private val colorView: ColorView,
    private val selectedState: MutableState<ColorGroupInfo?>,
    private val pageIndex: MutableIntState,
    private val controller: TipsController,
    private val highlightState: MutableState<Boolean>,
    private val listState: LazyListState,
    private val visibleState: MutableState<ColorGroupInfo?>,
    private val coroutineScope: CoroutineScope,
    private val colorDetail: ColorDetail,
    private val colorSourceData: ColorSourceData,
) : FlowCollector<UiEvent> {

    /**
     * Branches share nothing between events except the constructor-supplied states and the global
     * ColorGameStats and AdManagers objects.
     */
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is GroupLoadedEvent -> {
                // The list is replaced wholesale rather than diffed, so it holds exactly
                // value.groupList in order before the new group is bound.
                items.clear()
                items.addAll(value.groupList)
                bindColorGroup(colorView, selectedState, value.groupInfo, pageIndex)
            }

            is ColorFilledEvent -> {
                // Tips restart only when no tip job is running, so a fill does not cut an active
                // tip short; a null job counts as not running.
                if (controller.pendingJob?.isActive != true) {
                    controller.restartTips()
                }
                val view = colorView
                val getColor = value.fillColor
                val colorSetColor = value.regionColor
                val pointX = value.posX
                val pointY = value.posY
                val optional = value.filledAnim
                val glesView = view.imageRenderer
                val layer = glesView.secondaryRenderer
                // A fill color of 0 skips queuing the point, yet onDone and the progress update
                // below still run.
                if (getColor != 0) {
                    // 区域键由颜色的 green/blue 分量组成
                    val blue = Color.blue(colorSetColor)
                    // For example, green 3 and blue 10 give 3 * 256 + 10 = 778; with each channel
                    // in 0..255, distinct green/blue pairs give distinct keys from 0 to 65535.
                    val key = Color.green(colorSetColor) * 256 + blue
                    val entry = ColoredEntry(key, getColor, pointX, pointY)
                    // The add happens under the list's own monitor, so it cannot interleave with
                    // other code that synchronizes on pendingPoints.
                    synchronized(layer.pendingPoints) {
                        layer.pendingPoints.add(PendingInfo(entry, optional, null))
                    }
                    // The fill task is queued only after its point is recorded, then the layer is
                    // marked active and asked to redraw.
                    layer.postEvent(PointFillTask(layer, key, 4))
                    layer.listenerActive = true
                    layer.notifyDrawn()
                    // The removal task is cancelled before being reposted, so back-to-back
                    // animated fills push one pending run later instead of stacking runs; with
                    // animDurationMs 300 it fires 800 ms after the last fill.
                    if (optional) {
                        val delayMs: Long = layer.animDurationMs + 500L
                        ThreadDispatcher.removeFromUi(layer.removalTask)
                        ThreadDispatcher.postOnUiDelayed(layer.removalTask, delayMs)
                    }
                }
                glesView.onDone()
                // Progress falls back to 0 when no group is selected.
                pageIndex.intValue = selectedState.value?.progressPercent ?: 0
            }

            is ColorItemsEvent -> {
                // Same tip rule as a single fill; the whole batch goes to the secondary renderer
                // in one addPoints call with the event's animate flag.
                if (controller.pendingJob?.isActive != true) {
                    controller.restartTips()
                }
                val glesView = colorView.imageRenderer
                glesView.secondaryRenderer.addPoints(value.items, value.animate)
                glesView.onDone()
            }

            is GroupBindEvent -> {
                bindColorGroup(colorView, selectedState, value.groupInfo, pageIndex)
            }

            RegionAnimEvent -> {
                val view = colorView
                val paletteManager = view.paletteManager
                if (paletteManager != null) {
                    val item = paletteManager.currentItem
                    if (item != null) {
                        // Only the first pending region of the current palette item is animated,
                        // read from a copy of the list. A missing palette manager, item, region id
                        // or region entry ends the branch with no effect.
                        val pendingRegions = item.pendingRegions.toMutableList()
                        if (pendingRegions.isNotEmpty()) {
                            val id = pendingRegions[0]
                            val region = view.imageRenderer.drawPipeline.regions[id]
                            if (region != null) {
                                val baseRenderer = view.imageRenderer.mainRenderer
                                // The target zoom is canvas width over region width, e.g. 1000 /
                                // 100 = 10, bounded through ScaleMath.limit by maxScale.
                                val scale = ScaleMath.limit(
                                    baseRenderer.canvasWidth / region.regionWidth,
                                    baseRenderer.maxScale
                                )
                                baseRenderer.smoothingOn = true
                                val viewHelper = baseRenderer.camera
                                // Scale and translation are captured before setScale changes them;
                                // they are the animation's start values, and each delta passed
                                // below is the old value minus the target.
                                val animW = viewHelper.scaleX
                                val animViewH = viewHelper.scaleY
                                val animTx = viewHelper.getTranslateX()
                                val animTy = viewHelper.getTranslateY()
                                val viewPort = baseRenderer.width / 2f
                                val g = baseRenderer.height / 2f
                                // The scale is applied at once around the view center, so the
                                // contentRect read next is sized at the new zoom.
                                baseRenderer.camera.setScale(scale, scale, viewPort, g, true)
                                val contentRect = viewHelper.contentRect
                                // The region's distance from the canvas center is scaled by
                                // content size: canvasWidth 1000, regionX 250 and content width
                                // 2000 give (500 - 250) / 1000 * 2000 = 500. Y subtracts in the
                                // opposite order, so its sign runs opposite to X.
                                val currentPointOffX =
                                    ((baseRenderer.canvasWidth / 2f - region.regionX) / baseRenderer.canvasWidth) * contentRect.width()
                                val currentPointOffY =
                                    ((region.regionY - baseRenderer.canvasHeight / 2f) / baseRenderer.canvasHeight) * contentRect.height()
                                // Over 550 ms the updater moves scale and translation from the
                                // captured values by the computed deltas, and the end listener
                                // receives the renderer with 0.
                                val residualAnim = ValueAnimator.ofFloat(0.0f, 1.0f)
                                residualAnim.setDuration(550L)
                                residualAnim.addUpdateListener(
                                    PositionAnimUpdater(
                                        animW,
                                        animW - scale,
                                        animViewH,
                                        animViewH - scale,
                                        animTx,
                                        animTx - currentPointOffX,
                                        animTy,
                                        animTy - currentPointOffY,
                                        baseRenderer
                                    )
                                )
                                residualAnim.addListener(ColorAnimEndListener(baseRenderer, 0))
                                residualAnim.start()
                                // strokeGroup is removed, then reposted for 650 ms, 100 ms past
                                // the animation's duration; removing first keeps only one copy
                                // queued.
                                val event = baseRenderer.strokeGroup
                                ThreadDispatcher.removeFromUi(event)
                                ThreadDispatcher.postOnUiDelayed(event, 550L + 100)
                                baseRenderer.notifyDrawn()
                                // The view's color animation listener, if one is set, is told the
                                // step finished with true.
                                view.colorAnimListener?.onDone(true)
                            }
                        }
                    }
                }
            }

            GameStartEvent -> {
                // The finished flag is cleared and the start time set to now, in epoch
                // milliseconds, before the view state changes.
                ColorGameStats.gameFinished = false
                ColorGameStats.gameStartMillis = System.currentTimeMillis()
                colorView.setState()
            }

            ZoomHintEvent -> {
                // The reward manager is created lazily, and only while the current activity exists
                // and is neither finishing nor destroyed; otherwise AdManagers.reward stays null
                // and the safe call below shows nothing.
                if (AdManagers.reward == null) {
                    var activity: ActivityBase? = AppContextHolder.activity
                    if (activity == null || activity.isFinishing || activity.isDestroyed) {
                        activity = null
                    }
                    val lifecycle: Lifecycle? = activity?.lifecycle
                    if (lifecycle != null) {
                        val adManager = RewardAdManager()
                        adManager.bindLifecycle(lifecycle)
                        AdManagers.reward = adManager
                    }
                }
                AdManagers.reward?.tryShowAd("hint_zoomIn")
            }

            HighlightEvent -> {
                highlightState.value = true
            }

            StrengthenEvent -> {
                // The interstitial manager is created the same lazy way as the hint branch's
                // reward manager, then shown with a false flag.
                if (AdManagers.interstitial == null) {
                    var activity2: ActivityBase? = AppContextHolder.activity
                    if (activity2 == null || activity2.isFinishing || activity2.isDestroyed) {
                        activity2 = null
                    }
                    val lifecycle2: Lifecycle? = activity2?.lifecycle
                    if (lifecycle2 != null) {
                        val adManager2 = InterstitialManager()
                        adManager2.bindLifecycle(lifecycle2)
                        AdManagers.interstitial = adManager2
                    }
                }
                AdManagers.interstitial?.show("strengthenInter", false)
            }

            is ZoomBackAnimEvent -> {
                colorView.playZoomBackAnim(value.anim)
            }

            is ColorRemovedEvent -> {
                // A group missing from the list gives index -1, which fails the visibility check
                // and leads to a remove that changes nothing.
                val index = items.indexOf(value.colorInfo)
                val firstVisibleItemIndex = listState.firstVisibleItemIndex
                val lastOrNull =
                    listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                // A group still on screen stays in the list and is handed to visibleState. One
                // outside the visible range, or any group when nothing is laid out, is dropped
                // from the list at once.
                if (index >= firstVisibleItemIndex && lastOrNull != null && index <= lastOrNull) {
                    visibleState.value = value.colorInfo
                } else {
                    items.remove(value.colorInfo)
                }
                // With no pending secondary-renderer work, value.anim is bound now; otherwise a
                // listener holder carrying the whole event is set on the view to act later.
                if (!colorView.imageRenderer.secondaryRenderer.hasPendingWork()) {
                    bindColorGroup(
                        colorView,
                        selectedState,
                        value.anim,
                        pageIndex
                    )
                } else {
                    colorView.setColorAnimListener(
                        ColorAnimEndListenerHolder(
                            colorView,
                            selectedState,
                            value,
                            pageIndex
                        )
                    )
                }
            }

            SaveColorEvent -> {
                // The save job runs in coroutineScope, so emit returns without waiting for it.
                colorView.setState(true)
                colorView.playZoomBackAnim(true)
                ColorGameStats.gameFinished = false
                ColorGameStats.gameStartMillis = System.currentTimeMillis()
                coroutineScope.launch { ColorDataSaveJob(colorDetail, colorSourceData).showAfterDelay() }
            }

            ShadowTypeEvent -> {
                // The shadow type is read from SettingsStore when the event arrives.
                colorView.setShadowType(SettingsStore.getShadowType())
            }
        }
    }
}
