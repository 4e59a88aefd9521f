/*
 * Handles banner visibility changes. When the banner becomes visible, it records any pending
 * metric event with ad_type "banner" as a timer and reports a successful show. When it is hidden,
 * it reports onAdHidden and sends a null event to the listener held by listenerHolder.
 */
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.acm.MetricReporter
import com.moloco.sdk.publisher.createAdInfo

internal class BannerVisibilityLambda(
    private val ad: AdController2,
    private val listenerHolder: GLThreadHelper.RuntimeTreeBuilder,
) {
    operator fun invoke(isVisible: Boolean) {
        if (isVisible) {
            ad.metricEvent?.let {
                val adTypeAsStr = "BANNER".lowercase()
                it.put("ad_type", adTypeAsStr)
                MetricReporter.recordTimerEvent(it)
            }
            ad.adListener?.onAdShowSuccess(createAdInfo(ad.adUnitId))
        } else {
            ad.adListener?.onAdHidden(createAdInfo(ad.adUnitId))
            (listenerHolder.listener as LambdaFactory2.Listener?)?.onEvent(null)
        }
    }
}
