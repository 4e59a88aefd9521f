package app.tips

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.colorgame.ColorGameStats
import app.colorgame.HintManager
import app.colorgame.PaintSingletons
import app.config.RemoteConfigManager
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.awaitColorPage
import com.melnelia.mandalacolor.colorPageIntent
import com.melnelia.mandalacolor.fillRegions
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The colouring page's gift dialog, the page opened through the deep link as in ColoringPageTest. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class GiftDialogTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val palette get() = PaintSingletons.defaultListener

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Fills unfilled regions through the page's own fill callback until the completion reaches [percent]. */
    private fun fillTo(view: ColorView, percent: Int) =
        compose.fillRegions(view, more = { palette.getCompletionPercent() < percent }) { it.regionId !in palette.itemsByColor.keys }

    /** The store and the config outlive a test in this JVM: the other pages' tests start without the gift. */
    @After
    fun giftConditionsBack() {
        RemoteConfigManager.giftShowRate = 60
        ColorGameStats.prefs.putInt("color_game_press", 0)
        ColorGameStats.prefs.putInt("region_total_total_count", 0)
        ColorGameStats.cachedPressCount = -1
        ColorGameStats.cachedRegionTotalCount = -1
    }

    @Test
    fun reachingTheGiftRateShowsTheGiftDialogWhoseButtonsCloseIt() {
        // the gift conditions as a user reaches them: 3 pictures painted and 500 regions filled (the counts the
        // code reads from its store), no gift received on this picture, the progress below the gift rate
        ColorGameStats.prefs.putInt("color_game_press", 3)
        ColorGameStats.prefs.putInt("region_total_total_count", 500)
        ColorGameStats.cachedPressCount = -1
        ColorGameStats.cachedRegionTotalCount = -1
        HintManager.freeHintsCache = 1
        HintManager.payedHintsCache = 0
        ActivityScenario.launch<MainActivity>(colorPageIntent(8)).use { scenario ->
            val view = compose.awaitColorPage(scenario, 8)
            // the gift rate is the server config's (gift_show_rate 60)
            fillTo(view, RemoteConfigManager.giftShowRate)
            compose.idleUntil { shown("Dialog gift title") && shown("Dialog color cancel") }
            compose.mainClock.advanceTimeBy(1000) // the buttons take taps once they have appeared
            compose.onNodeWithText("Dialog color cancel").performClick()
            compose.idleUntil { !shown("Dialog gift title") }

            // a later rate reached by the next fills shows it again (the conditions were read when the page opened)
            RemoteConfigManager.giftShowRate = 80
            fillTo(view, 80)
            compose.idleUntil { shown("Dialog gift reward") }
            compose.mainClock.advanceTimeBy(1000)
            compose.onNodeWithText("Dialog gift reward").performClick()
            // the gift's rewarded ad ("ngift"): the ads stand-in has no fill, so no hint is granted
            compose.idleUntil { ShadowToast.getTextOfLatestToast() == "Ad not loaded" && !shown("Dialog gift title") }
            assertEquals(1, HintManager.getTotalHints())
        }
    }
}
