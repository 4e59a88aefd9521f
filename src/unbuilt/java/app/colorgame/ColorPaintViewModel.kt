package app.colorgame

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import app.rule.condition.AdType
import app.ads.ILRDReporter
import app.analytics.Analytics
import app.analytics.AnalyticsChannel
import app.billing.Subscription
import app.callbacks.GroupStateReducer
import app.callbacks.ZipStateCollector
import app.capture.CaptureFlags
import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.color.model.ColorGroupInfo
import app.common.Globals
import app.compat.VibrationCompat
import app.config.RemoteConfig
import app.debug.DebugLog
import app.download.ZipDownloader
import ui.events.UiEvent
import app.listener.ViewModelCallback
import app.viewmodel.BaseViewModel
import app.mvi.LoadState
import app.mvi.UiState
import app.paintpage.AddGiftTips
import app.paintpage.AddPopupTips
import app.paintpage.AddZoomTips
import app.paintpage.CheckFirstPlay
import app.paintpage.ClosePage
import app.paintpage.ColorPaintState
import app.paintpage.GroupFinished
import app.paintpage.LoadData
import app.paintpage.LoadDataDone
import app.paintpage.PaintCompleted
import app.paintpage.PaintStatus
import app.paintpage.PaletteLoaded
import app.paintpage.RefreshHint
import app.paintpage.RetryLoadData
import app.paintpage.SaveProgress
import app.paintpage.ShadowTypeChange
import app.paintpage.ShadowTypeChanged
import app.paintpage.ShowBuyTips
import app.paintpage.ShowFillGuide
import app.paintpage.ShowStrengthenAd
import app.paintpage.ShowTipsGuide
import app.paintpage.StateChangeTypes
import app.paintpage.TryUseTips
import app.paintpage.ZoomAnimation
import app.paintpage.ZoomBack
import app.progress.ProgressReducer
import app.reducer.StateReducer
import app.resources.R
import app.settings.GameSettings
import app.task.TaskRegistry
import app.tracking.AppLaunchState
import app.user.UserState
import app.util.ContextHolder
import app.util.SoundLoadListener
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
     * The job is kept so ClosePage and TryUseTips can cancel the fill guide before it emits.
     */
    var fillGuideJob: Job? = null

    // 已填色块数量
    var coloredCount = 0

    /**
     * This is set when a tip is requested while no hint is shown.
     */
    var tipsRequested = false

    /**
     * This is set once a hint has been charged. It stays true until ClosePage, so repeated
     * TryUseTips calls never charge twice for the same hint.
     */
    var selectHintAreaPending = false

    /**
     * When true, ClosePage emits RefreshHint instead of running the stateFlow check.
     */
    var showTipsCheckPending = false

    val callback = ViewModelCallback(this, 1)

    /**
     * Registration is paired with the unregister call in onCleared, so the bus drops this
     * ViewModel when it is cleared.
     */
    init {
        // 注册事件总线监听
        EventBus.getDefault().register(this)
    }

    override fun initialState(): UiState {
        // The debug log flag is read once, when the state is created.
        val logEnable = DebugLog.requireEnabled.value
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

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    // region 事件分发
    fun handleIntent(intent: UiEvent) {
        when (intent) {
            LoadData -> {
                // A repeated LoadData while a load is running is ignored. loadState leaves Loading
                // here only by becoming Failed.
                if (loadState != LoadState.Loading) {
                    loadState = LoadState.Loading
                    // 首次加载初始化处理
                    if (colorDetail.colorAttribute.progress == 0) {
                        // Zero progress means a fresh start, so the shared palette is reset before
                        // any cache check.
                        PaintRepository.palette.reset()
                    }

                    // 记录页面启动事件
                    AppLaunchState.currentDetail = colorDetail
                    AppLaunchState.started = true
                    // finishLoading subtracts this start time to compute total_duration.
                    AppLaunchState.startTime = System.currentTimeMillis()

                    // 检查缓存，如果存在且完整则直接使用
                    val paintId = colorDetail.paintId
                    // Download is skipped only when the palette already holds this paint and its
                    // files are complete. The return exits handleIntent entirely.
                    if (PaintRepository.palette.hasDetailFor(paintId)) {
                        if (ColorFileCache.isComplete(paintId)) {
                            finishLoading(true)
                            return
                        }
                    }

                    val detailId = colorDetail.colorBean.paintId
                    val zipUrl = colorDetail.colorBean.zipUrl
                    if (zipUrl != null && !detailId.isBlank()) {
                        launch {
                            downloadColorZip(detailId, zipUrl)
                        }
                    } else {
                        updateState(StateReducer(18))
                        AppLaunchState.recordFailure(colorDetail, "zip url empty")
                        // Marking the load Failed lets a later LoadData or RetryLoadData start
                        // again.
                        loadState = LoadState.Failed
                    }
                }
            }

            RetryLoadData -> {
                if (loadState != LoadState.Loading) {
                    loadState = LoadState.Loading

                    // 记录页面启动事件
                    AppLaunchState.currentDetail = colorDetail
                    AppLaunchState.started = true
                    AppLaunchState.startTime = System.currentTimeMillis()

                    val detailId = colorDetail.colorBean.paintId
                    val zipUrl = colorDetail.colorBean.zipUrl
                    if (zipUrl != null && !zipUrl.isBlank() && !detailId.isBlank()) {
                        updateState(StateReducer(11))
                        launch {
                            downloadColorZip(detailId, zipUrl)
                        }
                    } else {
                        updateState(StateReducer(28))
                        AppLaunchState.recordFailure(colorDetail, "zip url empty")
                        loadState = LoadState.Failed
                    }
                }
            }

            CheckFirstPlay -> {
                // The launched job is stored so a later intent can cancel it.
                fillGuideJob = launch {
                    emitUiState(ShowFillGuide)
                }
            }

            is ClosePage -> {
                // A null group keeps the palette's current group, but the reducer still receives
                // null.
                val group = intent.group
                if (group != null) {
                    PaintRepository.palette.currentGroup = group
                }
                updateState(GroupSelectReducer(group, 0))
                selectHintAreaPending = false
                fillGuideJob?.cancel()
                fillGuideJob = null
                if (showTipsCheckPending) {
                    showTipsCheckPending = false
                    emitUiState(RefreshHint)
                    updateState(StateReducer(17))
                } else {
                    // Only these four stateFlow values trigger reducer 21. Any other state is left
                    // untouched.
                    if ((uiState.value as ColorPaintState).stateFlow == StateChangeTypes.ColorFilling ||
                        (uiState.value as ColorPaintState).stateFlow == StateChangeTypes.RepeatHint ||
                        (uiState.value as ColorPaintState).stateFlow == StateChangeTypes.HintArea ||
                        (uiState.value as ColorPaintState).stateFlow == StateChangeTypes.NotSelectColor
                    ) {
                        updateState(StateReducer(21))
                    }
                }
            }

            ZoomBack -> {
                updateState(StateReducer(15))
                emitUiState(ZoomAnimation(true))
            }

            SaveProgress -> {
                // 立即执行挂起的截图/保存任务
                TaskRegistry.flush("captureTask", false)
                TaskRegistry.flush("saveProgressTask", CaptureFlags.savePending)
                CaptureFlags.capturePending = false
                CaptureFlags.savePending = false
                CaptureFlags.startTime = 0L
                // Listeners are notified only after the pending tasks are flushed.
                EventBus.getDefault().post(ColorProgressChangeEvent(colorDetail))
            }

            AddZoomTips -> {
                HintManager.addHint(HintSource.Zoom)
                updateState(StateReducer(16))
            }

            AddPopupTips -> {
                HintManager.addHint(HintSource.Popup)
                updateState(StateReducer(22))
            }

            AddGiftTips -> {
                HintManager.addHint(HintSource.Gift)
                val colorAttribute = colorDetail.colorAttribute
                // The gift flag is persisted along with the hint grant.
                colorAttribute.receivedGift = true
                ColorRepository.saveEntity(colorAttribute)
                updateState(StateReducer(19))
            }

            TryUseTips -> {
                // Tips are ignored once the palette is complete.
                if (PaintRepository.palette.completionPercent() < 100) {
                    fillGuideJob?.cancel()
                    fillGuideJob = null
                    // With no hint shown, the request is only recorded. No hint is charged on this
                    // path.
                    if ((uiState.value as ColorPaintState).hintInfo == null) {
                        tipsRequested = true
                        if (showTipsCheckPending) {
                            updateState(StateReducer(23))
                        } else {
                            updateState(StateReducer(24))
                        }
                    } else {
                        if (showTipsCheckPending) {
                            showTipsCheckPending = false
                        }
                        // A hint was already charged but its area was not yet picked, so the hint
                        // is refreshed without charging again. ClosePage clears this flag.
                        if (selectHintAreaPending) {
                            updateState(StateReducer(25))
                            emitUiState(RefreshHint)
                        } else if (HintManager.totalHints() > 0) {
                            selectHintAreaPending = true
                            // 订阅用户不扣减道具，否则优先扣减付费提示
                            if (!Subscription.isVip) {
                                // Paid hints are used before free ones. Each deduction updates
                                // both the in-memory field and the matching prefs key.
                                val paidHints = HintManager.paidHintCount()
                                if (paidHints > 0) {
                                    val remaining = paidHints - 1
                                    HintManager.paidHints = remaining
                                    HintManager.prefs().putInt("color_payed_hints", remaining)
                                    val consumed = HintManager.consumedHintCount() + 1
                                    HintManager.consumedHints = consumed
                                    HintManager.prefs().putInt("color_consume_hints", consumed)
                                    // The count is read back after the write, so each milestone of
                                    // 2, 3 or 6 is logged only on the use that reaches it. For
                                    // example, the third hint on the first day logs
                                    // day1_use_3props once.
                                    val consumedCount = HintManager.consumedHintCount()
                                    if (UserState.isFirstDay) {
                                        when (consumedCount) {
                                            2 -> Analytics.logCount(
                                                "day1_use_2props", 4,
                                                AnalyticsChannel.AppLifecycle
                                            )
                                            3 -> Analytics.logCount(
                                                "day1_use_3props", 4,
                                                AnalyticsChannel.AppLifecycle
                                            )
                                            6 -> Analytics.logCount(
                                                "day1_use_6props", 4,
                                                AnalyticsChannel.AppLifecycle
                                            )
                                        }
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("content_information", "hint_zoomIn")
                                    Analytics.logEvent("property_utilization", bundle)
                                    ILRDReporter.recordEvent(AdType.TipsUsed)
                                } else {
                                    val freeHints = HintManager.freeHintCount()
                                    if (freeHints > 0) {
                                        val remaining = freeHints - 1
                                        HintManager.freeHints = remaining
                                        HintManager.prefs().putInt("color_free_hints", remaining)
                                        val consumed = HintManager.consumedHintCount() + 1
                                        HintManager.consumedHints = consumed
                                        HintManager.prefs().putInt("color_consume_hints", consumed)
                                        val consumedCount = HintManager.consumedHintCount()
                                        if (UserState.isFirstDay) {
                                            when (consumedCount) {
                                                2 -> Analytics.logCount(
                                                    "day1_use_2props", 4,
                                                    AnalyticsChannel.AppLifecycle
                                                )
                                                3 -> Analytics.logCount(
                                                    "day1_use_3props", 4,
                                                    AnalyticsChannel.AppLifecycle
                                                )
                                                6 -> Analytics.logCount(
                                                    "day1_use_6props", 4,
                                                    AnalyticsChannel.AppLifecycle
                                                )
                                            }
                                        }
                                        val bundle = Bundle()
                                        bundle.putString("content_information", "hint_zoomIn")
                                        Analytics.logEvent("property_utilization", bundle)
                                        ILRDReporter.recordEvent(AdType.TipsUsed)
                                    }
                                }
                            }
                            // This is incremented for subscribers too, even though nothing is
                            // deducted for them.
                            UiEvent.usedHintCount++
                            updateState(StateReducer(26))
                            emitUiState(RefreshHint)
                        } else {
                            // Reached only when totalHints() is zero.
                            emitUiState(ShowBuyTips)
                        }
                    }
                }
            }

            ShadowTypeChange -> {
                emitUiState(ShadowTypeChanged)
            }

            LoadDataDone -> updateState(StateReducer(27))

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
        val palette = PaintRepository.palette
        val progress = palette.completionPercent()
        colorDetail.colorAttribute.updateProgress(progress)
        updateState(ProgressReducer(progress, 5))
        // The flag is cleared before the guide is emitted, so the guide shows at most once.
        // Because the check uses >=, a threshold of 20 still triggers when progress jumps from 15
        // to 25.
        if (!isRestore && HintManager.firstHintGuidePending && progress >= RemoteConfig.hintGuideProgress) {
            HintManager.firstHintGuidePending = false
            updateState(StateReducer(20))
            emitUiState(ShowTipsGuide)
        }
        if (!isRestore) {
            // The ad fires only when progress equals strengthenAdProgress exactly. With a target
            // of 30, a jump from 29 to 31 never shows it, and the persisted strengthenAdShowed
            // flag keeps it to one showing per artwork.
            if (RemoteConfig.strengthenAdEnabled &&
                !colorDetail.colorAttribute.strengthenAdShowed &&
                progress == colorDetail.colorAttribute.strengthenAdProgress
            ) {
                emitUiState(ShowStrengthenAd)
                val colorAttribute = colorDetail.colorAttribute
                colorAttribute.strengthenAdShowed = true
                ColorRepository.saveEntity(colorAttribute)
            }
        }
        // completionPercent() is recomputed here rather than reusing progress from above.
        if (palette.completionPercent() >= 100) {
            PlayStats.increaseFinishedCount()
            val bundle = Bundle()
            bundle.putString("id", colorDetail.paintId)
            when (PlayStats.lifeCompletionIndex()) {
                1 -> Analytics.logEvent("picture_life_completion_1", bundle, AnalyticsChannel.AppLifecycle)
                2 -> Analytics.logEvent("picture_life_completion_2", bundle, AnalyticsChannel.AppLifecycle)
                3 -> Analytics.logEvent("picture_life_completion_3", bundle, AnalyticsChannel.AppLifecycle)
                4 -> Analytics.logEvent("picture_life_completion_4", bundle, AnalyticsChannel.AppLifecycle)
            }

            val sourceBundle = Bundle()
            sourceBundle.putString("id", colorDetail.paintId)
            // -1 means the value has not yet been read from prefs. It is loaded lazily with a
            // default of 0.
            if (PlayStats.todayFinishedCount == -1) {
                PlayStats.todayFinishedCount = PlayStats.prefs().getInt("today_pic_finished_count", 0)
            }
            sourceBundle.putInt("numeric_value", PlayStats.todayFinishedCount)
            sourceBundle.putString("content_information", colorSource.content)
            sourceBundle.putInt("geographic_location", colorSource.position)
            sourceBundle.putString("all_categories_sort", colorDetail.colorBean.categoryNames)
            sourceBundle.putString("sorting_operation", colorSource.sort)
            val onlineDate = colorDetail.colorBean.onlineDate
            // onlineDate is in seconds and is converted to milliseconds. A null date counts as 0.
            sourceBundle.putString("online_duration", TimeUtils.formatDuration((onlineDate ?: 0L) * 1000))
            Analytics.logEvent("picture_completion_success", sourceBundle)

            // A negative span, for example after a clock change, is treated as 0.
            val playDuration = Globals.nonNegative(System.currentTimeMillis() - UiEvent.sessionStartTime, 0L)
            val sessionDetail = UiEvent.sessionDetail
            if (sessionDetail != null) {
                val durationBundle = Bundle()
                durationBundle.putString("id", sessionDetail.paintId)
                durationBundle.putLong(
                    "total_duration",
                    Globals.clamp(1, sessionDetail.colorAttribute.totalDuration + playDuration, 3600 * 1000L)
                )
                durationBundle.putInt("img_number", PlayStats.finishedImageCount())
                Analytics.logEvent("picture_completion", durationBundle)
            }

            // PaintCompleted is emitted in a coroutine. The flushing and saving below do not wait
            // for it.
            launch {
                emitUiState(PaintCompleted)
            }
            // On completion, pending tasks are flushed right away and the flags are cleared, so no
            // deferred capture or save is left registered.
            TaskRegistry.flush("captureTask", false)
            TaskRegistry.flush("saveProgressTask", false)
            CaptureFlags.capturePending = false
            CaptureFlags.savePending = false
            CaptureFlags.startTime = 0L
            val itemId = palette.itemId
            if (itemId != null) {
                // The colored list is saved only when the palette has an itemId.
                ColorFileCache.saveColoredList(itemId, palette.coloredItems.toList())
            }
            val finalProgress = palette.completionPercent()
            // This save runs on the repository scope, while hadPlay is saved synchronously below
            // on the same colorAttribute object. The order of the two saves is not fixed.
            ColorRepository.scope.launch {
                colorDetail.colorAttribute.updateProgress(finalProgress)
                ColorRepository.saveEntity(colorDetail.colorAttribute)
            }
            val colorAttribute = colorDetail.colorAttribute
            colorAttribute.hadPlay = true
            ColorRepository.saveEntity(colorAttribute)
            EventBus.getDefault().post(ColorProgressChangeEvent(colorDetail))
        } else {
            // 延迟保存作品状态
            CaptureFlags.savePending = true
            CaptureFlags.capturePending = true
            TaskRegistry.register("captureTask", PaintTask(this, 11))
            TaskRegistry.register("saveProgressTask", PaintTask(this, 12))
        }
    }

    /** 当前颜色分组填完后切换到下一分组 */
    fun onGroupFinished() {
        // Without hintInfo the method returns early, with no state change and no feedback effects.
        val finishedGroup = (uiState.value as ColorPaintState).hintInfo ?: return
        val palette = PaintRepository.palette
        // Comparing with == true treats a null setting as off.
        val autoSelect = GameSettings.autoNextGroupEnabled() == true
        var nextGroup: ColorGroupInfo? = null
        val autoPalette = if (autoSelect) palette else null
        if (autoPalette != null) {
            val group = autoPalette.nextGroup()
            if (group != null) {
                palette.currentGroup = group
                nextGroup = group
            }
        }
        val groups = palette.groupList()
        // nextGroup stays null when auto-advance is off or no group is left. In that case the
        // current group is unchanged.
        updateState(GroupStateReducer(3, nextGroup, groups))
        emitUiState(GroupFinished(finishedGroup, nextGroup))
        playFeedbackEffects()
    }
    //endregion

    //region 加载/埋点/结束流程

    // 下载并解压作品资源包
    private suspend fun downloadColorZip(paintId: String, zipUrl: String) {
        val downloadUrl = CaptureFlags.resolveZipUrl(zipUrl)
        val zipPath = ColorFileCache.zipPath(paintId)
        AppLaunchState.downloading = true
        AppLaunchState.downloadStartTime = System.currentTimeMillis()
        ZipDownloader.download(downloadUrl, zipPath).collect(ZipStateCollector(8, this, paintId))
    }

    fun finishLoading(isCache: Boolean) {
        // 记录页面进入埋点
        PlayStats.increasePlayCount()
        val enterBundle = Bundle()
        enterBundle.putString("id", colorDetail.paintId)
        // -1 means the count has not yet been read from prefs, so it is loaded once with a default
        // of 0.
        if (PlayStats.todayPlayCount == -1) {
            PlayStats.todayPlayCount = PlayStats.prefs().getInt("today_pic_play_count", 0)
        }
        enterBundle.putInt("numeric_value", PlayStats.todayPlayCount)
        enterBundle.putString("content_information", colorSource.content)
        enterBundle.putInt("geographic_location", colorSource.position)
        enterBundle.putString("all_categories_sort", colorDetail.colorBean.categoryNames)
        enterBundle.putString("sorting_operation", colorSource.sort)
        val onlineDate = colorDetail.colorBean.onlineDate
        enterBundle.putString("online_duration", TimeUtils.formatDuration((onlineDate ?: 0L) * 1000))
        Analytics.logEvent("picture_loading_enter", enterBundle)

        // 累计暂停时长
        if (AppLaunchState.paused && AppLaunchState.pauseStartTime != 0L) {
            val pausedDuration = AppLaunchState.pausedDuration
            AppLaunchState.pausedDuration = Globals.nonNegative(
                System.currentTimeMillis() - AppLaunchState.pauseStartTime,
                0L
            ) + pausedDuration
        }
        AppLaunchState.started = false
        AppLaunchState.endTime = System.currentTimeMillis()

        // 记录首次启动加载埋点
        if (AppLaunchState.downloadStartTime != 0L) {
            val bundle = Bundle()
            // Each phase subtracts its own paused time. For example, an end of 5000, a start of
            // 2000 and 500 paused gives 2500.
            bundle.putLong(
                "loading_duration",
                Globals.clamp(
                    3,
                    AppLaunchState.downloadEndTime - AppLaunchState.downloadStartTime -
                            AppLaunchState.downloadPausedDuration,
                    0L
                )
            )
            bundle.putLong(
                "decompression_duration",
                Globals.clamp(
                    3,
                    AppLaunchState.decompressEndTime - AppLaunchState.decompressStartTime -
                            AppLaunchState.decompressPausedDuration,
                    0L
                )
            )
            bundle.putLong(
                "analysis_duration",
                Globals.clamp(
                    3,
                    AppLaunchState.analysisEndTime - AppLaunchState.analysisStartTime -
                            AppLaunchState.analysisPausedDuration,
                    0L
                )
            )
            bundle.putLong(
                "ad_duration",
                Globals.clamp(3, AppLaunchState.adEndTime - AppLaunchState.adStartTime, 0L)
            )
            bundle.putLong(
                "total_duration",
                Globals.clamp(
                    3,
                    AppLaunchState.endTime - AppLaunchState.startTime - AppLaunchState.pausedDuration,
                    0L
                )
            )
            Analytics.logEvent("picture_first_start_load", bundle)
        }

        val loadBundle = Bundle()
        // currentDetail may be null, in which case id is logged as null.
        val currentDetail = AppLaunchState.currentDetail
        loadBundle.putString("id", currentDetail?.paintId)
        loadBundle.putLong(
            "ad_duration",
            Globals.clamp(3, AppLaunchState.adEndTime - AppLaunchState.adStartTime, 0L)
        )
        loadBundle.putLong(
            "total_duration",
            Globals.clamp(
                3,
                AppLaunchState.endTime - AppLaunchState.startTime - AppLaunchState.pausedDuration,
                0L
            )
        )
        Analytics.logEvent("gallery_image_load", loadBundle)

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

        val palette = PaintRepository.palette
        palette.completionPercent()
        // The size is taken from a copied list of the colored items.
        coloredCount = palette.coloredItems.toList().size
        var group: ColorGroupInfo? = null
        val autoPalette = if (GameSettings.autoNextGroupEnabled() == true) palette else null
        if (autoPalette != null) {
            val nextGroup = autoPalette.nextGroup()
            if (nextGroup != null) {
                palette.currentGroup = nextGroup
                group = nextGroup
            }
        }
        val groups = palette.groupList()
        updateState(LoadedStateReducer(this, isCache, group, groups))
        emitUiState(PaletteLoaded(palette, groups, group))
    }
    // endregion

    // region Buy Tips 续买事件
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveBuyTipsEvent(event: BuyTipsEvent) {
        // EventBus delivers this on a background thread when the event is posted from the main
        // thread.
        updateState(EventStateReducer(this, 0))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveSubscribedStateEvent(event: SubscribedStateEvent) {
        updateState(EventStateReducer(this, 1))
    }
    // endregion

    // region 其他
    companion object {
        /** 按设置播放填色音效与振动 */
        @Suppress("DEPRECATION")
        fun playFeedbackEffects() {
            // null means the setting is not loaded yet. It is read lazily and defaults to true.
            if (GameSettings.soundEnabled == null) {
                GameSettings.soundEnabled = GameSettings.prefs().getBoolean("winter_sound_enable", true)
            }
            if (GameSettings.soundEnabled == true) {
                // Any sound failure is swallowed so that vibration and the caller's flow still
                // run.
                try {
                    // The pool is created once and shared through AppLaunchState. With one stream,
                    // at most one sound plays at a time.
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
                    // An id of 0 means nothing is loaded yet. SoundPool loads asynchronously, so
                    // the first call may play nothing.
                    if (AppLaunchState.soundId == 0) {
                        val pool = AppLaunchState.soundPool
                        if (pool != null) {
                            AppLaunchState.soundId = pool.load(Globals.appContext, R.raw.region_sound, 1)
                        }
                    }
                    val soundId = AppLaunchState.soundId
                    if (soundId != 0) {
                        AppLaunchState.soundPool?.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
                    }
                } catch (_: Throwable) {
                }
            }

            // null means the setting is not loaded yet. It is read lazily and defaults to true.
            if (GameSettings.vibrationEnabled == null) {
                GameSettings.vibrationEnabled = GameSettings.prefs().getBoolean("winter_vibration_enable", true)
            }
            if (GameSettings.vibrationEnabled == true) {
                // The safe cast yields null if the service is missing, and vibration is then
                // skipped.
                val vibrator = ContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                if (vibrator != null) {
                    try {
                        // API 26 and later take a VibrationEffect. Older devices fall back to a 50
                        // ms one-shot.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationCompat.clickEffect())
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
