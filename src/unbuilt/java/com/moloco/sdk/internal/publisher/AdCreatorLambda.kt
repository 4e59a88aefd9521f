/*
 * Builds an interstitial ad for one ad unit and returns it as AdCreateSuccess, or returns
 * AdCreateFailure, recording metrics on both paths. invoke notes the start time and initial SDK
 * state, then asks AdCreator.createAd for a base ad. Only when that ad exists and accepts the unit
 * id as interstitial does it gather its dependencies from the service locators, build a
 * ColorPurchaseInfo and wrap it in ScaleAnimationBase. Any null along that path ends in
 * AdCreator.failure, which is given the same timer event and initial state that the success path
 * would have recorded.
 */
package com.moloco.sdk.internal.publisher

import addata.DivData
import appcontext.ContextProvider
import com.facebook.iiIliILiIL_2
import com.moloco.sdk.AdUnitType
import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.MetricReporter
import com.moloco.sdk.internal.AdCreateFailure
import com.moloco.sdk.internal.AdCreateSuccess
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.service_locator.ExternalLinkHandlerLocator
import com.moloco.sdk.service_locator.PersistentHttpRequestLocator
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastControls
import timeouts.MediationTimeouts

//  Used to create an Ad object that can be shown to the user.
internal class AdCreatorLambda(
    private val adCreator: AdCreator,
    private val adUnitId: String,
    private val watermarkSource: String
) {
    /**
     * Returns Any but never null: the result is always either AdCreateSuccess wrapping the built
     * ad or AdCreateFailure wrapping the value from AdCreator.failure.
     */
    suspend operator fun invoke(): Any {
        // Taken before createAd, so the start time later stored on the ad includes the wait for
        // the base ad.
        val startTimeMs = System.currentTimeMillis()
        // Read once so that the count event, the timer event and the failure report all carry the
        // same state value.
        val initialSdkInitState = adCreator.initialSdkState
        val metricEvent = MetricReporter.create("create_ad_time_ms")
        metricEvent.put("ad_type", "INTERSTITIAL")
        metricEvent.put("initial_sdk_init_state", initialSdkInitState.toString())
        MolocoLogger.info("AdCreator", "Creating ${AdKind.INTERSTITIAL} ad with adUnitId: $adUnitId")
        // A null result skips all assembly below and goes straight to the failure branch.
        val ad = AdCreator.createAd(adCreator, adCreator.creatorFunction, AdKind.INTERSTITIAL)
        val failureOrSuccess = if (ad != null) {
            val context = ContextProvider.context(null)
            val hcIntersectionTracker = ServiceLocator.appLifecycleTrackerService()
            val logRepository = iiIliILiIL_2(14)
            val canonicalUrlLogger = ExternalLinkHandlerLocator.externalLinkHandler()
            val clickPositionRepository = PersistentHttpRequestLocator.persistentHttpRequest()
            val invisibleClickWatermark = VastControls(watermarkSource)
            val adFormatType = AdFormatType.INTERSTITIAL
            // When Moloco.mediationInfo is null, createAdTimeoutMs is called with a null name.
            val mediationInfo = MediationTimeouts.createAdTimeoutMs(Moloco.mediationInfo?.name)
            val policyDataManager = ScreenId(adFormatType, mediationInfo)

            // If the unit id does not pass the interstitial check, ad2 is null and creation still
            // fails even though a base ad exists.
            val ad2 = if (ad.isValidAdUnit(AdUnitType.INTERSTITIAL, adUnitId)) {
                val interstitialAdShowListener = DivData(10)
                val eventTracker = ad.eventTracker
                val colorPurchaseInfo = ColorPurchaseInfo(
                    context,
                    hcIntersectionTracker,
                    eventTracker,
                    adUnitId,
                    clickPositionRepository,
                    canonicalUrlLogger,
                    ModelOrDefaultMapper.DEFAULT_INSTANCE,
                    interstitialAdShowListener,
                    adFormatType,
                    invisibleClickWatermark,
                    policyDataManager,
                )
                ScaleAnimationBase(colorPurchaseInfo)
            } else {
                null
            }

            // The success metrics are sent only here, so a failed creation never records a success
            // count or timer.
            ad2?.let {
                val eventTypeReporting = MetricEvent("create_ad")
                eventTypeReporting.put("result", "success")
                eventTypeReporting.put("ad_type", AdKind.INTERSTITIAL.name)
                eventTypeReporting.put("initial_sdk_init_state", initialSdkInitState.toString())
                MetricReporter.recordCountEvent(eventTypeReporting)

                metricEvent.put("result", "success")
                MetricReporter.recordTimerEvent(metricEvent)
                // Stamps the start time captured at entry onto the built ad.
                it.setCreateAdObjectStartTime(startTimeMs)
                MolocoLogger.info("AdCreator", "Created ${AdKind.INTERSTITIAL} ad with adUnitId: $adUnitId")
                AdCreateSuccess(it)
            }
        } else {
            null
        }
        // failureOrSuccess is null in exactly two cases: createAd returned null, or the unit id
        // check rejected the ad.
        return if (failureOrSuccess != null) {
            failureOrSuccess
        } else {
            val failure = AdCreator.failure(adCreator, adUnitId, initialSdkInitState, metricEvent, AdKind.INTERSTITIAL)
            MolocoLogger.warn("AdCreator", "Failed to create ${AdKind.INTERSTITIAL} with reason: $failure")
            return AdCreateFailure(failure)
        }
    }
}
