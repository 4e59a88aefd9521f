/*
 * Pinches the colouring page and checks that a zoom-back icon appears and that its tap resets the
 * zoom. The zoom is read from the main renderer's camera matrix: zoomed means it is not the
 * identity. The icon is found as the one clickable node whose id is new after the pinch, so the
 * test depends on no label of its own; after the tap the page must return to the unzoomed matrix
 * and the same clickable set as before.
 */
package app.colorgame

import android.os.SystemClock
import android.view.MotionEvent
import app.guide.EnumUtils
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.awaitColorPage
import com.melnelia.mandalacolor.colorPageIntent
import com.melnelia.mandalacolor.idleUntil
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The colouring page's zoom-back icon (app/colorgame/ZoomOverlay.kt), the page opened through the deep link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ZoomBackTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Node ids as a set, so the difference with an earlier call gives exactly the nodes added.
     */
    private fun clickables() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }.toSet()

    /**
     * Reads the matrix while holding its lock.
     */
    private fun zoomed(view: ColorView) = view.imageRenderer.mainRenderer.camera.matrix.let { synchronized(it) { !it.isIdentity } }

    /** Two fingers about the canvas's centre spread from 200 to 400 px apart, as a user's pinch does. */
    private fun pinch(view: ColorView) {
        val t = SystemClock.uptimeMillis()
        // Every event shares time t; pointer 0 sits half to the left of the centre and pointer 1
        // half to the right, so half 100 puts them 200 px apart and half 200 puts them 400 px
        // apart.
        fun event(action: Int, half: Float, fingers: Int) = MotionEvent.obtain(t, t, action, fingers,
            Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(fingers) { MotionEvent.PointerCoords().apply { x = view.width / 2f + if (it == 0) -half else half; y = view.height / 2f } },
            0, 0, 1f, 1f, 0, 0, 0, 0)
        // Puts pointer index 1 into the action bits, marking the second finger as the one going
        // down or up.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        compose.runOnUiThread {
            // Down, second finger down, spread, second finger up, first finger up: the full pinch
            // order a gesture detector expects.
            view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100f, 1))
            view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or second, 100f, 2))
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200f, 2))
            view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or second, 200f, 2))
            view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 200f, 1))
        }
    }

    @Test
    fun aZoomedPageShowsTheZoomBackIconWhoseTapResetsTheZoom() {
        // the user guide (remote flag) is off, so it never covers the page and takes the taps
        EnumUtils.userGuideChecked = true
        // With the flag already checked and off, the guide neither loads nor covers the page.
        EnumUtils.userGuideValue = false
        ActivityScenario.launch<MainActivity>(colorPageIntent(8)).use { scenario ->
            val view = compose.awaitColorPage(scenario, 8)
            compose.waitForIdle()
            // The page must start unzoomed, or the reset proves nothing.
            assertFalse(zoomed(view))
            val before = clickables()
            pinch(view)
            // the icon is the one clickable node that the zoom adds to the page
            compose.idleUntil { zoomed(view) && (clickables() - before).size == 1 }
            // single fails if the zoom added anything but the one icon.
            val icon = (clickables() - before).single()
            compose.onNode(SemanticsMatcher("zoom-back icon") { it.id == icon }).performClick()
            // Both the identity matrix and the original clickable set must come back.
            compose.idleUntil { !zoomed(view) && clickables() == before }
        }
    }
}
