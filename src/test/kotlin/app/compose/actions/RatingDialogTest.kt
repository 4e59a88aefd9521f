/*
 * Renders RatingDialogContent2 alone with the test's own state holders and a paused Compose clock,
 * then taps stars and advances time by hand. A star tap sets the star count at once; the report to
 * the callback and the closed flag follow only after a delay that lies between 400 and 600 ms,
 * traced by the clock steps.
 */
package app.compose.actions

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rating dialog (RatingDialogContent2 around RatingDialogContent): a tapped star fills, then after its delay the dialog's flag is set and the count reported. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class RatingDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aTappedStarFillsThenClosesAndReportsItsCountAfterItsDelay() {
        val rated = mutableListOf<Int>()
        val closed = mutableStateOf(false)
        val stars = mutableIntStateOf(0)
        // Time moves only through advanceTimeBy, so the delay can be stepped.
        compose.mainClock.autoAdvance = false
        compose.setContent { RatingDialogContent2(rememberCoroutineScope(), { rated += it }, stars, closed) }
        compose.onNodeWithText("Enjoying the app? Rate us").assertExists()
        // All clickables except the close button are the stars, in order: index 1 is the second
        // star.
        val starButtons = { compose.onAllNodes(hasClickAction() and !hasTestTag("close_rating_dialog_button")) }
        starButtons()[1].performClick()
        assertEquals(2, stars.intValue)
        compose.mainClock.advanceTimeBy(400)
        // At 400 ms nothing is reported yet.
        assertEquals(listOf<Int>(), rated)
        compose.mainClock.advanceTimeBy(200)
        // By 600 ms the count of 2 is reported once and the dialog is flagged closed.
        assertEquals(listOf(2), rated)
        assertEquals(true, closed.value)
        // Index 4, the fifth star, sets 5 and, 600 ms later, appends a second report.
        starButtons()[4].performClick()
        assertEquals(5, stars.intValue)
        compose.mainClock.advanceTimeBy(600)
        assertEquals(listOf(2, 5), rated)
    }
}
