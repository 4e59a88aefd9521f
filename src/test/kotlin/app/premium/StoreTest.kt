/*
 * Opens the store by navigating to the OBSERVER route, then checks each plan label and each
 * hint-pack label with its price. The billing service answers nothing, so these are the code's
 * default plans and packs. A tap on a price then starts a buy that reaches no store. The paid hint
 * count read before the tap must be unchanged after it, and the user must still not be subscribed.
 */
package app.premium

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.billing.BillingHolder
import app.colorgame.HintManager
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
import org.robolectric.annotation.Config
import pelnoRia.ColorDetailScreen
import pelnoRia.ObserverHandle

/** The store (OBSERVER route) with the billing service answering nothing: the code's default plans and packs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StoreTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun storeListsThePlansAndHintPacksAndABuyThatReachesNoStoreGrantsNothing() {
        compose.idleUntil { shown("Daily") }
        // Navigation is run on the UI thread.
        compose.runOnUiThread { ColorDetailScreen.navigate(ObserverHandle.OBSERVER.route) }
        compose.idleUntil { shown("Weekly") }
        // Every label must be shown; the label is also the assertion message, so a failure names
        // the missing one.
        listOf("Weekly", "$4.99", "Monthly", "$9.99", "Yearly", "$49.99", "x10", "$0.99", "x25", "$1.99", "x100", "$5.99", "x250")
            .forEach { assertEquals(it, true, shown(it)) }
        // The paid hint count before the buy, for comparison afterwards.
        val hints = HintManager.getPayedHints()
        // Tapping the $0.99 price starts a buy.
        compose.onNodeWithText("$0.99").performClick()
        compose.waitForIdle()
        assertEquals(hints, HintManager.getPayedHints())
        assertFalse(BillingHolder.subscribed)
    }
}
