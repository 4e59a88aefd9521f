/*
 * Checks that home shows the rating prompt only once the finished-picture count reaches the
 * server's review_first_count, and that tapping the fifth star closes the prompt and requests an
 * in-app review. The test resets the cached finished count and the prompt's timestamp, waits for
 * the splash to finish, records finishes directly, and then shows home again through homeAgain so
 * that the prompt decision runs once more. The review request is confirmed from Robolectric's log
 * for the PlayCore tag.
 */
package app.ui.bottomnav

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.colorgame.ColorGameStats
import app.compose.actions.ComposeDefaults
import app.config.RemoteConfigManager
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import CyreVex.AppSingletonFactory
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import pelnoRia.SplashViewModel

/** The first rating prompt on home (RatingPrompt): it shows once the server config's review_first_count pictures are finished, and 5 stars ask for the in-app review. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class RatingPromptShowsTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private val prompt = "Enjoying the app? Rate us"

    // home is shown again (its decision runs each time): Settings (a guarded tap: 500 ms apart) and back
    private fun homeAgain() {
        Thread.sleep(500)
        // Runs on the UI thread; the next wait confirms that the screen showing "Fill animation"
        // has opened.
        compose.runOnUiThread { AppSingletonFactory(25).invoke() }
        compose.idleUntil { shown("Fill animation") }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.idleUntil { shown("Daily") && !shown("Fill animation") }
    }

    @Test
    fun thePromptShowsAtTheConfiguredCountAndFiveStarsAskForTheReview() {
        ColorGameStats.cachedFinishedCount = 0
        ComposeDefaults.lastTimestamp = 0
        val splash = ViewModelProvider(compose.activity)[SplashViewModel::class.java]
        // Waiting for SplashFinished and the Daily tab lets home's first decision run before any
        // finish is recorded.
        compose.idleUntil { (splash.uiStateFlow.value as MainUiState).state == LoadStage.SplashFinished && shown("Daily") }
        // as the colouring page counts each finished picture, one short of the server's review_first_count (4)
        repeat(RemoteConfigManager.reviewFirstCount - 1) { ColorGameStats.recordPicFinished() }
        homeAgain()
        compose.waitForIdle()
        // With review_first_count at 4, three finishes leave the count at 3, so the prompt must
        // stay hidden.
        assertFalse(shown(prompt))
        ColorGameStats.recordPicFinished()
        homeAgain()
        compose.idleUntil { shown(prompt) }
        // The dialog's clickables other than the close button are taken to be the stars in order,
        // so index 4 is the fifth star.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()) and !hasTestTag("close_rating_dialog_button"))[4].performClick()
        compose.idleUntil { !shown(prompt) && ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg } }
    }
}
