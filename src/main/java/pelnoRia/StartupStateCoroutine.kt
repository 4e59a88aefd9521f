/*
 * Sends SplashStartState to the owning SplashViewModel, waits 50 ms, then sends
 * LoadInitState(false).
 */
package pelnoRia

import kotlinx.coroutines.delay
import app.splash.state.LoadInitState
import app.splash.state.SplashStartState

class StartupStateCoroutine(private val owner: SplashViewModel) {

    suspend operator fun invoke() {
        owner.handleIntent(SplashStartState.INSTANCE)
        delay(50)
        owner.handleIntent(LoadInitState(false))
    }
}
