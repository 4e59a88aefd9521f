/*
 * Forwards lifecycle events to AdsHost and sets up the interstitial and reward ad objects. On
 * create, each object is built, given its own observer on the passed lifecycle and stored in
 * AdsInstances; on destroy, both slots are cleared.
 */
package com.melnelia.mandalacolor.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.amazon.device.ads.iupqs_2
import adunits.InterstitialAds
import adunits.RewardAds
import scheduler.DelayedTaskScheduler
import adinstances.AdsInstances
import adshost.AdsHost

/**
 * Ads 生命周期观察者
 */
class AdsLifecycleObserver(private val lifecycle: Lifecycle?) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        AdsHost.onCreate()
        var interstitialAds = InterstitialAds()
        // An observer added during onCreate is brought up to the current state, so its onCreate
        // runs right away; with a null lifecycle the ads are stored but never observed.
        lifecycle?.addObserver(InterstitialAdsLifecycleObserver(interstitialAds))
        AdsInstances.interstitialAds = interstitialAds
        var rewardAds = RewardAds()
        lifecycle?.addObserver(RewardAdsLifecycleObserver(rewardAds))
        AdsInstances.rewardAds = rewardAds
        DelayedTaskScheduler.schedule(iupqs_2(2), 1000)
    }

    override fun onResume(owner: LifecycleOwner) {
        AdsHost.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        AdsHost.onPause()
    }


    override fun onDestroy(owner: LifecycleOwner) {
        AdsHost.onDestroy()
        AdsInstances.interstitialAds = null
        AdsInstances.rewardAds = null
    }
}
