/*
 * Runs the coloring page in an MVI style. handleIntent turns UI events into state reductions
 * through updateUiState and one-off effects through emitUiState. Loading either reuses a complete
 * cached picture through finishLoading, or downloads the zip and hands each download state to
 * ZipStateCollector. finishLoading logs the timings gathered in AppLaunchState, resets them, picks
 * a starting group and emits PaletteLoaded. While the user paints, onProgressUpdated and
 * onGroupFinished read the shared PaintSingletons.defaultListener palette and drive hints, ads,
 * analytics and saving. The instance registers with EventBus when built and unregisters in
 * onCleared.
 */
package app.colorgame

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import app.rule.condition.AdType
import app.rule.condition.EventRegistry
import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import app.billing.BillingHolder
import app.colorgame.GroupStateReducer
import app.callbacks.ZipStateCollector
import app.capture.CaptureFlags
import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.color.model.ColorGroupInfo
import privacy.consent.AppContextHolder
import app.ui.callbacks.PlatformCompat as VibrationCompat
import app.config.RemoteConfigManager
import app.debug.DebugLog
import app.download.ZipDownloader
import ui.events.UiEvent
import app.colordetail2.ColorStateAction as ViewModelCallback
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import ui.events.AddGiftTipsEvent
import ui.events.AddPopupTipsEvent
import ui.events.AddZoomTipsEvent
import ui.events.CheckFirstPlayEvent
import app.paintpage.ClosePage
import ui.events.UiState as ColorPaintState
import ui.events.ColorRemovedEvent as GroupFinished
import ui.events.LoadDataEvent
import ui.events.GuideDismissEvent as LoadDataDone
import ui.events.SaveColorEvent as PaintCompleted
import ui.events.LoadState as PaintStatus
import ui.events.GroupLoadedEvent as PaletteLoaded
import ui.events.RegionAnimEvent as RefreshHint
import ui.events.RetryLoadDataEvent
import ui.events.ExitColoringEvent as SaveProgress
import ui.events.ShadowTypeChangeEvent
import ui.events.ShadowTypeEvent as ShadowTypeChanged
import ui.events.ZoomHintEvent as ShowBuyTips
import ui.events.GameStartEvent as ShowFillGuide
import ui.events.StrengthenEvent as ShowStrengthenAd
import ui.events.HighlightEvent as ShowTipsGuide
import ui.events.InteractionState as StateChangeTypes
import ui.events.TryUseTipsEvent
import ui.events.ZoomBackAnimEvent
import ui.events.ZoomBackEvent
import app.colorgame.ProgressReducer
import ValneLix.SemanticsUiStateLambda as StateReducer
import com.melnelia.mandalacolor.R
import app.settings2.SettingsStore
import app.task.TaskRegistry
import app.tracking.AppLaunchState
import app.tracking.EventTracker
import newuser.FeatureFlags
import app.image.SoundLoadCompleteListener as SoundLoadListener
import app.util.TimeUtils
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.event.BuyTipsEvent
import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import com.melnelia.mandalacolor.event.SubscribedStateEvent
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 填色画页的 ViewModel（MVI）
 * @param colorDetail 当前填色作品
 * @param colorSource 来源信息（用于打点）
 */
