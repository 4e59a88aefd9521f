package app.settings2

import android.content.Context
import android.os.Vibrator
import android.webkit.WebView
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.colorgame.ColorPaintViewModel
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import CyreVex.AppSingletonFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** Settings as the program opens it (the root nav graph's SETTING route): a switch kept and read back, its links, back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = [SettingsTest.PageLoadingWebView::class])
class SettingsTest {
    /** A WebView whose page loads at once (Robolectric's loads nothing); it keeps the last URL asked for. */
    @Implements(WebView::class)
    class PageLoadingWebView : ShadowWebView() {
        @Implementation
        public override fun loadUrl(url: String) {
            super.loadUrl(url)
            lastUrl = url
            performSuccessfulPageLoadClientCallbacks()
        }
        companion object { var lastUrl: String? = null }
    }

    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openSettings() {
        compose.idleUntil { shown("Daily") }
        compose.runOnUiThread { AppSingletonFactory(25).invoke() }
        compose.idleUntil { shown("Fill animation") }
    }

    // a row's switch: the clickable at the end of the label's row
    private fun tapSwitchOf(label: String) {
        val row = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        val switch = compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
            .single { it.boundsInRoot.left > row.right && row.center.y in it.boundsInRoot.top..it.boundsInRoot.bottom }
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(switch.boundsInRoot.center) }
    }

    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun vibrationSwitchedOffIsKeptAndTheColouringPageNoLongerVibrates() {
        openSettings()
        tapSwitchOf("Vibration")
        compose.waitForIdle()
        // as after a restart: the colouring page reads the setting from the app's store again
        SettingsStore.vibrationEnabled = null
        ColorPaintViewModel.playFeedbackEffects()
        val vibrator = compose.activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertFalse(shadowOf(vibrator).isVibrating)
        assertEquals(false, SettingsStore.vibrationEnabled)
    }

    @Test
    fun storeAndTermsOpenTheirScreensAndBackReturnsToSettings() {
        openSettings()
        compose.onNodeWithText("Store").performClick()
        compose.idleUntil { shown("Unlimited hints") }
        back()
        compose.idleUntil { shown("Fill animation") && !shown("Unlimited hints") }
        // the app drops a guarded tap within 500 ms of the last one (ClickGuard), and opening Settings was one
        Thread.sleep(500)
        compose.onNodeWithText("Terms of Service").performClick()
        compose.idleUntil { PageLoadingWebView.lastUrl != null && !shown("Fill animation") }
        assertEquals(compose.activity.getString(R.string.terms_of_service_url), PageLoadingWebView.lastUrl)
        back()
        compose.idleUntil { shown("Fill animation") }
        back()
        compose.idleUntil { shown("Daily") && !shown("Fill animation") }
    }
}
