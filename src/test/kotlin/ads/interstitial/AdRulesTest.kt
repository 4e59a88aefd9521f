package ads.interstitial

import android.os.Bundle
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.billing.BillingHolder
import app.colorgame.ColorGameStats
import app.colorgame.StateObserver
import app.config.RemoteConfigManager
import app.lifecycle.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad managers' rules: premium, the new-user grace, the interstitial interval and the rewarded cool-down, the resume ad. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {
    private val now get() = System.currentTimeMillis()

    @After
    fun unsubscribe() {
        BillingHolder.subscribed = false
    }

    /** show() sets the scene only when it goes on to show or load, so a blocked call leaves it null. */
    private fun interstitialAsked(setUp: () -> Unit): String? {
        setUp()
        return InterstitialManager().apply { show("enter_paint", false) }.currentScene
    }

    @Test
    fun anInterstitialIsAskedForOnlyPastEachGate() {
        AppConfig.sessionState.sessionStart = now
        ColorGameStats.cachedOpenedCount = 10
        AdCounters.cachedLongA = 0L
        AdCounters.cachedLongB = 0L
        assertNull(interstitialAsked { BillingHolder.subscribed = true })
        BillingHolder.subscribed = false
        // a new user (3 pictures or fewer, in the first 3 minutes) sees none
        assertNull(interstitialAsked { ColorGameStats.cachedOpenedCount = 3 })
        ColorGameStats.cachedOpenedCount = 4
        // 30 s between interstitials
        assertNull(interstitialAsked { AdCounters.cachedLongA = now - 29_000 })
        // 90 s after a rewarded ad
        assertNull(interstitialAsked { AdCounters.cachedLongA = now - 31_000; AdCounters.cachedLongB = now - 89_000 })
        val manager = InterstitialManager()
        ads.facade.AdsFacade.addInterstitialListener(manager)
        AdCounters.cachedLongB = now - 91_000
        manager.show("enter_paint", false)
        assertEquals("enter_paint", manager.currentScene)
        // nothing was ready: a load went out, answered no fill, and another is due 2 s later
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.pendingShow)
    }

    @Test
    fun aShownInterstitialIsReportedShownThenDismissedToItsListeners() {
        val manager = InterstitialManager()
        // the colouring page's listener (PricingUpdateAction): its state is true while an interstitial shows
        val showing = mutableStateOf(false)
        val observer = StateObserver(showing)
        manager.addListener(observer)
        // the ad bridge's display and hide callbacks, with the id the manager's show handed it
        manager.onAdShown(manager.adRequestId, Bundle())
        assertTrue("shown: the page's ad state", showing.value)
        manager.onAdClosed(manager.adRequestId, Bundle())
        assertFalse("closed: the page's ad state", showing.value)
    }

    @Test
    fun premiumAsksForNoRewardedAdAndNoFillIsRetried() {
        // the scene is set only past the premium and debug switches
        BillingHolder.subscribed = true
        assertNull(RewardAdManager().apply { tryShowAd("hint") }.scene)
        BillingHolder.subscribed = false
        val manager = RewardAdManager()
        ads.facade.AdsFacade.addRewardAdListener(manager)
        manager.tryShowAd("hint")
        assertEquals("hint", manager.scene)
        // nothing was ready: a load went out, answered no fill, and a retry is due 2 s later
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.retryScheduled)
    }

    @Test
    fun backFromALongEnoughPauseAsksForTheResumeInterstitial() {
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle = LifecycleRegistry(this)
        }
        val observer = RewardLifecycleObserver(owner.lifecycle, 0)
        AppConfig.sessionState.sessionStart = -1L
        AdCounters.cachedLongA = 0L
        AdCounters.cachedLongB = 0L
        RemoteConfigManager.interstitialAdResumeTrigger = true
        AdManagers.interstitial = InterstitialManager()
        AdManagers.pausedAt = now - 119_000
        observer.onResume(owner)
        assertNull(AdManagers.interstitial!!.currentScene)
        AdManagers.pausedAt = now - 121_000
        observer.onResume(owner)
        assertEquals("resume_paint", AdManagers.interstitial!!.currentScene)
    }
}
