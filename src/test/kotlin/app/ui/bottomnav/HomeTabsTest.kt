package app.ui.bottomnav

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The home shell against the server stand-in: the Library and Daily tabs and the exit on back. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    companion object {
        private val server = ContentServerProcess()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.start()
            System.setProperty("mandalacolor.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun libraryShowsTheServersCategoriesAndTheirPictures() {
        compose.idleUntil { shown("Animals") }
        compose.idleUntil { compose.onAllNodesWithTag("paint_item_image", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun dailyTabShowsTheMonthOfTodaysPicture() {
        compose.idleUntil { shown("Daily") && shown("Animals") }
        compose.onNodeWithText("Daily").performClick()
        val month = compose.activity.resources.getStringArray(R.array.months)[LocalDate.now().monthValue - 1]
        compose.idleUntil { shown(month) }
    }

    @Test
    fun backOnHomeAsksOnceThenLeaves() {
        compose.idleUntil { shown("Daily") }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertEquals(compose.activity.getString(R.string.exit_app_tips), ShadowToast.getTextOfLatestToast())
        assertTrue(!compose.activity.isFinishing)
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
    }
}
