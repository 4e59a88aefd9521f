package pelnoRia

import app.lifecycle.AppConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun TimedCancelLambda(viewModel: SplashViewModel, splashJob: Job?): Unit {
    if (splashJob != null) {
        try {
            // The previous splash job is cancelled before the wait begins, so only this timer
            // decides when waitForLoad runs.
            splashJob.cancel()
        } catch (e: Throwable) {
            // a failed cancel is ignored
        }
    }
    // The wait is 4000 ms on a cold start (extended splash) and 1500 ms otherwise.
    val waitTime = if (AppConfig.getInstance().sessionState.coldStart) 4000L else 1500L
    delay(waitTime)
    viewModel.waitForLoad()
}
