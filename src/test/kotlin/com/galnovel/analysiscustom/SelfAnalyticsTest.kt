package com.galnovel.analysiscustom

import androidx.test.core.app.ApplicationProvider
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.idleLooperUntil
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * B8 self-analytics: the client (AnalysisCustom, attribution/AttributionReporter.kt, app/network/ApiClient.kt) posts
 * its event batches to the URL of its setting, which the server stand-in logs.
 */
@RunWith(RobolectricTestRunner::class)
class SelfAnalyticsTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    private fun posted() = File("target/content-server-${server.port}.log").readLines().filter { "self-analytics POST" in it }

    @Test
    fun anEventReachesTheSelfAnalyticsUrl() {
        AnalysisCustom.init(ApplicationProvider.getApplicationContext(), 1, "")
        AnalysisCustom.setNetworkUrl("${server.baseUrl}self/")
        AnalysisCustom.setUploadItemCount(2)
        AnalysisCustom.start()  // its open_app event waits for a second one
        AnalysisCustom.pushEvent("color_finish", "{\"id\":3}")
        idleLooperUntil { posted().any { "/self/" in it && "open_app" in it && "color_finish" in it } }
    }
}
