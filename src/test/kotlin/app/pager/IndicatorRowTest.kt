/*
 * Renders indicatorRow with four dots in a bare ComponentActivity, draws the window into a bitmap
 * with native graphics and finds the selected dot by its white pixels. The page and the scroll
 * offset reach the row through two StateFlows, so each measurement sets them, waits for
 * recomposition and then redraws. The screen is mdpi, so sizes in dp and positions in pixels
 * match.
 */
package app.pager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The share dialog's page dots: the selected (white) dot stands over the dot of the pager's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-mdpi")
class IndicatorRowTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /** The x centre of the white pixels in the row's middle line. */
    private val page = MutableStateFlow(0)
    private val offset = MutableStateFlow(0f)

    /**
     * Finds the first row with any white pixel, moves 2 rows down into the dot and returns the
     * midpoint between the first and last white pixel there; this expects only the selected dot to
     * be white.
     */
    private fun selectedDotCentre(page: Int, offset: Float): Int {
        this.page.value = page
        this.offset.value = offset
        compose.waitForIdle()
        val root = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { root.draw(Canvas(bitmap)) }
        val y = (0 until bitmap.height).first { row -> (0 until bitmap.width).any { bitmap.getPixel(it, row) == Color.WHITE } } + 2
        val white = (0 until bitmap.width).filter { bitmap.getPixel(it, y) == Color.WHITE }
        return (white.first() + white.last()) / 2
    }

    @Test
    fun theSelectedDotFollowsThePageAndItsScroll() {
        val size = compose.activity.resources.getDimensionPixelSize(com.melnelia.mandalacolor.R.dimen.share_or_save_pager_indicator_size)
        // The dot size plus the spacing of 8 passed below is the distance between dot centres. For
        // example, a 10 px dot makes a step of 18.
        val step = size + 8
        compose.setContent { indicatorRow(4, offset, page, Modifier, 8f) }
        val first = selectedDotCentre(0, 0f)
        assertEquals(first + 2 * step, selectedDotCentre(2, 0f))
        // half-way from page 2 to page 3
        assertEquals(first + 2 * step + step / 2, selectedDotCentre(2, 0.5f))
    }
}
