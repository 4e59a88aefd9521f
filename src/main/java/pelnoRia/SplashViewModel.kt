/*
 * Runs the splash screen. handleIntent turns launch intents into UI state updates and coroutine
 * launches. The init success and failure handlers apply remote config, report analytics, load
 * categories with a timeout taken from the remaining splash time, and then pick a start category.
 * Shared mutable fields link these steps: startTime must be set by the start intent before
 * computeSplashDelay gives a real budget, and categoryResolved limits the start-category event to
 * one emission. Returning to the foreground resets the retry counter and, after a long enough
 * absence, schedules up to MAX_RETRY background retries.
 */
package pelnoRia

import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import android.os.Bundle
import app.cache2.cleanExpiredFiles
import app.category.CategorySearchManager
import app.category.RecommendCoordinator
import app.config.RemoteConfigManager
import app.debug.DebugLog
import app.color.loader.UserRecordStore
import app.lifecycle.AppConfig
import app.launch.AppLaunchState
import app.repository.CacheRepository
import app.splash.state.CategorySelected
import app.splash.state.LoadInitState
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import app.splash.state.RetryRemoteConfigState
import app.splash.state.ShowContinueDialogAction
import app.splash.state.ShowContinueDialogEvent
import app.splash.state.ShowFinishedDialogAction
import app.splash.state.ShowFinishedDialogEvent
import app.splash.state.SplashFinishedState
import app.splash.state.SplashStartState
import network.NetworkMonitor
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.bean.InitBean
import events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import push.FcmIntentDispatcher

/**
 * 启动页 ViewModel
 *
 * 职责：
 * - 处理 init 结果（RemoteConfig 应用、分类加载）
 * - 后台重试机制（后台 1h，调试 5min 触发）
 */
class SplashViewModel : BaseViewModel() {

    companion object {
        /**
         * scheduleRetry launches for counts 1 to 3; a fourth call does nothing until onForeground
         * resets retryCount to 0.
         */
        private const val MAX_RETRY = 3
        /**
         * These thresholds are in seconds; onForeground multiplies them by 1000 to compare with
         * elapsed milliseconds, so 3600 means one hour and 300 means five minutes.
         */
        private const val BACKGROUND_THRESHOLD_RELEASE = 3600L
        private const val BACKGROUND_THRESHOLD_DEBUG = 300L
    }

    // === 状态 ===
    var retryCount = 0
    /**
     * This is a wall-clock millisecond value that onForeground subtracts from the current time to
     * measure how long the app was away.
     */
    var backgroundTimestamp: Long = 0
    /**
     * While this is true, onForeground resets the retry count but never schedules a retry.
     */
    var isFirstRun = true
    /**
     * This holds the id chosen by selectStartCategory and is overwritten on each full pass,
     * including with null when no category is found.
     */
    var pendingCategoryId: Long? = null
    var categoryResolved = false
    /**
     * This is the base for computeSplashDelay; while it is still 0 the elapsed time is huge, so
     * the delay clamps to the 500 ms floor.
     */
    var startTime: Long = 0

    // 最新的 InitBean
    var initBean: InitBean? = null

    // 启动阶段的协程 Job
    var loadJob: Job? = null


    override fun initialState(): UiState {
        return MainUiState(
            state = LoadStage.Idle,
            categoryList = emptyList(),
            bannerList = emptyList()
        )
    }

    fun handleIntent(intent: AppLaunchState) {
        when (intent) {
            SplashStartState.INSTANCE -> {
                startTime = System.currentTimeMillis()
                // 写入全局状态：记录启动时间戳
                startup.AppLaunchState.splashShown = true
                startup.AppLaunchState.startTime = System.currentTimeMillis()
                // 统计 push 启动
                val action = FcmIntentDispatcher.action
                val detail = FcmIntentDispatcher.detail
                // The deep-link event is logged only when both action and detail are present.
                if (action != null && detail != null) {
                    val bundle = Bundle()
                    bundle.putString("type", "push")
                    bundle.putString("action", action)
                    bundle.putString("detail", detail)
                    AnalyticsFacade.logEvent("app_deep_link", bundle, AnalyticsSource.ActivityLifecycle)
                }
                updateUiState(UiStateLambda(1))
                launchInScope(Dispatchers.IO) { resumeLambda() }
                // The old Job is read before loadJob is overwritten, so the new coroutine receives
                // the previous Job rather than its own.
                val previousJob = loadJob
                loadJob = launchInScope { TimedCancelLambda(this, previousJob) }
            }
            SplashFinishedState.INSTANCE -> {
                updateUiState(UiStateLambda(2))
            }
            is LoadInitState -> {
                // Repeated LoadInitState intents are ignored while a load is in flight; Loading
                // ends only when a handler sets Success or Failed.
                if (loadState == LoadState.Loading) return
                loadState = LoadState.Loading
                launchInScope { initSplash() }
            }
            is ShowContinueDialogEvent -> {
                emitUiState(ShowContinueDialogAction(intent.colorDetail, intent.colorSource))
            }
            is ShowFinishedDialogEvent -> {
                emitUiState(ShowFinishedDialogAction(intent.colorDetail, intent.colorSource))
            }
            is RetryRemoteConfigState -> {
                onForeground()
            }
        }
    }

