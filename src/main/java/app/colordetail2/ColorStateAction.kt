/*
 * Routes ColorViewHolder callbacks to the view model it wraps, choosing the branch by kind: 0
 * expects ColorDetailViewModel, 1 expects ColorPaintViewModel, 2 expects PaintViewModel, and any
 * other value expects the AppColorDetailViewModel alias. onStart and onError handle every kind and
 * end by setting loadState to Success or Failed, except that kind 2 in onStart only runs
 * minimumLoadDelay. The other callbacks act only for kind 1. For kind 1, fills and picks read and
 * change the shared PaintSingletons.defaultListener and the ColorGameStats prefs, cancel any
 * pending fillGuideJob, dispatch reducers to uiState and emit one-off events. A picked or filled
 * color carries its group index in the red channel and its region index in green and blue.
 */
package app.colordetail2

import android.graphics.Color
import android.os.Bundle
import app.colorview.ColorViewHolder
import app.color.DelayedSuccessTask
import app.color.ColorDetailViewModel as AppColorDetailViewModel
import app.color.model.ColoredEntry
import app.colorgame.ColorGameStats
import app.colorgame.ColorPaintViewModel
import app.colorgame.PaintSingletons
import app.colorgame.UiStateReducer
import app.colorgame.UiStateUpdater
import app.colordetail.SemanticsLabelSetter
import app.colordetail3.PaintViewModel
import app.colordetail3.PlayerStateReducer
import app.settings2.SettingsStore
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import ads.adapter.base.AnalyticsFacade
import ui.events.ColorFilledEvent
import ui.events.ColorPickedEvent
import ui.events.InteractionState
import ui.events.UiState
import app.tracking.AppLaunchState
import ui.events.ZoomBackAnimEvent
import ValneLix.SemanticsUiStateLambda
import pelnoRia.UiStateLambda

/**
 * Each branch casts target with as, so pairing a kind with the wrong view model type throws
 * ClassCastException when the callback runs.
 */
