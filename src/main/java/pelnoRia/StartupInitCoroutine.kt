package pelnoRia

import com.melnelia.mandalacolor.bean.InitBean
import app.config.RemoteConfigManager
import app.debug.DebugLog
import kotlinx.coroutines.delay
import app.api.repo.ApiResult
import app.api.repo.ColorRepository
import app.api.repo.Failed
import app.api.repo.Success

/**
 * Startup init request, run again by scheduleRetry. It fetches the init bean; on success the
 * config is applied, on failure it waits 500 ms and schedules the next retry.
 */
class StartupInitCoroutine(
    splashViewModel: SplashViewModel
) {
    @JvmField
    val owner: SplashViewModel = splashViewModel

    suspend operator fun invoke() {
        val viewModel = owner
        val apiResult: ApiResult = ColorRepository.fetchInitBean()
        if (apiResult is Success) {
            // The same timestamp is written to the view model and to DebugLog.startTime.
            val timestamp = System.currentTimeMillis()
            viewModel.backgroundTimestamp = timestamp
            DebugLog.startTime.value = timestamp
            val initBean = apiResult.data as InitBean
            RemoteConfigManager.applyRemoteConfig(initBean.config)
        } else {
            // ApiResult is either Success or Failed, so this is the Failed case.
            apiResult as Failed
            // Wait a little before retrying the failed init request
            delay(500L)
            viewModel.scheduleRetry()
        }
    }
}
