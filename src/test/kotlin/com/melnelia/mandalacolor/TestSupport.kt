package com.melnelia.mandalacolor

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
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
