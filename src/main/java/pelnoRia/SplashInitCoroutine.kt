package pelnoRia

import app.api.repo.ColorRepository
import app.api.repo.Failed
import app.api.repo.Success
import startup.AppLaunchState
import app.debug.DebugLog
import app.repository.CacheRepository
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import com.melnelia.mandalacolor.bean.InitBean

internal suspend fun SplashViewModel.initSplash() {
    AppLaunchState.launching = true
    AppLaunchState.requestSent = System.currentTimeMillis()

    // Cached init data is assigned before the network fetch, so it is set even when the fetch
    // fails.
    initBean = CacheRepository.loadInitData()

    val result = ColorRepository.fetchInitBean()

    // A zero backgroundStart means no start was recorded; a negative elapsed, e.g. after a clock
    // change, adds nothing.
    if (AppLaunchState.backgrounded && AppLaunchState.backgroundTime != 0L) {
        val elapsed = System.currentTimeMillis() - AppLaunchState.backgroundTime
        AppLaunchState.preDelay += elapsed.coerceAtLeast(0L)
    }

    AppLaunchState.launching = false
    AppLaunchState.resumeTime = System.currentTimeMillis()

    try {
        loadJob?.cancel(null)
    } catch (e: Throwable) {
        // cancelling the previous load is best effort
    }

    when (result) {
        is Success -> {
            val initBean = result.data as InitBean
            // A null or empty category list counts as a failed init even though the request
            // succeeded.
            if (initBean.categoryList.isNullOrEmpty()) {
                handleInitFailure("category is empty")
                isFirstRun = false
                onForeground()
            } else {
                backgroundTimestamp = System.currentTimeMillis()
                DebugLog.startTime.value = backgroundTimestamp
                handleInitSuccess(initBean)
            }
        }

        is Failed -> {
            handleInitFailure(result.errorMsg ?: "request unknown error")
            isFirstRun = false
            onForeground()
        }
    }

    // Categories are loaded here only when neither finished stage was reached, and not after a failed
    // init that left no categories: that one stays on the splash, whose Retry button runs init again.
    val ended = uiState.value as MainUiState
    if (ended.state != LoadStage.LoadFinished && ended.state != LoadStage.SplashFinished && !(ended.state == LoadStage.LoadInitFailed && ended.categoryList.isEmpty())) {
        loadCategories(null)
    }

    isFirstRun = false
}
