package app.tips

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.awaitColorPage
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.pictures
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The colouring page's loading page (app/tips/ColorDetailDialog.kt's LoadingBox, its content app/tips/ImageComposables.kt):
 * a picture whose download fails shows the Oops / Retry column; Retry, with the server back, loads the picture and the
 * loading page goes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class LoadingPageTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aFailedDownloadShowsRetryWhichLoadsThePictureOnceTheServerIsBack() {
        compose.idleUntil { compose.pictures().fetchSemanticsNodes().isNotEmpty() }
        server.stop()
        // the picture's tap is guarded too (500 ms after an earlier test's open)
        Thread.sleep(500)
        compose.pictures()[0].performClick()
        compose.idleUntil { shown("Load error tips") && shown("Retry") }
        server.start()
        // Retry is a guarded tap: keep it clear of the picture's tap by the guard's 500 ms
        Thread.sleep(500)
        compose.onAllNodesWithText("Retry").onLast().performClick()
        compose.awaitColorPage(compose.activityRule.scenario, 1)
        compose.idleUntil { !shown("Load error tips") && !shown("Retry") }
    }
}
