package com.melnelia.mandalacolor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import app.colordetail3.finishedWork
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.PrintStream

/**
 * The README's start command: the host's part only. Starts MainActivity through the manifest for
 * `start.seconds` (optionally with the deep link `start.uri` or the launch extras `start.extras`, `|`-separated `key=value`,
 * and with picture N stored as a finished work first, `start.finished=N`;
 * optionally then taps, in turn, each item of `start.taps` (`|`-separated: a node's text or content description, an
 * `x,y` position in dp on the topmost window, or `type:TEXT` to type TEXT into the first text field), waiting
 * `start.pause` seconds (3) after each), then writes the window (a 1080x1920 phone) as `start.out`/screen.png and the app's log as
 * `start.out`/app.log. Asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun runFor(seconds: Long) {
        val end = System.currentTimeMillis() + 1000L * seconds
        compose.idleUntil(1000L * seconds + 60_000) { System.currentTimeMillis() >= end }
    }

    private fun draw(scenario: ActivityScenario<MainActivity>): Bitmap {
        lateinit var bitmap: Bitmap
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // a dialog stands in a window of its own: each later window is drawn over the activity's, dimmed as it asks
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val views = ReflectionHelpers.getField<List<View>>(global, "mViews")
            val params = ReflectionHelpers.getField<List<WindowManager.LayoutParams>>(global, "mParams")
            views.forEachIndexed { i, view ->
                if (view === root || !view.isShown) return@forEachIndexed
                if (params[i].flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params[i].dimAmount * 255).toInt(), 0, 0, 0))
                // Robolectric places every window at 0,0: a centred one (a dialog's) is drawn centred, as on a device
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                if (params[i].gravity and Gravity.CENTER == Gravity.CENTER) {
                    at[0] += (root.width - view.width) / 2
                    at[1] += (root.height - view.height) / 2
                }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                view.draw(canvas)
                canvas.restore()
            }
        }
        return bitmap
    }

    private fun tap(target: String) {
        val position = Regex("""(\d+(?:\.\d+)?),(\d+(?:\.\d+)?)""").matchEntire(target)
        when {
            target.startsWith("type:") -> compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(target.removePrefix("type:"))
            position != null -> compose.onAllNodes(isRoot()).onLast().performTouchInput {
                click(Offset(position.groupValues[1].toFloat().dp.toPx(), position.groupValues[2].toFloat().dp.toPx()))
            }
            compose.onAllNodesWithText(target).fetchSemanticsNodes().isNotEmpty() ->
                compose.onAllNodesWithText(target).onFirst().also { runCatching { it.performScrollTo() } }.performClick()
            else -> compose.onAllNodesWithContentDescription(target).onFirst().performClick()
        }
        runFor(System.getProperty("start.pause", "3").toLong())
    }

    @Test
    fun start() {
        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        ShadowLog.stream = PrintStream(File(out, "app.log"))
        // another window size, e.g. `start.qualifiers=w320dp-h470dp` (Robolectric's default)
        System.getProperty("start.qualifiers")?.takeIf { it.isNotEmpty() }?.let { RuntimeEnvironment.setQualifiers(it) }
        // picture N stored as a finished work before the start, as the colouring page stores one: `start.finished=1`
        System.getProperty("start.finished")?.takeIf { it.isNotEmpty() }?.let { finishedWork(System.getProperty("mandalacolor.baseUrl"), "mandala_%03d".format(it.toInt()), it.toLong()) }
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.melnelia.mandalacolor", MainActivity::class.java.name)
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
        // launch extras, as a tapped push notification gives them: `start.extras='action=color|detail=3'`
        System.getProperty("start.extras")?.split('|')?.filter { '=' in it }?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            runFor(System.getProperty("start.seconds", "5").toLong())
            // `TARGET*N` taps TARGET N times (e.g. Settings' version row: `2.0.6*51`)
            System.getProperty("start.taps")?.split('|')?.filter { it.isNotEmpty() }?.forEach { item ->
                val times = Regex("""(.+)\*(\d+)""").matchEntire(item)?.groupValues
                repeat(times?.get(2)?.toInt() ?: 1) { tap(times?.get(1) ?: item) }
            }
            // a toast has no window here: the last one's text goes to the console
            ShadowToast.getTextOfLatestToast()?.let { println("start: last toast: $it") }
            // Robolectric draws no frames by itself: a first drawing starts the pictures' fade-ins.
            draw(scenario)
            runFor(1)
            File(out, "screen.png").outputStream().use { draw(scenario).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("start: wrote ${File(out, "screen.png").absolutePath} and app.log")
    }
}
