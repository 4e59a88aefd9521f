/*
 * Keeps one InterstitialAds object in step with its lifecycle owner. Create clears destroyed and
 * registers it with AdsHost, resume unpauses and retries a pending show, pause marks it paused and
 * inactive, and destroy marks it destroyed and unregisters it.
 */
package com.melnelia.mandalacolor.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import adunits.InterstitialAds
import adshost.AdsHost

class InterstitialAdsLifecycleObserver(private val ads: InterstitialAds) : DefaultLifecycleObserver {
    /**
     * Constant true, so the register and unregister branches always run.
     */
    private final val autoManage = true
    override fun onCreate(owner: LifecycleOwner) {
        ads.destroyed = false
        if (autoManage) AdsHost.registerInterstitialByActivity(ads)
    }

    override fun onResume(owner: LifecycleOwner) {
        ads.paused = false
        if (ads.pendingShow) {
            ads.showAd(false)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        ads.paused = true
        ads.setActive(false)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        ads.destroyed = true
        if (autoManage) {
            ads.setActive(true)
            AdsHost.unregisterInterstitialByActivity(ads)
        }
    }
}
