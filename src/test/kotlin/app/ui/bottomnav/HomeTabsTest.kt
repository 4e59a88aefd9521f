/*
 * Runs MainActivity against a content server child process started once for the class, and drives
 * the home shell through text and test-tag lookups: the Library tab's categories and picture grid,
 * paging by scrolling, a category load that fails while the server is stopped, the Daily tab, and
 * back presses. Each wait goes through idleUntil, which moves Compose's and the main looper's
 * clocks, so every check polls until it holds or fails after 60 s. A test that stops the server
 * starts it again before it ends, so later tests find it up.
 */
package app.ui.bottomnav

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.pictures
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pelnoRia.ColorDetailScreen
import java.time.LocalDate

/** The home shell against the server stand-in: the Library and Daily tabs, tapping a picture, and the exit on back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class HomeTabsTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Substring matching lets a label inside a longer text count, such as the month name within
     * the Daily tab's heading.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun libraryShowsTheServersCategoriesAndTheirPicturesAndOpensOne() {
        compose.idleUntil { shown("Animals") }
        compose.idleUntil { compose.pictures().fetchSemanticsNodes().size > 1 }
        // The second tile is expected to open mandala_002, which is checked through the detail the
        // colouring page selects rather than through the screen.
        compose.pictures()[1].performClick()
        compose.idleUntil { ColorDetailScreen.currentColorDetail?.paintId == "mandala_002" }
    }

    @Test
    fun scrollingToTheGridsEndLoadsTheNextPage() {
        compose.idleUntil { shown("Animals") && compose.pictures().fetchSemanticsNodes().isNotEmpty() }
        val grid = compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // For You's first page holds 42 of the server's 60 pictures
        grid.performScrollToIndex(41)
        // Index 59 exists only once the second page has been appended, so each failed scroll is
        // caught and retried until the grid holds all 60.
        compose.idleUntil { runCatching { grid.performScrollToIndex(59) }.isSuccess }
    }

    @Test
    fun aCategoryThatFailsToLoadOffersRetry() {
        compose.idleUntil { shown("Animals") && compose.pictures().fetchSemanticsNodes().isNotEmpty() }
        server.stop()
        compose.onNodeWithText("Animals").performClick()
        compose.idleUntil { shown("Retry") }
        // The restarted server uses the same port, so the app's base URL still points at it.
        server.start()
        compose.onNodeWithText("Retry").performClick()
        compose.idleUntil { compose.pictures().fetchSemanticsNodes().isNotEmpty() && !shown("Retry") }
    }

    @Test
    fun dailyTabShowsTheMonthOfTodaysPictureAndOpensIt() {
        compose.idleUntil { shown("Daily") && shown("Animals") }
        compose.onNodeWithText("Daily").performClick()
        // monthValue runs from 1 to 12 and the array is zero-based, so March gives 3 - 1 = index
        // 2.
        val month = compose.activity.resources.getStringArray(R.array.months)[LocalDate.now().monthValue - 1]
        compose.idleUntil { shown(month) }
        compose.onNodeWithText("Open").performClick()
        compose.idleUntil { ColorDetailScreen.currentColorDetail?.paintId == "mandala_001" }
    }

    @Test
    fun backOnHomeAsksOnceThenLeaves() {
        compose.idleUntil { shown("Daily") }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        // The first back is consumed by the exit prompt, which shows a toast and leaves the
        // activity running; the second back finishes it.
        assertEquals(compose.activity.getString(R.string.exit_app_tips), ShadowToast.getTextOfLatestToast())
        assertTrue(!compose.activity.isFinishing)
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
    }
}
