package com.galnovel.analysiscustom

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * B8 self-analytics: with its URL setting (`colorjni.selfDataUrl`, and the id `colorjni.selfDataId`), the events that
 * the screens log reach the self-analytics client (AnalysisCustom, attribution/AttributionReporter.kt,
 * app/network/ApiClient.kt), which posts them in batches to that URL; the server stand-in logs them.
 */
@RunWith(RobolectricTestRunner::class)
class SelfAnalyticsTest {
    companion object {
        val server = ContentServerProcess()

        @ClassRule @JvmField
        val rules: RuleChain = RuleChain.outerRule(server).around(object : ExternalResource() {
            override fun before() {
                System.setProperty("colorjni.selfDataUrl", "${server.baseUrl}self/")
                System.setProperty("colorjni.selfDataId", "1")
            }
        })
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun posted() = File("target/content-server-${server.port}.log").readLines().filter { "self-analytics POST /self/" in it }

    @Test
    fun theLibrarysEventsReachTheSelfAnalyticsUrl() {
        val events = listOf("color_show", "library_page_display")
        compose.idleUntil { posted().let { lines -> events.all { event -> lines.any { "\"event_name\":\"$event\"" in it } } } }
    }
}
