package app.colorgame

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.color.model.ColorFileCache
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.ContentServerProcess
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

    private fun open(scenario: ActivityScenario<MainActivity>): ColorView {
        compose.idleUntil { ColorDetailScreen.currentColorDetail?.paintId == "mandala_001" }
        compose.idleUntil { palette.currentId == "mandala_001" && palette.detail != null && palette.currentItem != null }
        var view: ColorView? = null
        compose.idleUntil {
            scenario.onActivity { view = find(it.window.decorView) }
            view?.let { it.width > 0 && it.imageRenderer.mainRenderer.camera.dirty } == true
        }
        return view!!
    }

    private fun find(v: View): ColorView? = v as? ColorView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    private fun launch() = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse("mandalacolor://com.melnelia.mandalacolor?type=color&id=1"))
            .setClassName("com.melnelia.mandalacolor", MainActivity::class.java.name)
    )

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
        val map = File(ColorFileCache.getRegionPath("mandala_001")).inputStream().use { BitmapFactory.decodeStream(it) }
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
        launch().use { scenario ->
            open(scenario)
            assertTrue(palette.detail!!.colorList.size() > 0)
            assertTrue(palette.detail!!.groupList.size() > 1)
        }
    }

    @Test
    fun aTapFillsARegionOfTheSelectedColourAndNotAnother() {
        launch().use { scenario ->
            val view = open(scenario)
            val (_, ox, oy) = region(view, false)
            tapPixel(view, ox, oy)
            assertTrue(palette.itemsByColor.isEmpty())
            val (id, x, y) = region(view, true)
            tapPixel(view, x, y)
            assertEquals(setOf(id), palette.itemsByColor.keys)
        }
    }
}