    /**
     * init 失败：应用已有配置、上报失败原因、加载分类并选择首屏分类
     */
    suspend fun handleInitFailure(cause: String) {
        loadState = LoadState.Failed

        // 应用已有 InitBean 的配置（可能为 null）
        RemoteConfigManager.applyRemoteConfig(initBean?.config)

        // 按网络状态映射 internet_access 上报值
        val internetAccess = when (NetworkMonitor.currentNetworkType().ordinal) {
            0 -> 6
            1 -> 4
            2, 6, 7 -> 5
            3 -> 1
            4 -> 2
            5 -> 3
            else -> throw NoWhenBranchMatchedException()
        }
        val bundle = Bundle()
        bundle.putString("cause", cause)
        bundle.putInt("internet_access", internetAccess)
        AnalyticsFacade.logEvent("app_init_loading_failure", bundle)

        // 分类加载以剩余启动动画时间为超时
        val animDuration = computeSplashDelay()
        val categories = CategorySearchManager.loadCategoriesWithTimeout(
            initBean?.categoryList.orEmpty(), animDuration
        )
        // The cast relies on uiState always holding a MainUiState, as initialState creates; any
        // other UiState would throw ClassCastException.
        updateUiState { (it as MainUiState).copy(state = LoadStage.LoadInitFailed, categoryList = categories) }
        selectStartCategory()
    }

    /**
     * 重试加载分类：已加载完成则跳过；无 InitBean 时等待 500ms 后再加载
     */
    suspend fun waitForLoad() {
        // Once loading or the splash has finished, a retry changes nothing.
        if ((uiState.value as MainUiState).state == LoadStage.LoadFinished
            || (uiState.value as MainUiState).state == LoadStage.SplashFinished
        ) {
            return
        }
        // If categories are already shown, loadCategories(null) only updates state and does not
        // reload them.
        if ((uiState.value as MainUiState).categoryList.isNotEmpty()) {
            loadCategories(null)
            return
        }
        val bean = initBean
        if (bean != null) {
            loadCategories(bean)
            return
        }
        // With no bean yet, this waits 500 ms once and then passes whatever initBean holds, which
        // may still be null.
        delay(500L)
        loadCategories(initBean)
    }

    /**
     * 处理 init 成功流程
     * - 应用远程配置到 RemoteConfigManager
     * - 计算剩余时间
     * - 加载分类列表，衔接首页
     */
    suspend fun handleInitSuccess(initBean: InitBean) {
        loadState = LoadState.Success

        // Saving the cache is posted to the IO dispatcher and not awaited, so the UI update below
        // does not wait for it.
        EventBus.postOn(Dispatchers.IO) { CacheRepository.saveInitDataCache(initBean) }

        // 远程配置
        RemoteConfigManager.applyRemoteConfig(initBean.config)

        // 记录推荐 tag
        RecommendCoordinator.recommendToken = initBean.tag

        // 分类加载以剩余启动动画时间为超时
        val animDuration = computeSplashDelay()
        val categories = CategorySearchManager.loadCategoriesWithTimeout(
            initBean.categoryList.orEmpty(), animDuration
        )
        updateUiState(HomeUiStateUpdater(initBean, categories, 0))
        selectStartCategory()
    }

