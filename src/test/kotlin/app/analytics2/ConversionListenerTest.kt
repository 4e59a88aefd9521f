package app.analytics2

import analytics.appsflyer.AppsFlyerAnalytics
import app.kvstore.SelfAnalysisStore
import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * B8 attribution: the AppsFlyer conversion listener, made as AppsFlyerAnalytics.init makes it, stores
 * a non-organic install's source (a missing field as ""), any letter case of "organic" as organic, and
 * hands first-launch data on as a deep link only every other time.
 */
@RunWith(RobolectricTestRunner::class)
class ConversionListenerTest {
    @Test
    fun conversionDataIsStoredAndFirstLaunchLinksAlternate() {
        val appsFlyer = AppsFlyerAnalytics()
        val listener = EventTracker().apply {
            primaryRef = AppsFlyerLib.getInstance()
            secondaryRef = RuntimeEnvironment.getApplication()
            cacheRef = appsFlyer
        }
        val store = SelfAnalysisStore.shared
        listener.onConversionDataSuccess(mutableMapOf("af_status" to "Non-organic", "media_source" to "net", "is_first_launch" to true))
        assertFalse(store.getBoolean("organic_from_af", true))
        assertEquals("net", store.getString("media_source", null))
        assertEquals("", store.getString("media_campaign", null))
        assertTrue(appsFlyer.deepLinkHandled)

        listener.onConversionDataSuccess(mutableMapOf("af_status" to "ORGANIC", "is_first_launch" to true))
        assertTrue(store.getBoolean("organic_from_af", false))
        assertFalse(appsFlyer.deepLinkHandled)
    }
}
