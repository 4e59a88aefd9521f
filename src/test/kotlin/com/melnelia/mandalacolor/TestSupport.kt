package com.melnelia.mandalacolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.test.core.app.ActivityScenario
import app.color.model.ColorRegion
import app.colorgame.PaintSingletons
import click.ClickGuard
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import pelnoRia.ColorDetailScreen
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration

/**
 * The content server stand-in (stubs/server/ContentServer.java) as a child process of a test class (a class rule), on
 * a free port, with the app pointed at it (`mandalacolor.baseUrl`); `startFirst = false` leaves it down until [start].
 */
class ContentServerProcess(private val startFirst: Boolean = true) : ExternalResource() {
    val port = ServerSocket(0).use { it.localPort }
    val baseUrl = "http://127.0.0.1:$port/"
    private var process: Process? = null

    fun start() = apply {
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(java, "stubs/server/ContentServer.java", "$port")
            .redirectErrorStream(true).redirectOutput(File("target/content-server-$port.log")).start()
        val end = System.currentTimeMillis() + 60_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < end) { "content server did not start" }
            Thread.sleep(200)
        }
    }

    fun stop() {
        process?.apply { destroy(); waitFor() }
    }

    override fun before() {
        System.setProperty("mandalacolor.baseUrl", baseUrl)
        if (startFirst) start()
    }

    override fun after() = stop()
}

/**
 * Moves both clocks of a Robolectric Compose test in 50 ms steps until [condition] holds: Compose's clock (its
 * effects' delays) and the main looper's (the view models' delays), which only move when a test moves them.
 */
fun ComposeTestRule.idleUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) =
    idleLooperUntil(timeoutMs, { mainClock.advanceTimeBy(50) }, condition)

/** Moves the main looper's clock (and whatever [alsoMove] moves) in 50 ms steps until [condition] holds. */
fun idleLooperUntil(timeoutMs: Long = 60_000, alsoMove: () -> Unit = {}, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        alsoMove()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/**
 * MainActivity's launch intent for the deep link that opens picture [id] (`type=color`), as a tapped link gives it.
 * The app drops a picture open within 500 ms (wall clock) of the last accepted one (click/ClickGuard in selectColor),
 * which an earlier test's open can be on a fast machine: so it waits those 500 ms out first, as a user's next open would.
 */
fun colorPageIntent(id: Int): Intent {
    Thread.sleep((ClickGuard.lastClickTime + 500 - System.currentTimeMillis()).coerceIn(0, 500))
    return Intent(Intent.ACTION_VIEW, Uri.parse("mandalacolor://com.melnelia.mandalacolor?type=color&id=$id"))
        .setClassName("com.melnelia.mandalacolor", MainActivity::class.java.name)
}

/** How many images the device's pictures (MediaStore) hold. */
fun savedImages(context: Context): Int =
    context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

/** Waits for the share sheet that [activity] starts and gives the intent it offers (the app's `ACTION_SEND`). */
fun ComposeTestRule.awaitSharedIntent(activity: Activity): Intent {
    var chooser: Intent? = null
    idleUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
    return chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
}

/** The colouring page's canvas in a window's view tree, if it stands there. */
fun findColorView(v: View): ColorView? = v as? ColorView
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findColorView(g.getChildAt(it)) } }

/**
 * Waits until picture [id] stands open on the colouring page of [scenario]'s activity (its detail chosen, the palette
 * bound, the canvas laid out with its camera fitted) and gives the canvas.
 */
fun ComposeTestRule.awaitColorPage(scenario: ActivityScenario<MainActivity>, id: Int): ColorView {
    val paintId = "mandala_%03d".format(id)
    val palette = PaintSingletons.defaultListener
    idleUntil { ColorDetailScreen.currentColorDetail?.paintId == paintId }
    idleUntil { palette.currentId == paintId && palette.detail != null && palette.currentItem != null }
    var view: ColorView? = null
    idleUntil {
        scenario.onActivity { view = findColorView(it.window.decorView) }
        view?.let { it.width > 0 && it.imageRenderer.mainRenderer.camera.dirty } == true
    }
    return view!!
}

/** Fills in turn, while [more] holds, the open page's regions that [which] picks, through the page's own fill callback. */
fun ComposeTestRule.fillRegions(view: ColorView, more: () -> Boolean = { true }, which: (ColorRegion) -> Boolean = { true }) {
    val regions = PaintSingletons.defaultListener.detail!!.colorList
    runOnUiThread {
        (0 until regions.size()).asSequence().map { regions.valueAt(it) }.filter(which).takeWhile { more() }.forEach {
            view.listener!!.onRegionFilled(Color.rgb(it.colorId, it.regionId / 256, it.regionId % 256), it.defaultX, it.defaultY)
        }
    }
}

/** The picture tiles on screen (a node collection keeps the nodes of its first fetch, so each look makes a new one). */
fun ComposeTestRule.pictures() = onAllNodesWithTag("paint_item_image", useUnmergedTree = true)