    /**
     * 后台重试调度，最多 MAX_RETRY 次
     */
    fun scheduleRetry() {
        val nextCount = retryCount + 1
        // For example, with retryCount at 2, nextCount 3 passes and launches, while the next call
        // computes 4 and returns.
        if (nextCount <= MAX_RETRY) {
            retryCount = nextCount
            DebugLog.counter.value = nextCount
            launchInScope { StartupInitCoroutine(this)() }
        }
    }

    /**
     * 加载分类并更新 UI 状态。
     *
     * initBean 为 null 时只更新状态，不加载分类。
     */
    suspend fun loadCategories(initBean: InitBean?) {
        // Expired-file cleanup and the recommend refresh are fire-and-forget and run even when
        // bean is null.
        EventBus.post { cleanExpiredFiles() }

        launchInScope { RecommendCoordinator.refreshRecommend() }

        val bean = initBean
        if (bean == null) {
            updateUiState(UiStateLambda(3))
            return
        }

        // 分类加载以剩余启动动画时间为超时
        val animDuration = computeSplashDelay()
        val timeoutCategories = CategorySearchManager.loadCategoriesWithTimeout(
            bean.categoryList.orEmpty(), animDuration
        )
        updateUiState(HomeUiStateUpdater(bean, timeoutCategories, 1))
        selectStartCategory()
    }

    /**
     * 首页分类页首次显示时加载该分类的列表（只请求一次）。
     */
    fun loadCategoryList(index: Int, category: CategoryBean) {
        // The flag is set synchronously before the IO load is launched.
        category.lazyLoaded = true
        launchInScope(Dispatchers.IO) { CacheRepository.loadCategoryData(category) }
    }

    /**
     * 计算剩余的启动动画时长。
     * fastSplash=true：最多等 4s；否则 1.5s；至少 500ms。
     * 传入 CategorySearchManager 做分类加载超时等待。
     */
    fun computeSplashDelay(): Long {
        // Cold start allows 4000 ms, otherwise 1500. After 1200 ms a cold start gets 2800; after
        // 3900 ms the result of 100 is raised to 500.
        val maxDelay = if (AppConfig.sessionState.coldStart) 4000L else 1500L
        return (maxDelay - (System.currentTimeMillis() - startTime)).coerceAtLeast(500L)
            .coerceAtMost(maxDelay)
    }

    /**
     * 选择首屏分类 id。
     * ForYou 关闭 → 选 lastCategory；ForYou 开启 → 选 firstCategory。
     */
    fun selectStartCategory() {
        // This skips when a category was already chosen, when the stored into_app_count is above
        // 0, or when there is at most one category.
        if (categoryResolved) return
        if (UserRecordStore.INSTANCE.getInt("into_app_count", 0) > 0) return
        if ((uiState.value as MainUiState).categoryList.size <= 1) return

        val repo = CategorySearchManager.requireRepository()
        // The ForYou flag is read from the repository's cached value if it is loaded; otherwise it
        // is taken from getEnableFlag and cached. If neither is available, ForYou is treated as
        // disabled.
        val forYouDisabled = if (repo.loaded) {
            !repo.forYouEnabled
        } else if (repo.getEnableFlag() != null) {
            repo.loaded = true
            val flag = repo.getEnableFlag()!!
            repo.forYouEnabled = flag
            !flag
        } else {
            true
        }
        val startId = if (forYouDisabled) {
            CategorySearchManager.lastCategory?.id
        } else {
            CategorySearchManager.firstCategory?.id
        }
        pendingCategoryId = startId
        // Only a non-null id marks the choice resolved and emits CategorySelected, so a null
        // result lets a later call try again.
        if (startId != null) {
            categoryResolved = true
            emitUiState(CategorySelected)
        }
    }

    /**
     * 重置重试计数；非首次启动且离开时长达到阈值（调试 5min，正式 1h）时触发重试
     */
    fun onForeground() {
        // 重置重试计数
        retryCount = 0
        DebugLog.counter.value = 0

        // 首次启动不触发
        if (isFirstRun) return

        val blackout = System.currentTimeMillis() - backgroundTimestamp
        val config = if (DebugLog.logEnabled.value) BACKGROUND_THRESHOLD_DEBUG else BACKGROUND_THRESHOLD_RELEASE

        // For example, with debug logging on and 301 s away, 301000 ≥ 300000, so a retry is
        // scheduled.
        if (blackout >= config * 1000) {
            // 超过阈值，触发重试
            scheduleRetry()
        }
    }
}