class ColorPaintViewModel(
    val colorDetail: ColorDetail,
    val colorSource: ColorSourceData
) : BaseViewModel() {

    /**
     * Holds the coroutine started on CheckFirstPlayEvent that emits ShowFillGuide. ClosePage and
     * TryUseTipsEvent cancel it and null it, so a guide that has not run yet is dropped once the
     * user picks a group or asks for a hint.
     */
    var fillGuideJob: Job? = null

    // 已填色块数量
    var coloredCount = 0

    /**
     * Set to true by TryUseTipsEvent when no group's hintInfo is present. This class never resets
     * it.
     */
    var tipsRequested = false

    /**
     * True once a hint has been granted for the current group. A repeat TryUseTipsEvent then
     * reapplies reducer 25 and RefreshHint without charging another hint. ClosePage clears it when
     * the group changes.
     */
    var selectHintAreaPending = false

    /**
     * When true, ClosePage emits RefreshHint with reducer 17 instead of the interaction-state
     * check. TryUseTipsEvent uses it to choose reducer 23 over 24. Both paths clear it where the
     * code shows.
     */
    var showTipsCheckPending = false

    /**
     * Built once with this view model and the argument 1, and kept for the view model's lifetime.
     */
    val callback = ViewModelCallback(this, 1)

    init {
        // 注册事件总线监听
        EventBus.getDefault().register(this)
    }

    /**
     * Reads the debug-log flag once, at creation. The page starts Idle, with interaction None, no
     * selected group, an empty group list and zero counters.
     */
    override fun initialState(): UiState {
        val logEnable = DebugLog.logEnabled.value
        return ColorPaintState(
            PaintStatus.Idle,
            null,
            false,
            null,
            emptyList(),
            0,
            0,
            false,
            false,
            logEnable,
            StateChangeTypes.None
        )
    }

    /**
     * Pairs with the registration in init. Without it, EventBus would keep a reference to the
     * cleared model and keep delivering events to it.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    // region 事件分发
    fun handleIntent(intent: UiEvent) {
        // Singleton events are matched by equality with their INSTANCE; ClosePage is matched by
        // type. Any event not listed throws NoWhenBranchMatchedException.
        when (intent) {
            LoadDataEvent.INSTANCE -> {
                // Once loadState is Loading, repeated load events are ignored. Only the failure
                // branches below set it to Failed, which lets a later load or retry through.
                if (loadState != LoadState.Loading) {
                    loadState = LoadState.Loading
                    // 首次加载初始化处理
                    if (colorDetail.colorAttribute.progress == 0) {
                        PaintSingletons.defaultListener.reset()
                    }

                    // 记录页面启动事件
                    AppLaunchState.currentDetail = colorDetail
                    AppLaunchState.started = true
                    AppLaunchState.startTime = System.currentTimeMillis()

                    // 检查缓存，如果存在且完整则直接使用
                    val paintId = colorDetail.paintId
                    // Fast path: both the listener must already hold this paintId and the file
                    // cache must report it complete. finishLoading(true) then runs at once, and
                    // return leaves handleIntent without downloading.
                    if (PaintSingletons.defaultListener.hasDetailFor(paintId)) {
                        if (ColorFileCache.isComplete(paintId)) {
                            finishLoading(true)
                            return
                        }
                    }

                    // The download is keyed by colorBean.paintId, while the cache check above uses
                    // colorDetail.paintId. A null or blank url, or a blank id, goes to the failure
                    // branch.
                    val detailId = colorDetail.colorBean.paintId
                    val zipUrl = colorDetail.colorBean.zipUrl
                    if (zipUrl != null && !zipUrl.isBlank() && !detailId.isBlank()) {
                        // The suspend download runs in the view model's scope, so handleIntent
                        // returns right away.
                        launchInScope {
                            downloadColorZip(detailId, zipUrl)
                        }
                    } else {
                        // Failure path: applies reducer 18, records the reason with the detail,
                        // and marks loadState Failed so a retry can pass the guard.
                        updateUiState(StateReducer(18))
                        AppLaunchState.recordFailure(colorDetail, "zip url empty")
                        loadState = LoadState.Failed
                    }
                }
            }

            // Works like LoadDataEvent but skips the progress reset and the cache check, so it
            // always downloads again. It applies reducer 11 before launching, and reducer 28 on
            // failure.
            RetryLoadDataEvent.INSTANCE -> {
                if (loadState != LoadState.Loading) {
                    loadState = LoadState.Loading

                    // 记录页面启动事件
                    AppLaunchState.currentDetail = colorDetail
                    AppLaunchState.started = true
                    AppLaunchState.startTime = System.currentTimeMillis()

                    val detailId = colorDetail.colorBean.paintId
                    val zipUrl = colorDetail.colorBean.zipUrl
                    if (zipUrl != null && !zipUrl.isBlank() && !detailId.isBlank()) {
                        updateUiState(StateReducer(11))
                        launchInScope {
                            downloadColorZip(detailId, zipUrl)
                        }
                    } else {
                        updateUiState(StateReducer(28))
                        AppLaunchState.recordFailure(colorDetail, "zip url empty")
                        loadState = LoadState.Failed
                    }
                }
            }

            CheckFirstPlayEvent.INSTANCE -> {
                // The job is kept so a later ClosePage or TryUseTipsEvent can cancel the guide
                // before it is emitted.
                fillGuideJob = launchInScope {
                    emitUiState(ShowFillGuide)
                }
            }

            is ClosePage -> {
                // A null group leaves the palette's current item unchanged. Null is still passed
                // to UiStateUpdater.
                val group = intent.group
                if (group != null) {
                    PaintSingletons.defaultListener.currentItem = group
                }
                updateUiState { UiStateUpdater(group, 0)(it as ColorPaintState) }
                // A new group needs a fresh hint charge, so the pending-hint flag is cleared and
                // any queued fill guide is cancelled.
                selectHintAreaPending = false
                fillGuideJob?.cancel()
                fillGuideJob = null
                if (showTipsCheckPending) {
                    showTipsCheckPending = false
                    emitUiState(RefreshHint)
                    updateUiState(StateReducer(17))
                } else {
                    // Reducer 21 is applied only in these four interaction states. Any other state
                    // is left as it is.
                    if ((uiState.value as ColorPaintState).interactionState == StateChangeTypes.ColorFilling ||
                        (uiState.value as ColorPaintState).interactionState == StateChangeTypes.RepeatHint ||
                        (uiState.value as ColorPaintState).interactionState == StateChangeTypes.HintArea ||
                        (uiState.value as ColorPaintState).interactionState == StateChangeTypes.NotSelectColor
                    ) {
                        updateUiState(StateReducer(21))
                    }
                }
            }

            ZoomBackEvent.INSTANCE -> {
                updateUiState(StateReducer(15))
                emitUiState(ZoomBackAnimEvent(true))
            }

            SaveProgress.INSTANCE -> {
                // 立即执行挂起的截图/保存任务
                TaskRegistry.flush("captureTask", false)
                TaskRegistry.flush("saveProgressTask", CaptureFlags.savePending)
                CaptureFlags.capturePending = false
                CaptureFlags.savePending = false
                CaptureFlags.startTime = 0L
                // Subscribers on the bus are told that this picture's progress may have changed.
                EventBus.getDefault().post(ColorProgressChangeEvent(colorDetail))
            }

            // Each Add*Tips event credits a hint from its own HintSource and then applies its own
            // reducer: 16, 22 or 19.
            AddZoomTipsEvent.INSTANCE -> {
                HintManager.addHint(HintSource.Zoom)
                updateUiState(StateReducer(16))
            }

            AddPopupTipsEvent.INSTANCE -> {
                HintManager.addHint(HintSource.Popup)
                updateUiState(StateReducer(22))
            }

            AddGiftTipsEvent.INSTANCE -> {
                HintManager.addHint(HintSource.Gift)
                // The gift is marked on the colorAttribute and saved at once, so the receivedGift
                // flag outlasts this page.
                val colorAttribute = colorDetail.colorAttribute
                colorAttribute.receivedGift = true
                ColorRepository.saveEntity(colorAttribute)
                updateUiState(StateReducer(19))
            }

            TryUseTipsEvent.INSTANCE -> {
                // A finished picture (100%) ignores hint requests entirely.
                if (PaintSingletons.defaultListener.getCompletionPercent() < 100) {
                    fillGuideJob?.cancel()
                    fillGuideJob = null
                    // With no selected group there is nothing to hint, so only the request is
                    // noted and a reducer is chosen.
                    if ((uiState.value as ColorPaintState).hintInfo == null) {
                        tipsRequested = true
                        if (showTipsCheckPending) {
                            updateUiState(StateReducer(23))
                        } else {
                            updateUiState(StateReducer(24))
                        }
                    } else {
                        if (showTipsCheckPending) {
                            showTipsCheckPending = false
                        }
                        // When a hint is already granted for this group, reducer 25 and a refresh
                        // replay it at no extra cost.
                        if (selectHintAreaPending) {
                            updateUiState(StateReducer(25))
                            emitUiState(RefreshHint)
                        } else if (HintManager.getTotalHints() > 0) {
                            selectHintAreaPending = true
                            // 订阅用户不扣减道具，否则优先扣减付费提示
                            if (!BillingHolder.subscribed) {
                                val paidHints = HintManager.getPayedHints()
                                if (paidHints > 0) {
                                    // The in-memory cache and the stored preference are written
                                    // together, so later getters and the next launch see the same
                                    // count.
                                    val remaining = paidHints - 1
                                    HintManager.payedHintsCache = remaining
                                    HintManager.getPreferences().putInt("color_payed_hints", remaining)
                                    val consumed = HintManager.getConsumeHints() + 1
                                    HintManager.consumeHintsCache = consumed
                                    HintManager.getPreferences().putInt("color_consume_hints", consumed)
                                    // The consumed count is re-read after the write. The first-day
                                    // events fire only when it equals exactly 2, 3 or 6.
                                    val consumedCount = HintManager.getConsumeHints()
                                    if (FeatureFlags.isFirstDay) {
                                        when (consumedCount) {
                                            2 -> AnalyticsFacade.logEventWithoutBundle(
                                                "day1_use_2props",
                                                AnalyticsSource.AppLifecycle
                                            )
                                            3 -> AnalyticsFacade.logEventWithoutBundle(
                                                "day1_use_3props",
                                                AnalyticsSource.AppLifecycle
                                            )
                                            6 -> AnalyticsFacade.logEventWithoutBundle(
                                                "day1_use_6props",
                                                AnalyticsSource.AppLifecycle
                                            )
                                        }
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("content_information", "hint_zoomIn")
                                    AnalyticsFacade.logEvent("property_utilization", bundle)
                                    EventRegistry.dispatch(AdType.TipsUsed)
                                } else {
                                    // Reached when paid hints are 0. If free hints are also 0,
                                    // nothing is charged, yet the grant below still happens
                                    // because the total was above zero.
                                    val freeHints = HintManager.getFreeHints()
                                    if (freeHints > 0) {
                                        val remaining = freeHints - 1
                                        HintManager.freeHintsCache = remaining
                                        HintManager.getPreferences().putInt("color_free_hints", remaining)
                                        val consumed = HintManager.getConsumeHints() + 1
                                        HintManager.consumeHintsCache = consumed
                                        HintManager.getPreferences().putInt("color_consume_hints", consumed)
                                        val consumedCount = HintManager.getConsumeHints()
                                        if (FeatureFlags.isFirstDay) {
                                            when (consumedCount) {
                                                2 -> AnalyticsFacade.logEventWithoutBundle(
                                                    "day1_use_2props",
                                                    AnalyticsSource.AppLifecycle
                                                )
                                                3 -> AnalyticsFacade.logEventWithoutBundle(
                                                    "day1_use_3props",
                                                    AnalyticsSource.AppLifecycle
                                                )
                                                6 -> AnalyticsFacade.logEventWithoutBundle(
                                                    "day1_use_6props",
                                                    AnalyticsSource.AppLifecycle
                                                )
                                            }
                                        }
                                        val bundle = Bundle()
                                        bundle.putString("content_information", "hint_zoomIn")
                                        AnalyticsFacade.logEvent("property_utilization", bundle)
                                        EventRegistry.dispatch(AdType.TipsUsed)
                                    }
                                }
                            }
                            // Incremented for every granted hint, including subscribers' free
                            // uses.
                            EventTracker.sessionCount++
                            updateUiState(StateReducer(26))
                            emitUiState(RefreshHint)
                        } else {
                            // With no hints left at all, the buy-tips effect is emitted instead of
                            // a grant.
                            emitUiState(ShowBuyTips)
                        }
                    }
                }
            }

            ShadowTypeChangeEvent.INSTANCE -> {
                emitUiState(ShadowTypeChanged)
            }

            // GuideDismissEvent only applies reducer 27.
            LoadDataDone.INSTANCE -> updateUiState(StateReducer(27))

            else -> throw NoWhenBranchMatchedException()
        }
    }
    // endregion

    //region 填色逻辑
    /**
     * 填色进度变化后更新状态、打点并保存进度。
     * @param isRestore 为 true 时不触发提示引导和激励广告
     */
    fun onProgressUpdated(isRestore: Boolean) {
        // Progress is the palette's completion percent. It is stored on the colorAttribute and
        // pushed to state through ProgressReducer before the checks below.
        val palette = PaintSingletons.defaultListener
        val progress = palette.getCompletionPercent()
        colorDetail.colorAttribute.updateProgress(progress)
        updateUiState(ProgressReducer(progress, 5))
        // The hint guide is shown once: the flag is cleared on first use. Example: with a
        // threshold of 10, progress 12 triggers it, and restoring a saved picture never does.
        if (!isRestore && HintManager.firstHintGuidePending && progress >= RemoteConfigManager.hintGuideProgress) {
            HintManager.firstHintGuidePending = false
            updateUiState(StateReducer(20))
            emitUiState(ShowTipsGuide)
        }
        if (!isRestore) {
            // The strengthen ad needs an exact match with the stored progress. Example: a target
            // of 30 is skipped if progress jumps from 29 to 31. It is marked shown and saved so it
            // never repeats for this picture.
            if (RemoteConfigManager.strengthenAds &&
                !colorDetail.colorAttribute.strengthenAdShowed &&
                progress == colorDetail.colorAttribute.strengthenAdProgress
            ) {
                emitUiState(ShowStrengthenAd)
                val colorAttribute = colorDetail.colorAttribute
                colorAttribute.strengthenAdShowed = true
                ColorRepository.saveEntity(colorAttribute)
            }
        }
        // The percent is read again here to decide between completion and deferred saving.
        if (palette.getCompletionPercent() >= 100) {
            ColorGameStats.recordPicFinished()
            val bundle = Bundle()
            bundle.putString("id", colorDetail.paintId)
            // Only the first four lifetime completions get a numbered milestone event. Later
            // counts log nothing here.
            when (ColorGameStats.colorGameFinishedCount) {
                1 -> AnalyticsFacade.logEvent("picture_life_completion_1", bundle, AnalyticsSource.AppLifecycle)
                2 -> AnalyticsFacade.logEvent("picture_life_completion_2", bundle, AnalyticsSource.AppLifecycle)
                3 -> AnalyticsFacade.logEvent("picture_life_completion_3", bundle, AnalyticsSource.AppLifecycle)
                4 -> AnalyticsFacade.logEvent("picture_life_completion_4", bundle, AnalyticsSource.AppLifecycle)
            }

            val sourceBundle = Bundle()
            sourceBundle.putString("id", colorDetail.paintId)
            // -1 marks the today count as not yet loaded. The first use reads it from prefs and
            // caches it.
            if (ColorGameStats.cachedTodayFinishedCount == -1) {
                ColorGameStats.cachedTodayFinishedCount = ColorGameStats.prefs.getInt("today_pic_finished_count", 0)
            }
            sourceBundle.putInt("numeric_value", ColorGameStats.cachedTodayFinishedCount)
            sourceBundle.putString("content_information", colorSource.source)
            sourceBundle.putInt("geographic_location", colorSource.location)
            sourceBundle.putString("all_categories_sort", colorDetail.colorBean.categoryNames)
            sourceBundle.putString("sorting_operation", colorSource.category)
            val onlineDate = colorDetail.colorBean.onlineDate
            // onlineDate is treated as seconds and multiplied by 1000 for the formatter. A null
            // date is formatted as 0.
            sourceBundle.putString("online_duration", TimeUtils.formatDuration((onlineDate ?: 0L) * 1000))
            AnalyticsFacade.logEvent("picture_completion_success", sourceBundle)

            val playDuration = AppContextHolder.atLeast(System.currentTimeMillis() - EventTracker.totalTimeMillis, 0L)
            val sessionDetail = EventTracker.colorDetail
            if (sessionDetail != null) {
                val durationBundle = Bundle()
                durationBundle.putString("id", sessionDetail.paintId)
                // The total is clamped to between 1 ms and one hour. For example, 5,000,000
                // becomes 3,600,000, and 0 becomes 1.
                durationBundle.putLong(
                    "total_duration",
                    (sessionDetail.colorAttribute.totalDuration + playDuration).coerceIn(1L, 3600 * 1000L)
                )
                durationBundle.putInt("img_number", ColorGameStats.colorGameFinishedCount)
                AnalyticsFacade.logEvent("picture_completion", durationBundle)
            }

            launchInScope {
                emitUiState(PaintCompleted)
            }
            // On completion, the pending tasks are flushed with false and the flags are cleared,
            // because the colored list and progress are saved directly below.
            TaskRegistry.flush("captureTask", false)
            TaskRegistry.flush("saveProgressTask", false)
            CaptureFlags.capturePending = false
            CaptureFlags.savePending = false
            CaptureFlags.startTime = 0L
            val itemId = palette.currentId
            if (itemId != null) {
                // toList copies the colored items, so the saved list is a snapshot taken at
                // completion.
                ColorFileCache.saveColoredList(itemId, palette.coloredItems.toList())
            }
            val finalProgress = palette.getCompletionPercent()
            // The final progress is saved in the repository's scope, apart from the synchronous
            // hadPlay save that follows.
            ColorRepository.scope.launch {
                colorDetail.colorAttribute.updateProgress(finalProgress)
                ColorRepository.saveEntity(colorDetail.colorAttribute)
            }
            val colorAttribute = colorDetail.colorAttribute
            colorAttribute.hadPlay = true
            ColorRepository.saveEntity(colorAttribute)
            // Subscribers are told the picture's progress changed after completion.
            EventBus.getDefault().post(ColorProgressChangeEvent(colorDetail))
        } else {
            // 延迟保存作品状态
            CaptureFlags.savePending = true
            CaptureFlags.capturePending = true
            TaskRegistry.register("captureTask", RegistrationAction(this, 12))
            TaskRegistry.register("saveProgressTask", RegistrationAction(this, 12))
        }
    }

    /** 当前颜色分组填完后切换到下一分组 */
    fun onGroupFinished() {
        // Returns without any change when no group is selected in the current state.
        val finishedGroup = (uiState.value as ColorPaintState).hintInfo ?: return
        val palette = PaintSingletons.defaultListener
        // Only a true result enables auto-select. When it is off, or findNextItem finds nothing,
        // nextGroup stays null and the palette's current item is kept.
        val autoSelect = SettingsStore.isAutoGroupEnabled() == true
        var nextGroup: ColorGroupInfo? = null
        val autoPalette = if (autoSelect) palette else null
        if (autoPalette != null) {
            val group = autoPalette.findNextItem()
            if (group != null) {
                palette.currentItem = group
                nextGroup = group
            }
        }
        val groups = palette.unfinishedItems
        // The state receives the next group (possibly null) and the unfinished groups, and then
        // the finished-group effect carries both the old group and the new one.
        updateUiState(GroupStateReducer(3, nextGroup, groups))
        emitUiState(GroupFinished(finishedGroup, nextGroup))
        playFeedbackEffects()
    }
    //endregion

    //region 加载/埋点/结束流程

    // 下载并解压作品资源包
    private suspend fun downloadColorZip(paintId: String, zipUrl: String) {
        // The zip path depends only on paintId. The downloading flag and start time set here are
        // what finishLoading uses for loading_duration.
        val downloadUrl = CaptureFlags.resolveZipUrl(zipUrl)
        val zipPath = ColorFileCache.getZfilePath(paintId)
        AppLaunchState.downloading = true
        AppLaunchState.downloadStartTime = System.currentTimeMillis()
        // collect suspends until the download flow completes, and each emitted state is handled by
        // ZipStateCollector for this paintId.
        ZipDownloader.download(downloadUrl, zipPath).collect(ZipStateCollector(8, this, paintId))
    }

    /**
     * isCache is true only on the cached fast path in handleIntent. It is passed to
     * LoadSuccessReducer.
     */
    fun finishLoading(isCache: Boolean) {
        // 记录页面进入埋点
        ColorGameStats.recordPicOpened()
        val enterBundle = Bundle()
        enterBundle.putString("id", colorDetail.paintId)
        // Uses the same -1 lazy-load pattern as the completion count, here for today's play count.
        if (ColorGameStats.cachedTodayPlayCount == -1) {
            ColorGameStats.cachedTodayPlayCount = ColorGameStats.prefs.getInt("today_pic_play_count", 0)
        }
        enterBundle.putInt("numeric_value", ColorGameStats.cachedTodayPlayCount)
        enterBundle.putString("content_information", colorSource.source)
        enterBundle.putInt("geographic_location", colorSource.location)
        enterBundle.putString("all_categories_sort", colorDetail.colorBean.categoryNames)
        enterBundle.putString("sorting_operation", colorSource.category)
        val onlineDate = colorDetail.colorBean.onlineDate
        enterBundle.putString("online_duration", TimeUtils.formatDuration((onlineDate ?: 0L) * 1000))
        AnalyticsFacade.logEvent("picture_loading_enter", enterBundle)

        // 累计暂停时长
        if (AppLaunchState.paused && AppLaunchState.pauseStartTime != 0L) {
            val pausedDuration = AppLaunchState.pausedDuration
            AppLaunchState.pausedDuration = AppContextHolder.atLeast(
                System.currentTimeMillis() - AppLaunchState.pauseStartTime,
                0L
            ) + pausedDuration
        }
        AppLaunchState.started = false
        AppLaunchState.endTime = System.currentTimeMillis()

        // 记录首次启动加载埋点
        if (AppLaunchState.downloadStartTime != 0L) {
            val bundle = Bundle()
            bundle.putLong(
                "loading_duration",
                AppContextHolder.convertDuration(
                    3,
                    AppLaunchState.downloadEndTime - AppLaunchState.downloadStartTime -
                            AppLaunchState.downloadPausedDuration,
                    0L
                )
            )
            bundle.putLong(
                "decompression_duration",
                AppContextHolder.convertDuration(
                    3,
                    AppLaunchState.decompressEndTime - AppLaunchState.decompressStartTime -
                            AppLaunchState.decompressPausedDuration,
                    0L
                )
            )
            bundle.putLong(
                "analysis_duration",
                AppContextHolder.convertDuration(
                    3,
                    AppLaunchState.analysisEndTime - AppLaunchState.analysisStartTime -
                            AppLaunchState.analysisPausedDuration,
                    0L
                )
            )
            bundle.putLong(
                "ad_duration",
                AppContextHolder.convertDuration(3, AppLaunchState.adEndTime - AppLaunchState.adStartTime, 0L)
            )
            // Example: a start of 1000, an end of 9000 and 2000 paused give 6000 before
            // conversion.
            bundle.putLong(
                "total_duration",
                AppContextHolder.convertDuration(
                    3,
                    AppLaunchState.endTime - AppLaunchState.startTime - AppLaunchState.pausedDuration,
                    0L
                )
            )
            AnalyticsFacade.logEvent("picture_first_start_load", bundle)
        }

        // Logged on every load, cached or downloaded. The id comes from
        // AppLaunchState.currentDetail and may be null.
        val loadBundle = Bundle()
        val currentDetail = AppLaunchState.currentDetail
        loadBundle.putString("id", currentDetail?.paintId)
        loadBundle.putLong(
            "ad_duration",
            AppContextHolder.convertDuration(3, AppLaunchState.adEndTime - AppLaunchState.adStartTime, 0L)
        )
        loadBundle.putLong(
            "total_duration",
            AppContextHolder.convertDuration(
                3,
                AppLaunchState.endTime - AppLaunchState.startTime - AppLaunchState.pausedDuration,
                0L
            )
        )
        AnalyticsFacade.logEvent("gallery_image_load", loadBundle)

        // 清理打点状态
        AppLaunchState.run {
            startTime = 0L
            started = false
            pausedDuration = 0L
            downloadStartTime = 0L
            downloadEndTime = 0L
            downloading = false
            downloadPausedDuration = 0L
            decompressStartTime = 0L
            decompressEndTime = 0L
            decompressing = false
            decompressPausedDuration = 0L
            analysisStartTime = 0L
            analysisEndTime = 0L
            analyzing = false
            analysisPausedDuration = 0L
            endTime = 0L
            showingAd = false
            adStartTime = 0L
            adEndTime = 0L
        }

        val palette = PaintSingletons.defaultListener
        palette.getCompletionPercent()
        // coloredCount is a count taken from a copy of the palette's colored items at load time.
        coloredCount = palette.coloredItems.toList().size
        var group: ColorGroupInfo? = null
        // Uses the same auto-select rule as onGroupFinished to choose the starting group.
        val autoPalette = if (SettingsStore.isAutoGroupEnabled() == true) palette else null
        if (autoPalette != null) {
            val nextGroup = autoPalette.findNextItem()
            if (nextGroup != null) {
                palette.currentItem = nextGroup
                group = nextGroup
            }
        }
        val groups = palette.unfinishedItems
        // The state reducer and the PaletteLoaded effect get the same group and the same list of
        // unfinished groups.
        updateUiState(LoadSuccessReducer(this, isCache, group, groups))
        emitUiState(PaletteLoaded(palette, groups, group))
    }
    // endregion

    // region Buy Tips 续买事件
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveBuyTipsEvent(event: BuyTipsEvent) {
        // Called by EventBus on a background thread (ThreadMode.BACKGROUND). It applies
        // EventStateReducer case 0 when tips are bought.
        updateUiState(EventStateReducer(this, 0))
    }

    /**
     * Same as above for subscription changes, using EventStateReducer case 1.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveSubscribedStateEvent(event: SubscribedStateEvent) {
        updateUiState(EventStateReducer(this, 1))
    }
    // endregion

    // region 其他
    companion object {
        /** 按设置播放填色音效与振动 */
        @Suppress("DEPRECATION")
        fun playFeedbackEffects() {
            // The sound setting is loaded lazily from prefs, and true is the default when it was
            // never stored.
            if (SettingsStore.soundEnabled == null) {
                SettingsStore.soundEnabled = SettingsStore.prefs().getBoolean("winter_sound_enable", true)
            }
            if (SettingsStore.soundEnabled == true) {
                try {
                    // One SoundPool with a single stream is created and kept in AppLaunchState,
                    // and every call shares it.
                    if (AppLaunchState.soundPool == null) {
                        val builder = SoundPool.Builder()
                        builder.setMaxStreams(1)
                        builder.setAudioAttributes(
                            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()
                        )
                        val pool = builder.build()
                        AppLaunchState.soundPool = pool
                        pool?.setOnLoadCompleteListener(SoundLoadListener())
                    }
                    // A soundId of 0 means no sound has been loaded yet. SoundPool loads
                    // asynchronously, so the first call may play nothing until loading finishes.
                    if (AppLaunchState.soundId == 0) {
                        val pool = AppLaunchState.soundPool
                        if (pool != null) {
                            AppLaunchState.soundId = pool.load(AppContextHolder.appContext, R.raw.region_sound, 1)
                        }
                    }
                    val soundId = AppLaunchState.soundId
                    if (soundId != 0) {
                        AppLaunchState.soundPool?.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
                    }
                } catch (_: Throwable) {
                }
            }

            // The vibration setting is loaded lazily as well, also defaulting to true.
            if (SettingsStore.vibrationEnabled == null) {
                SettingsStore.vibrationEnabled = SettingsStore.prefs().getBoolean("winter_vibration_enable", true)
            }
            if (SettingsStore.vibrationEnabled == true) {
                val vibrator = AppContextHolder.appContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                if (vibrator != null) {
                    try {
                        // API 26 and above use the compat vibration effect. Older devices use the
                        // legacy 50 ms vibrate call. Exceptions are ignored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationCompat.createVibration())
                        } else {
                            vibrator.vibrate(50L)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
    // endregion
}
