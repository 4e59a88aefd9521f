/*
 * Checks init being run again on resume. After the splash finishes, awayFor sets
 * backgroundTimestamp back in time and moves the activity through STARTED to RESUMED, as a return
 * from the background would. A half-hour gap must leave retryCount at 0. A gap past an hour must
 * run init again, which refreshes the timestamp. With the server stopped, the retries must end at
 * 3.
 */
package pelnoRia

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * B1: back after more than the configured stay away (an hour) since the last init, the app runs init again on
 * resume; a failing init is retried up to 3 times; a short stay runs nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ReInitTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
        /**
         * One hour in milliseconds: 60 × 60 × 1000 = 3_600_000. HOUR + 1000 is just past the limit
         * and HOUR / 2 is well inside it.
         */
        const val HOUR = 3_600_000L
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aLongStayAwayRunsInitAgainOnResumeRetryingAFailureUpToThreeTimes() {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.melnelia.mandalacolor", MainActivity::class.java.name)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            lateinit var splash: SplashViewModel
            scenario.onActivity { splash = ViewModelProvider(it)[SplashViewModel::class.java] }
            compose.idleUntil { (splash.uiStateFlow.value as MainUiState).state == LoadStage.SplashFinished }
            fun awayFor(ms: Long) {
                // Setting the timestamp back, instead of waiting, makes the elapsed time exactly
                // ms when the resume path reads it.
                splash.backgroundTimestamp = System.currentTimeMillis() - ms
                scenario.moveToState(Lifecycle.State.STARTED)
                scenario.moveToState(Lifecycle.State.RESUMED)
            }
            awayFor(HOUR / 2)
            assertEquals(0, splash.retryCount)
            awayFor(HOUR + 1000)
            compose.idleUntil { System.currentTimeMillis() - splash.backgroundTimestamp < HOUR / 2 }  // init ran
            assertEquals(1, splash.retryCount)
            server.stop()
            awayFor(HOUR + 1000)
            compose.idleUntil { splash.retryCount == 3 }
            // Lets three seconds of wall-clock time pass, so a fourth retry, if one were
            // scheduled, has time to show before the final assert.
            val end = System.currentTimeMillis() + 3000
            compose.idleUntil { System.currentTimeMillis() > end }  // no 4th retry
            assertEquals(3, splash.retryCount)
        }
    }
}
