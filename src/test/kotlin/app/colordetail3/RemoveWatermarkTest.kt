/*
 * Drives the completed-work page of MainActivity through Compose and checks when its watermark
 * shows. Each test calls open, which waits for home's "Animals" text, builds a finished work from
 * the class-wide content server with finishedWork, hands it to ColorDetailScreen on the UI thread
 * and waits for the save label. Watermarks are matched by either of two test tags in the unmerged
 * tree, so the page's and the share dialog's both count. BillingHolder.subscribed is app-wide: the
 * premium test sets it and the After hook clears it.
 */
package app.colordetail3

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performClick
import app.billing.BillingHolder
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pelnoRia.ColorDetailScreen

/** The completed page's watermark: the remove-watermark dialog's rewarded ad (the stand-in has no fill), and premium. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = [ShadowShaders::class])
class RemoveWatermarkTest {
    /**
     * One server process serves every test of the class, started before the first and stopped
     * after the last.
     */
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Runs after each test, so a subscription set by the premium test cannot reach a later one.
     */
    @After
    fun unpaid() {
        BillingHolder.subscribed = false
    }

    /**
     * Substring match, so a label inside a longer text still counts as shown.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    // the page's watermark and the share dialog's
    private fun watermarks() = compose.onAllNodes(hasTestTag("watermark_content") or hasTestTag("WatermarkTag"), useUnmergedTree = true)

    private fun open() {
        compose.idleUntil { shown("Animals") }
        val work = finishedWork(server.baseUrl)
        compose.runOnUiThread { ColorDetailScreen.showColorDetail(work, ColorSourceData("gallery"), true) }
        compose.idleUntil { shown(compose.activity.getString(R.string.complete_save)) }
    }

    @Test
    fun theRewardedAdWithoutFillSaysSoAndTheWatermarkStays() {
        open()
        // once loaded the replay plays (the watermark hides) until it ends, which no GL frame reports here: a tap on
        // the picture (its full-size tap layer, the largest clickable) stops it, as a user's does
        compose.idleUntil { watermarks().fetchSemanticsNodes().isEmpty() }
        val clickables = compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        // Picks the clickable with the largest width times height, in pixels: a full-width 1080 by
        // 1080 tap layer beats a 100 by 100 button.
        clickables[clickables.fetchSemanticsNodes().withIndex().maxBy { it.value.size.width * it.value.size.height }.index].performClick()
        compose.idleUntil { watermarks().fetchSemanticsNodes().isNotEmpty() }
        // Tapping the watermark is what opens the remove-watermark dialog.
        watermarks().onFirst().performClick()
        val watch = compose.activity.getString(R.string.dialog_remove_watermark_watch)
        compose.idleUntil { shown(watch) }
        compose.onAllNodesWithText(watch).onFirst().performClick()
        compose.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The toast must carry the app's own ad-not-loaded string, not only exist.
        assertEquals(compose.activity.getString(R.string.ad_not_loaded), ShadowToast.getTextOfLatestToast())
        assertTrue(watermarks().fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun premiumShowsNoWatermarkOnThePageNorInTheShareDialog() {
        // Set before open, so the page is built already subscribed.
        BillingHolder.subscribed = true
        open()
        assertFalse(watermarks().fetchSemanticsNodes().isNotEmpty())
        compose.onAllNodesWithText(compose.activity.getString(R.string.complete_share)).onFirst().performClick()
        compose.idleUntil { shown(compose.activity.getString(R.string.dialog_download_image)) }
        assertFalse(watermarks().fetchSemanticsNodes().isNotEmpty())
    }
}
