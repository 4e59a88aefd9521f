/*
 * Keeps one RewardAds object in step with its lifecycle owner. Create clears destroyed and
 * registers it with AdsHost, resume unpauses and retries a pending show, pause marks it paused and
 * inactive, and destroy marks it destroyed and unregisters it.
 */
package com.melnelia.mandalacolor.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import adunits.RewardAds
import adshost.AdsHost

class RewardAdsLifecycleObserver(private val ads: RewardAds) : DefaultLifecycleObserver {
    /**
     * Constant true, so registration and unregistration are never skipped.
     */
    private final val autoManage = true
    override fun onCreate(owner: LifecycleOwner) {
        ads.destroyed = false
        if (autoManage) AdsHost.registerRewardByLifecycleOwner(ads)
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
            AdsHost.unregisterRewardByLifecycleOwner(ads)
        }
    }
}
