package ads

import ads.facade.BannerListener
import ads.interstitial.AdCounters
import ads.interstitial.BannerLoadCallback
import analytics.AnalyticsHub
import android.os.Bundle
import androidx.fragment.app.iLIIIIilI1ilI
import app.color.loader.AdStats
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import kotlin.math.abs
import tracking.EventTracker
import zone.ZoneHub

/**
 * One instance shared by all banners. Every callback except onAdLoaded does nothing while tracker
 * is null.
 */
internal object AdViewListener : MaxAdViewAdListener, MaxAdRevenueListener {

    var tracker: BannerListener? = null

    var loadCallback: BannerLoadCallback? = null

    override fun onAdClicked(ad: MaxAd) {
        tracker?.let { t ->
            val data = EventTracker.adBundle(ad)
            val now = System.currentTimeMillis()
            // 2 秒内只上报一次
            if (AdStats.adStartTime <= 0 || abs(now - AdStats.adStartTime) > 2000) {
                AdStats.adStartTime = now
                val param = Bundle().apply {
                    putString("ad_net", data.getString("net_name"))
                    val dsp = data.getString("dsp_name")
                    // A blank or missing DSP name is sent as "empty", so the parameter is never
                    // blank.
                    putString("dsp", if (dsp.isNullOrBlank()) "empty" else dsp)
                }
                AnalyticsHub.logEvent("banner_click", param)
            }
        }
        ad.networkName
    }

    override fun onAdCollapsed(ad: MaxAd) {
        tracker?.let {
            EventTracker.adBundle(ad)
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        tracker?.let { t ->
            val data = EventTracker.errorBundle(ad, error)
            // Counted before the threshold check, so this failure is included in any report sent
            // now.
            AdCounters.bannerDisplayFailCount += 1
            // 请求数达到 20 时上报统计并清零计数
            if (AdCounters.bannerTotalCount >= 20) {
                val statsParams = Bundle().apply {
                    putInt("requests_num", AdCounters.bannerTotalCount)
                    putInt("impressions_num", AdCounters.bannerDisplaySuccessCount)
                    putInt("load_failure_num", AdCounters.bannerLoadFailCount)
                    putInt("show_failure_num", AdCounters.bannerDisplayFailCount)
                }
                AnalyticsHub.logEvent("banner_stat", statsParams)
                // Only the three per-outcome counts are cleared here. bannerTotalCount keeps its
                // value.
                AdCounters.bannerDisplaySuccessCount = 0
                AdCounters.bannerDisplayFailCount = 0
                AdCounters.bannerLoadFailCount = 0
            }
            ZoneHub.toggleTracing()
            val now = System.currentTimeMillis()
            // Same two-second throttle as clicks. AdStats.bannerCount holds the last report time
            // here, so clicks and failures are throttled separately.
            if (AdStats.bannerCount <= 0 || abs(now - AdStats.bannerCount) > 2000) {
                AdStats.bannerCount = now
                val param = iLIIIIilI1ilI.IIILLlIi1IilI("status", "failed").apply {
                    putString("ad_net", data.getString("net_name"))
                    val dsp = data.getString("dsp_name")
                    putString("dsp", if (dsp.isNullOrBlank()) "empty" else dsp)
                }
                AnalyticsHub.logEvent("banner_display", param)
            }
        }
        ad.networkName
    }

    override fun onAdDisplayed(ad: MaxAd) {
        tracker?.let { t ->
            EventTracker.adBundle(ad)
            // Counted before the check, so this impression is in any report sent now.
            AdCounters.bannerDisplaySuccessCount += 1
            if (AdCounters.bannerTotalCount >= 20) {
                val statsParams = Bundle().apply {
                    putInt("requests_num", AdCounters.bannerTotalCount)
                    putInt("impressions_num", AdCounters.bannerDisplaySuccessCount)
                    putInt("load_failure_num", AdCounters.bannerLoadFailCount)
                    putInt("show_failure_num", AdCounters.bannerDisplayFailCount)
                }
                AnalyticsHub.logEvent("banner_stat", statsParams)
                AdCounters.bannerDisplaySuccessCount = 0
                AdCounters.bannerDisplayFailCount = 0
                AdCounters.bannerLoadFailCount = 0
            }
            ZoneHub.toggleTracing()
        }
        ad.networkName
    }

    override fun onAdExpanded(ad: MaxAd) {
        tracker?.let {
            EventTracker.adBundle(ad)
        }
        ad.networkName
    }

    override fun onAdHidden(ad: MaxAd) {
        tracker?.let {
            Bundle()
        }
        ad.networkName
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        tracker?.let {
            Bundle()
            // Counted before the same 20-request report used by the display callbacks.
            AdCounters.bannerLoadFailCount += 1
            if (AdCounters.bannerTotalCount >= 20) {
                val statsParams = Bundle().apply {
                    putInt("requests_num", AdCounters.bannerTotalCount)
                    putInt("impressions_num", AdCounters.bannerDisplaySuccessCount)
                    putInt("load_failure_num", AdCounters.bannerLoadFailCount)
                    putInt("show_failure_num", AdCounters.bannerDisplayFailCount)
                }
                AnalyticsHub.logEvent("banner_stat", statsParams)
                AdCounters.bannerDisplaySuccessCount = 0
                AdCounters.bannerDisplayFailCount = 0
                AdCounters.bannerLoadFailCount = 0
            }
            ZoneHub.toggleTracing()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        val data = EventTracker.adBundle(ad)
        // Not gated on tracker, so loads are passed on whether or not a container is attached.
        loadCallback?.invoke(data)
        ad.networkName
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        tracker?.let {
            val data = EventTracker.revenueBundle(ad)
            // Revenue is recorded under the BANNER format, and only while a tracker is set.
            AdStats.recordAdRevenue(data, "BANNER")
        }
    }
}
