package app.colorgame

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.color.model.ColorFileCache
import app.deeplink.DeepLinkReceiver
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.awaitColorPage
import com.melnelia.mandalacolor.colorPageIntent
import com.melnelia.mandalacolor.fillRegions
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import pelnoRia.ColorDetailScreen

/** The colouring page, opened as a user does (a deep link), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ColoringPageTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val palette get() = PaintSingletons.defaultListener

    // the palette and the database are app-wide (one JVM per class): each test paints a picture of its own

    private fun open(scenario: ActivityScenario<MainActivity>, id: Int): ColorView = compose.awaitColorPage(scenario, id)

    private fun launch(id: Int) = ActivityScenario.launch<MainActivity>(colorPageIntent(id))

    /** Where picture pixel (x, y) stands on the canvas. */
    private fun viewPoint(view: ColorView, x: Int, y: Int): Pair<Float, Float> {
        val r = view.imageRenderer.mainRenderer
        val rect = r.camera.contentRect
        return Pair(rect.left + (x + 0.5f) / r.canvasWidth * rect.width(), rect.top + (y + 0.5f) / r.canvasHeight * rect.height())
    }

    /** Taps the centre of picture pixel (x, y) on the canvas. */
    private fun tapPixel(view: ColorView, x: Int, y: Int) {
        val (vx, vy) = viewPoint(view, x, y)
        val t = SystemClock.uptimeMillis()
        compose.runOnUiThread {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, vx, vy, 0))
        }
        compose.waitForIdle()
    }

    /** A pixel on the canvas of a region (its id) whose group is (or, with same = false, is not) the selected one. */
    private fun region(view: ColorView, same: Boolean): Triple<Int, Int, Int> {
        val map = File(ColorFileCache.getRegionPath(palette.currentId!!)).inputStream().use { BitmapFactory.decodeStream(it) }
        val group = palette.currentItem!!.groupIndex
        for (y in 0 until map.height step 4) for (x in 0 until map.width step 4) {
            val code = map.getPixel(x, y)
            val id = Color.green(code) * 256 + Color.blue(code)
            if (code != 0 && (Color.red(code) == group) == same && viewPoint(view, x, y).first in 0f..view.width.toFloat()) return Triple(id, x, y)
        }
        error("no region")
    }

    @Test
    fun deepLinkOpensPictureOneAndItsRegionsLoad() {
        launch(1).use { scenario ->
            open(scenario, 1)
            assertTrue(palette.detail!!.colorList.size() > 0)
            assertTrue(palette.detail!!.groupList.size() > 1)
        }
    }

    @Test
    fun aTapFillsARegionOfTheSelectedColourAndNotAnother() {
        launch(3).use { scenario ->
            val view = open(scenario, 3)
            val (_, ox, oy) = region(view, false)
            tapPixel(view, ox, oy)
            assertTrue(palette.itemsByColor.isEmpty())
            val (id, x, y) = region(view, true)
            tapPixel(view, x, y)
            assertEquals(setOf(id), palette.itemsByColor.keys)
        }
    }

    /** Opens picture [id] again through the deep link, as a user's second tap does; the activity is already up. */
    private fun reopen(scenario: ActivityScenario<MainActivity>, id: Int): ColorView {
        // the app drops a picture open within 500 ms (wall clock) of the last one (click/ClickGuard in selectColor)
        Thread.sleep(500)
        scenario.onActivity { DeepLinkReceiver.handleIntent(colorPageIntent(id)) }
        return open(scenario, id)
    }

    @Test
    fun aLinkToAPictureTheServerLacksLeavesTheNextLinkWorking() {
        // the server knows no picture 99: the link's fetch fails (a 404, tried again 3 times 300 ms apart) and home shows
        val end = System.currentTimeMillis() + 3000
        launch(99).use { scenario ->
            compose.idleUntil { System.currentTimeMillis() > end && compose.onAllNodesWithText("Daily").fetchSemanticsNodes().isNotEmpty() }
            reopen(scenario, 9)
        }
    }

    private fun leave(scenario: ActivityScenario<MainActivity>, view: ColorView) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.idleUntil { !view.isAttachedToWindow }
    }

    @Test
    fun afterAGroupsLastRegionTheNextGroupFillsOnceTheColourLayerIsIdle() {
        launch(8).use { scenario ->
            val view = open(scenario, 8)
            val first = palette.currentItem!!.groupIndex
            // the selected group's regions filled through the page's own fill callback: auto-select moves the palette on
            compose.fillRegions(view) { it.colorId == first }
            compose.idleUntil { palette.currentItem!!.groupIndex != first }
            // the canvas takes the next group when the colour layer reports idle, as its draw reports it on a device
            compose.runOnUiThread { view.imageRenderer.refresh() }
            compose.waitForIdle()
            // the finished group pulses out of the palette list, and the next group stands first, its selected item
            val list = compose.onNode(hasScrollAction())
            compose.idleUntil { list.onChildren().filter(hasText("$first")).fetchSemanticsNodes().isEmpty() }
            val next = palette.currentItem!!
            list.onChildAt(0).assert(hasText("${next.groupIndex}"))
            // and drawn: the window's image holds the group's colour there (an item that took over the finished one's place and its ended pulse is not)
            val item = list.onChildAt(0).fetchSemanticsNode().boundsInWindow
            val image = Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)
            compose.runOnUiThread { view.rootView.draw(Canvas(image)) }
            assertTrue((item.left.toInt() until item.right.toInt()).any { x -> (item.top.toInt() until item.bottom.toInt()).any { y -> image.getPixel(x, y) == next.groupColor } })
            val (id, x, y) = region(view, true)
            tapPixel(view, x, y)
            assertTrue(id in palette.itemsByColor.keys)
        }
    }

    @Test
    fun leavingAndOpeningAgainKeepsTheFilledRegions() {
        launch(4).use { scenario ->
            val view = open(scenario, 4)
            val (id, x, y) = region(view, true)
            tapPixel(view, x, y)
            assertEquals(setOf(id), palette.itemsByColor.keys)
            leave(scenario, view)
            // another picture takes the shared palette, so picture 4's fill can only come back from what was saved
            leave(scenario, reopen(scenario, 6))
            assertEquals(emptySet<Int>(), palette.itemsByColor.keys)
            val again = reopen(scenario, 4)
            assertEquals(setOf(id), palette.itemsByColor.keys)
            // and back in the canvas's colour layer (queued for its draw)
            assertTrue(again.imageRenderer.secondaryRenderer.pendingPoints.any { it.coloredInfo.regionId == id })
        }
    }

    @Test
    fun fillingTheLastRegionOpensTheCompletedRoute() {
        launch(5).use { scenario ->
            val view = open(scenario, 5)
            val (last, x, y) = region(view, true)
            // every other region is filled through the page's own fill callback, the last one by a tap
            compose.fillRegions(view) { it.regionId != last }
            tapPixel(view, x, y)
            assertEquals(100, palette.getCompletionPercent())
            compose.idleUntil { !view.isAttachedToWindow && ColorDetailScreen.isFinished == true }
            assertTrue(ColorDetailScreen.currentColorDetail!!.colorAttribute.hadPlay)
        }
    }

    @Test
    fun backShowsTheExitDialogWithThePercentageAndItsButtonLeaves() {
        launch(2).use { scenario ->
            val view = open(scenario, 2)
            compose.onNodeWithContentDescription("go back to tips-history collection tab").performClick()
            compose.waitForIdle()
            assertTrue(view.isAttachedToWindow)
            compose.onNodeWithText("Dialog color title").assertExists()
            compose.onNodeWithText("${palette.getCompletionPercent()}%").assertExists()
            compose.onNodeWithText("Dialog color exit").performClick()
            compose.idleUntil { !view.isAttachedToWindow }
        }
    }

    /** The progress bar's fractions (its indicator's range info) now on screen. */
    private fun barShown(): List<Float> = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.ProgressBarRangeInfo].current }

    @Test
    fun theProgressBarFollowsTheFills() {
        launch(7).use { scenario ->
            val view = open(scenario, 7)
            compose.idleUntil { barShown() == listOf(0f) }
            // about half the regions filled through the page's own fill callback
            compose.fillRegions(view, more = { palette.getCompletionPercent() < 50 })
            val percent = palette.getCompletionPercent()
            assertTrue(percent in 1..99)
            compose.idleUntil { barShown() == listOf(percent / 100f) }
        }
    }
}
