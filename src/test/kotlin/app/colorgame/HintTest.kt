/*
 * Opens a picture through the deep link and checks the toolbar's hint button against HintManager's
 * cached counts. hintsLeft sets the free hints and zeroes the paid ones before launch; open
 * returns the scenario with the ColorView so each test closes it through use. With hints left, a
 * tap spends one and the camera moves so the selected group's first pending region sits at the
 * canvas centre, unfilled; with none, the tap asks for a rewarded ad, which only shows the
 * not-loaded toast.
 */
package app.colorgame

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.awaitColorPage
import com.melnelia.mandalacolor.colorPageIntent
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/** The colouring page's hint button (the toolbar's hint badge), the page opened through the deep link as in ColoringPageTest. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class HintTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so every read takes the listener the singleton holds at that moment.
     */
    private val palette get() = PaintSingletons.defaultListener

    /**
     * The caller owns the scenario and must close it.
     */
    private fun open(id: Int): Pair<ActivityScenario<MainActivity>, ColorView> {
        val scenario = ActivityScenario.launch<MainActivity>(colorPageIntent(id))
        return scenario to compose.awaitColorPage(scenario, id)
    }

    /** Sets the hints left (free ones; none paid), as HintManager caches them. */
    private fun hintsLeft(n: Int) {
        HintManager.freeHintsCache = n
        HintManager.payedHintsCache = 0
    }

    @Test
    fun theHintButtonShowsAnUnfilledRegionOfTheSelectedColourAndSpendsAHint() {
        hintsLeft(2)
        val (scenario, view) = open(5)
        scenario.use {
            // Read after launch so the expected drop is measured from the count the page actually
            // sees.
            val hints = HintManager.getTotalHints()
            val group = palette.currentItem!!
            // The first unfilled region of the selected group, the one the hint is expected to
            // show.
            val id = group.pendingRegions[0]
            // the renderer's region table, which its GL thread fills once the region texture loads (no GL thread runs here)
            compose.runOnUiThread { view.imageRenderer.drawPipeline.setData(palette.detail!!.colorList, emptyList()) }
            // Fails here if setData built no entry for that region.
            val target = view.imageRenderer.drawPipeline.regions[id]!!
            compose.onNodeWithContentDescription("Tips pop").performClick()
            // The count falls by exactly one.
            compose.idleUntil { HintManager.getTotalHints() == hints - 1 }
            // the canvas zooms to the region: its number's point comes to the canvas's centre
            val r = view.imageRenderer.mainRenderer
            compose.idleUntil {
                val rect = r.camera.contentRect
                // Maps picture coordinates to view ones: with rect.left 0, width 1080, canvasWidth
                // 2048 and regionX 1024, x is 540, the centre of a 1080-wide view.
                val x = rect.left + target.regionX / r.canvasWidth * rect.width()
                val y = rect.top + target.regionY / r.canvasHeight * rect.height()
                // Within 2 px on both axes counts as centred.
                abs(x - r.width / 2f) < 2f && abs(y - r.height / 2f) < 2f
            }
            // The hint only shows the region: it stays in its group and out of the filled ones.
            assertTrue(id in group.regionList && id !in palette.itemsByColor.keys)
        }
    }

    @Test
    fun withNoHintsLeftTheHintButtonAsksForTheRewardedAdWhichHasNoFill() {
        hintsLeft(0)
        val (scenario, _) = open(7)
        scenario.use {
            compose.onNodeWithContentDescription("Tips pop").performClick()
            // Matches the English toast text literally.
            compose.idleUntil { ShadowToast.getTextOfLatestToast() == "Ad not loaded" }
            // A failed ad grants nothing, so the count stays 0.
            assertEquals(0, HintManager.getTotalHints())
        }
    }
}
