/*
 * Runs one of many small tasks, chosen by an integer kind fixed at construction, so that a single
 * Runnable class covers them all. run() casts the target to the type its kind expects, then either
 * calls a method on it or passes it to a static helper; most kinds do nothing more than that one
 * forwarding call. Any kind outside codes 0 through 28 falls into the last branch, which treats
 * the target as a DivRuntimeHost and flushes its pending variable value. A target of the wrong
 * type makes the cast throw ClassCastException when run() is called, not when the task is built.
 */
package com.renlarix.sdk

import com.monetization.ads.mediation.banner.d
import com.monetization.ads.mediation.banner.e
import com.pubmatic.sdk.common.OpenWrapSDKInitializer
import com.pubmatic.sdk.common.OpenWrapSDKInitializerImpl
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.BaseAd
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout
import coroutine.jobs.CoroutineRunner
import div.runtime.DivRuntimeHost
import scheduling.DeferredAction
import variables.VariableStore
import java.util.concurrent.atomic.AtomicMarkableReference

// Runnable whose work is chosen by [kind]; [target] is the object each kind acts on.
class iLlll1lIIL_2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Exactly one branch runs per call, and no branch falls through into another.
            KIND_INTERSTITIAL_AD_RUN -> {
                val ad = target as RenlaRixInterstitialAd
                RenlaRixInterstitialAd.IIILLlIi1IilI(ad)
            }
            KIND_REWARDED_AD_RUN -> {
                val ad = target as RenlaRixRewardedAd
                RenlaRixRewardedAd.ILill1111LIIi(ad)
            }
            KIND_EVENT_QUEUE -> {
                val q = target as com.moloco.sdk.acm.eventprocessing.iLIIIIilI1ilI
                // Builds a block from the queue and passes it to CoroutineRunner.launch with one
                // of the queue's fields; this task returns as soon as launch returns.
                val block = com.moloco.sdk.acm.eventprocessing.iLlll1lIIL_2(q, null)
                CoroutineRunner.launch(q.IlLL11iiiIlLL, null, null, block, 3)
            }
            KIND_BANNER -> {
                val banner = target as d
                e.i1lLLiILI(banner)
            }
            KIND_OPENWRAP_DOWNLOAD -> {
                val before = target as OpenWrapSDKInitializer.Listener
                OpenWrapSDKInitializerImpl.i1iL1ILlll1lL(before)
            }
            KIND_GAID -> {
                val info = target as GoogleAdvertisingClientInfo
                // The fetch runs on whichever thread executes this task.
                info.fetchGAIDandTrackingEnabled()
            }
            KIND_PROCESS_LIFECYCLE -> {
                val owner = target as ProcessLifecycleOwner
                ProcessLifecycleOwner.IIILLlIi1IilI(owner)
            }
            // The GDPR and LGPD kinds run the same consent-country check, each on its own class.
            KIND_GDPR -> {
                val gdpr = target as LocationAwareGdprImpl
                gdpr.checkConsentCountry()
            }
            KIND_LGPD -> {
                val lgpd = target as LocationAwareLgpdImpl
                lgpd.checkConsentCountry()
            }
            KIND_VIEW_VISIBILITY -> {
                val observer = target as ViewVisibilityObserver
                ViewVisibilityObserver.i1iL1ILlll1lL(observer)
            }
            KIND_OMS -> {
                val tracker = target as OMWebViewViewabilityTracker
                OMWebViewViewabilityTracker.i1lLLiILI(tracker)
            }
            KIND_APP_BACKGROUND_SCHED -> {
                val scheduler = target as AppBackgroundAwareScheduler
                AppBackgroundAwareScheduler.i1lLLiILI(scheduler)
            }
            // The interstitial and rewarded CSM kinds both just start a load on their loader.
            KIND_INTERSTITIAL_CSM -> {
                val loader = target as InterstitialCsmAdLoader
                loader.loadAd()
            }
            KIND_NATIVE_AD -> {
                val vm = target as NativeAdViewModel
                vm.launchPrivacyUrl()
            }
            KIND_CSM -> {
                val loader = target as RewardedCsmAdLoader
                loader.loadAd()
            }
            KIND_REWARDED -> {
                val delegate = target as RewardedAdDelegate
                RewardedAdDelegate.iILLIILii(delegate)
            }
            KIND_VAST_PLAYER -> {
                val player = target as VastVideoPlayer
                // Behaves as if the player's close control had been clicked.
                player.onCloseClicked()
            }
            KIND_TOKEN -> {
                val listener = target as IUnityAdsTokenListener
                UnityAdsImplementation.i1lLLiILI(listener)
            }
            KIND_BIDDING -> {
                val mgr = target as BiddingBaseManager
                BiddingBaseManager.IIILLlIi1IilI(mgr)
            }
            KIND_SHOW_STATE -> {
                val state = target as ShowOperationState
                ShowOperationState.i1lLLiILI(state)
            }
            KIND_BANNER_VIEW -> {
                val banner = target as BannerView
                BannerView.i1lLLiILI(banner)
            }
            KIND_SCAR_BANNER -> {
                val container = target as ScarBannerContainer
                ScarBannerContainer.i1lLLiILI(container)
            }
            // Calls the completion callback directly; this task does not check whether it already
            // ran.
            KIND_INIT_LISTENER -> {
                val listener = target as IUnityAdsInitializationListener
                listener.onInitializationComplete()
            }
            KIND_BASE_AD -> {
                val ad = target as BaseAd
                BaseAd.i1iL1ILlll1lL(ad)
            }
            KIND_BASE_AD_LOADER -> {
                val loader = target as BaseAdLoader
                BaseAdLoader.i1lLLiILI(loader)
            }
            KIND_OM_INJECTOR -> {
                val injector = target as OMInjector
                OMInjector.i1lLLiILI(injector)
            }
            KIND_UNCLOSED_AD -> {
                val detector = target as UnclosedAdDetector
                UnclosedAdDetector.i1iL1ILlll1lL(detector)
            }
            KIND_VIEWPAGER_LAYOUT -> {
                val layout = target as ViewPagerFixedSizeLayout
                // requestLayout only schedules a layout pass, so measuring happens on a later
                // frame, not inside this task.
                layout.requestLayout()
            }
            KIND_DEFERRED_ACTION -> {
                val action = target as DeferredAction
                action.perform()
            }
            else -> {
                // Writes the pending value only if it was marked dirty, clearing the mark under the lock.
                val host = target as DivRuntimeHost
                // Only the AtomicMarkableReference class is checked at runtime; its type argument
                // is not.
                @Suppress("UNCHECKED_CAST")
                val rebindScheduled = host.rebindScheduled as AtomicMarkableReference<String?>
                // The value and the flag are copied out of the lock, so the write below runs
                // without holding it.
                var changed = false
                var reference: String? = null
                // Locking the reference makes reading the mark, reading the value and clearing the
                // mark one step for every thread that also locks it; each call on its own is
                // atomic, but the check-then-set pair is not.
                synchronized(rebindScheduled) {
                    if (rebindScheduled.isMarked) {
                        reference = rebindScheduled.reference
                        // Keeps the same value and clears only the mark, so a second run before
                        // the next marked set writes nothing.
                        rebindScheduled.set(reference, false)
                        changed = true
                    }
                }
                // Example: after a marked set of "x", one run writes "x" with host.parent as the
                // key, and a second run finds the mark cleared and skips.
                if (changed) {
                    (host.variables as VariableStore).write(host.parent as String, reference)
                }
            }
        }
    }

    /**
     * Kind codes 0 through 28, one per named branch of run(); any other value reaches the last
     * branch.
     */
    companion object {
        private const val KIND_INTERSTITIAL_AD_RUN = 0
        private const val KIND_REWARDED_AD_RUN = 1
        private const val KIND_EVENT_QUEUE = 2
        private const val KIND_BANNER = 3
        private const val KIND_OPENWRAP_DOWNLOAD = 4
        private const val KIND_GAID = 5
        private const val KIND_PROCESS_LIFECYCLE = 6
        private const val KIND_GDPR = 7
        private const val KIND_LGPD = 8
        private const val KIND_VIEW_VISIBILITY = 9
        private const val KIND_OMS = 10
        private const val KIND_APP_BACKGROUND_SCHED = 11
        private const val KIND_INTERSTITIAL_CSM = 12
        private const val KIND_NATIVE_AD = 13
        private const val KIND_CSM = 14
        private const val KIND_REWARDED = 15
        private const val KIND_VAST_PLAYER = 16
        private const val KIND_TOKEN = 17
        private const val KIND_BIDDING = 18
        private const val KIND_SHOW_STATE = 19
        private const val KIND_BANNER_VIEW = 20
        private const val KIND_SCAR_BANNER = 21
        private const val KIND_INIT_LISTENER = 22
        private const val KIND_BASE_AD = 23
        private const val KIND_BASE_AD_LOADER = 24
        private const val KIND_OM_INJECTOR = 25
        private const val KIND_UNCLOSED_AD = 26
        private const val KIND_VIEWPAGER_LAYOUT = 27
        private const val KIND_DEFERRED_ACTION = 28
    }
}