class ColorStateAction(
    private val target: BaseViewModel,
    kind: Int,
) : ColorViewHolder(kind) {

    /**
     * A reducer is dispatched only when shared differs from the current UiState.enabled, so
     * repeated calls with the same value post no update.
     */
    override fun onSelectionChanged(shared: Boolean) {
        when (kind) {
            1 -> {
                val vm = target as ColorPaintViewModel
                if (shared != (vm.uiState.value as UiState).enabled) {
                    vm.updateUiState(SemanticsLabelSetter(shared, 3))
                }
            }
        }
    }

    /**
     * Taps are ignored unless the interaction state is ColorFilling, RepeatHint or HintArea;
     * onRelease uses the same gate with a different reducer.
     */
    override fun onHintTap() {
        when (kind) {
            1 -> {
                val vm = target as ColorPaintViewModel
                if ((vm.uiState.value as UiState).interactionState == InteractionState.ColorFilling ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.RepeatHint ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.HintArea
                ) {
                    vm.updateUiState(UiStateReducer(6))
                }
            }
        }
    }

    override fun onStart() {
        when (kind) {
            0 -> {
                val vm = target as ColorDetailViewModel
                // For kind 0, the reducer and the Success state are both set inside launchInScope,
                // so they are applied in that coroutine rather than before onStart returns.
                vm.launchInScope {
                    vm.updateUiState(StateReducer(8))
                    vm.loadState = LoadState.Success
                }
            }

            1 -> {
                val vm = target as ColorPaintViewModel
                vm.updateUiState(UiStateReducer(7))
                vm.emitUiState(ZoomBackAnimEvent(false))
                vm.loadState = LoadState.Success
            }

            2 -> {
                val vm = target as PaintViewModel
                vm.launchInScope { vm.minimumLoadDelay() }
            }

            else -> {
                val vm = target as AppColorDetailViewModel
                // With autoPlay, success is left to DelayedSuccessTask running in scope; otherwise
                // the reducer and Success are applied right away.
                if (vm.autoPlay) {
                    vm.launchInScope { DelayedSuccessTask(vm).run() }
                } else {
                    vm.updateUiState(PlayerStateReducer(16))
                    val loadState = LoadState.Success
                    vm.loadState = loadState
                }
            }
        }
    }

    override fun onRelease() {
        when (kind) {
            1 -> {
                val vm = target as ColorPaintViewModel
                if ((vm.uiState.value as UiState).interactionState == InteractionState.ColorFilling ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.RepeatHint ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.HintArea
                ) {
                    vm.updateUiState(UiStateReducer(3))
                }
            }
        }
    }

    /**
     * Works only while the picture is below 100 percent and no hintInfo is shown; tipsRequested is
     * set before dispatching, so later ticks do nothing until something clears it.
     */
    override fun onTick() {
        when (kind) {
            1 -> {
                if (PaintSingletons.defaultListener.getCompletionPercent() < 100) {
                    val vm = target as ColorPaintViewModel
                    if ((vm.uiState.value as UiState).hintInfo == null &&
                        !vm.tipsRequested
                    ) {
                        vm.tipsRequested = true
                        // When a tips check is pending, the fill guide job is cancelled and its
                        // reference cleared before reducer 4; showTipsCheckPending itself is left
                        // set here.
                        if (vm.showTipsCheckPending) {
                            val loadJob = vm.fillGuideJob
                            if (loadJob != null) {
                                loadJob.cancel(null)
                            }
                            vm.fillGuideJob = null
                            vm.updateUiState(UiStateReducer(4))
                        } else {
                            vm.updateUiState(UiStateReducer(5))
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors onStart: each kind dispatches its own reducer and then sets loadState to Failed;
     * kind 1 also logs "texture error" against colorDetail.
     */
    override fun onError() {
        when (kind) {
            0 -> {
                val vm = target as ColorDetailViewModel
                vm.updateUiState(StateReducer(7))
                vm.loadState = LoadState.Failed
            }

            1 -> {
                val vm = target as ColorPaintViewModel
                vm.updateUiState(UiStateReducer(8))
                AppLaunchState.logError(
                    vm.colorDetail,
                    "texture error",
                )
                vm.loadState = LoadState.Failed
            }

            2 -> {
                val vm = target as PaintViewModel
                vm.updateUiState(UiStateLambda(28))
                vm.loadState = LoadState.Failed
            }

            else -> {
                val vm = target as AppColorDetailViewModel
                vm.updateUiState(PlayerStateReducer(15))
                vm.loadState = LoadState.Failed
            }
        }
    }

    override fun onRegionFilled(
        color: Int,
        x: Int,
        y: Int,
    ) {
        when (kind) {
            1 -> {
                val vm = target as ColorPaintViewModel
                // Color 0 means no region was hit, and a color that is already colored is skipped,
                // so the counters below rise once per new region.
                if (color == 0) return
                if (PaintSingletons.defaultListener.hasColoredItem(color)) return

                // The hint-area selection and the fill guide job are cleared before any state
                // change, so a guide started earlier cannot run after this fill.
                vm.selectHintAreaPending = false
                val loadJob = vm.fillGuideJob
                if (loadJob != null) {
                    loadJob.cancel(null)
                }
                vm.fillGuideJob = null
                // A fill made while a tips check is pending only clears that flag; otherwise the
                // reducer fires in the three hint-related states.
                if (vm.showTipsCheckPending) {
                    vm.showTipsCheckPending = false
                } else if ((vm.uiState.value as UiState).interactionState == InteractionState.ColorFilling ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.RepeatHint ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.HintArea
                ) {
                    vm.updateUiState(SemanticsUiStateLambda(14))
                }

                // Example: a color with red 3, green 1 and blue 44 selects groupList entry 3 and
                // region index 1 * 256 + 44 = 300.
                val groupIndex = Color.red(color)
                val groupInfo = PaintSingletons.defaultListener.detail?.groupList?.get(groupIndex)
                // If detail, groupList or the entry is null, nothing is recorded and no counters
                // or events change.
                if (groupInfo != null) {
                    // G 通道作为高 8 位、B 通道作为低 8 位，组成 16 位区域索引
                    val index = Color.green(color) * 256 + Color.blue(color)
                    PaintSingletons.defaultListener.addItem(
                        ColoredEntry(
                            index,
                            groupInfo.groupColor,
                            x,
                            y,
                        ),
                    )
                    // The comparison with true turns a null from SettingsStore.isEnabled() into
                    // false.
                    vm.emitUiState(
                        ColorFilledEvent(
                            x,
                            y,
                            groupInfo.groupColor,
                            color,
                            SettingsStore.isEnabled() == true,
                        ),
                    )
                    // Group completion is checked after the new entry has been added.
                    if (groupInfo.progressPercent >= 100) {
                        vm.onGroupFinished()
                    }

                    // 更新上色区域次数统计（使用缓存机制）
                    ColorGameStats.cachedRegionTotalCount = ColorGameStats.regionTotalCount + 1
                    // The new total is computed from regionTotalCount, not from
                    // cachedRegionTotalCount, and is then stored under the prefs key.
                    ColorGameStats.prefs.putInt("region_total_total_count", ColorGameStats.cachedRegionTotalCount)

                    // 记录本次上色次数，前两次上色时上报统计事件
                    val groupCount = vm.coloredCount + 1
                    vm.coloredCount = groupCount
                    // Example: the third fill gives groupCount 3, so no Bundle is built and no
                    // event is logged.
                    if (groupCount <= 2) {
                        val bundle =
                            Bundle().apply {
                                putString("id", vm.colorDetail.paintId)
                            }
                        when (groupCount) {
                            1 -> {
                                AnalyticsFacade.logEvent(
                                    "picture_registration_complete_1",
                                    bundle,
                                )
                            }

                            2 -> {
                                AnalyticsFacade.logEvent(
                                    "picture_registration_complete_2",
                                    bundle,
                                )
                            }
                        }
                    }

                    // Progress is reported last, after the entry, the event and the statistics
                    // have been updated.
                    vm.onProgressUpdated(false)
                }
            }
        }
    }

    override fun onColorPicked(color: Int) {
        when (kind) {
            1 -> {
                val vm = target as ColorPaintViewModel
                if (color == 0) return
                if (PaintSingletons.defaultListener.hasColoredItem(color)) return

                val tappedIndex = Color.red(color)
                val currentSelectedIndex = PaintSingletons.defaultListener.currentItem?.groupIndex
                // A null currentItem gives null, which never equals the Int red value, so the
                // first pick always proceeds.
                if (currentSelectedIndex == tappedIndex) return

                vm.selectHintAreaPending = false
                val loadJob = vm.fillGuideJob
                if (loadJob != null) {
                    loadJob.cancel(null)
                }
                vm.fillGuideJob = null
                // Unlike onRegionFilled, a pick always clears showTipsCheckPending.
                vm.showTipsCheckPending = false
                // The pref defaults to true, so only the first pick ever stored in these prefs
                // sends reducer 12; later picks send 13 only in the five listed states.
                if (ColorGameStats.prefs.getBoolean("first_long_press", true)) {
                    ColorGameStats.prefs.putBoolean("first_long_press", false)
                    vm.updateUiState(SemanticsUiStateLambda(12))
                } else if (
                    (vm.uiState.value as UiState).interactionState == InteractionState.ColorFilling ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.FirstSelectColor ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.RepeatHint ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.HintArea ||
                    (vm.uiState.value as UiState).interactionState == InteractionState.NotSelectColor
                ) {
                    vm.updateUiState(SemanticsUiStateLambda(13))
                }

                val info = PaintSingletons.defaultListener.detail?.groupList?.get(tappedIndex)
                if (info != null) {
                    // currentItem is set before the UI update, so picking the same group again
                    // returns early at the index check.
                    PaintSingletons.defaultListener.currentItem = info
                    // UiStateUpdater(info, 1) is applied as a function to the current state cast
                    // to UiState.
                    vm.updateUiState { UiStateUpdater(info, 1)(it as UiState) }
                    vm.emitUiState(ColorPickedEvent(info))
                    // Feedback effects are played only after a group has been found and selected.
                    ColorPaintViewModel.playFeedbackEffects()
                }
            }
        }
    }
}
