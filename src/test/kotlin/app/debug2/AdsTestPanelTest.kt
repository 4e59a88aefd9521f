package app.debug2

import ads.facade.AdsFacade
import ads.interstitial.AdManagers
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pelnoRia.ColorDetailScreen
import pelnoRia.DebugAdsRoute

/** The ads test panel's rows run through the app's ad managers, and without fill they show so. */
@RunWith(RobolectricTestRunner::class)
class AdsTestPanelTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aRewardedAdLoadEndsInNoFill() {
        compose.idleUntil { shown("Daily") }
        ColorDetailScreen.navigate(DebugAdsRoute.DEBUG_ADS.route)
        compose.idleUntil { shown("广告测试") }
        compose.onNodeWithText("显示激励广告").performClick()
        // nothing ready: the row says so and asks for a load, which ends in no fill and a retry 2 s later
        assertEquals("Ad not loaded", ShadowToast.getTextOfLatestToast())
        compose.idleUntil { AdManagers.reward?.retryScheduled == true }
        assertFalse(AdsFacade.isRewardReady())
    }
}
