package app.debug2

import android.text.format.Formatter
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.color.model.ColorFileCache
import app.dispatch2.FileUtils
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import pelnoRia.ColorDetailScreen
import pelnoRia.DetailScreen

/** Settings' version row (50 quick taps) opens the quick-action dialog, whose typed text is the debug password (ColorJNI.debugPassword()); the panel shows the level cache size. */
@RunWith(RobolectricTestRunner::class)
class DebugPanelTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun unsetPassword() {
        System.clearProperty("colorjni.debugPassword")
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun enter(password: String) {
        compose.onNodeWithText("2.0.6").performClick()
        Thread.sleep(520)
        compose.idleUntil { shown("快捷动作") }
        if (password.isNotEmpty()) compose.onNode(hasSetTextAction()).performTextInput(password)
        compose.onNodeWithText("设置关卡").performClick()
        compose.idleUntil { !shown("快捷动作") }
        compose.waitForIdle()
    }

    @Test
    fun thePasswordCheckOpensTheDebugPanelOnlyWithTheRightPassword() {
        compose.idleUntil { shown("Daily") }
        ColorDetailScreen.navigate(DetailScreen.SETTING.route)
        compose.idleUntil { shown("2.0.6") }
        // taps 0.5 s (the click throttle) to 3 s apart: the first starts the count, the 50th after it opens the
        // dialog, and later ones open it at once
        compose.onNodeWithText("2.0.6").performScrollTo()
        repeat(50) {
            compose.onNodeWithText("2.0.6").performClick()
            Thread.sleep(520)
        }
        compose.waitForIdle()
        assertFalse(shown("快捷动作"))
        // unset, the native password matches nothing, not even an empty entry
        enter("")
        assertFalse(shown("Debug 设置"))
        System.setProperty("colorjni.debugPassword", "2468")
        enter("1357")
        assertFalse(shown("Debug 设置"))
        // a level's files of 3 MB: the panel's level cache size counts them once
        File(ColorFileCache.getInternalDir("level"), "level_origin").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(3_000_000))
        enter("2468")
        compose.idleUntil { shown("Debug 设置") }
        assertTrue(shown(Formatter.formatFileSize(compose.activity, FileUtils.dirSize(File(ColorFileCache.getInternalDir(""))))))
        compose.onNodeWithText("测试广告").performScrollTo().performClick()
        compose.idleUntil { shown("广告测试") }
    }
}
