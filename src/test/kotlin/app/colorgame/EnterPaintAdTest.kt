package app.colorgame

import ads.interstitial.AdCounters
import ads.interstitial.AdManagers
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.colorPageIntent
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B7: entering the colouring page asks the interstitial manager for the `enter_paint` ad (the ads stand-in answers no fill). */
@RunWith(RobolectricTestRunner::class)
class EnterPaintAdTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun openingAPictureAsksForEnterPaint() {
        // past the new-user grace (more than 3 pictures opened), no interstitial or rewarded ad shown yet
        ColorGameStats.cachedOpenedCount = 10
        AdCounters.cachedLongA = 0L
        AdCounters.cachedLongB = 0L
        ActivityScenario.launch<MainActivity>(colorPageIntent(2)).use {
            compose.idleUntil { AdManagers.interstitial?.currentScene == "enter_paint" }
        }
    }
}
