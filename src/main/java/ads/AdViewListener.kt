/*
 * Serves as the one shared listener for a banner MaxAdView. loadIntoContainer creates the view
 * once per MaxAdManager holder, wraps it in a BannerContainer and places it in the caller's
 * container. The SDK callbacks report clicks, display results and revenue through AnalyticsFacade,
 * but only while tracker is non-null; BannerContainer sets tracker on attach and clears it on
 * detach. Display successes, display failures and load failures each bump an AdCounters count, and
 * once the total count reaches 20 a banner_stat event is logged. Click and failed-display events
 * are throttled to one per 2000 ms using timestamps kept in AdStats.
 */
package ads

import ads.facade.BannerListener
import ads.interstitial.AdCounters
import ads.adapter.base.AnalyticsFacade
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import banner.BannerHost
import com.applovin.mediation.ads.MaxAdView
import privacy.consent.AppContextHolder
import androidx.core.os.bundleOf
import app.debug.DebugLog
import bundles.errorBundle
import bundles.toBundle
import bundles.toExtraBundle
import app.color.loader.AdStats
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import kotlin.math.abs

internal object AdViewListener : MaxAdViewAdListener, MaxAdRevenueListener {

    /**
     * Gates every callback except onAdLoaded and onAdRevenuePaid's recording; when null, those
     * callbacks do nothing.
     */
    var tracker: BannerListener? = null

    /**
     * Receives the bundle of each loaded ad, whether or not a tracker is set.
     */
    var loadCallback: ((Bundle) -> Unit)? = null

    /**
     * Puts the banner of [manager] into [container], creating and loading its MaxAdView on first
     * use. Needs a live activity; without one nothing happens.
     */
    fun loadIntoContainer(manager: MaxAdManager, container: FrameLayout, listener: BannerListener) {
        // A finishing or destroyed activity counts as no activity, so the method returns before
        // touching the holder.
        val activity = AppContextHolder.activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        // The holder is stored on the manager, so later calls reuse the same ad view instead of
        // creating a new one.
        val holder = manager.bannerWrapper ?: MaxAdHolder().also { manager.bannerWrapper = it }
        // Listeners and holder.adView are set before loadAd, so the first load's callbacks already
        // reach this object.
        val adView = holder.adView ?: MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", activity).apply {
            setListener(this@AdViewListener)
            setRevenueListener(this@AdViewListener)
            holder.adView = this
            loadAd()
        }
        (adView.parent as? ViewGroup)?.removeView(adView)
        val bannerView = BannerContainer(BannerHost(holder, listener), activity)
        // The view was detached from any earlier parent just above, because addView throws if the
        // child still has a parent, as when the same holder is shown in a second container.
        bannerView.addView(adView)
        // Clearing first leaves exactly one BannerContainer in the container.
        container.removeAllViews()
        container.addView(bannerView)
        holder.isVisible = true
    }

    override fun onAdClicked(ad: MaxAd) {
        tracker?.let { t ->
            val data = ad.toBundle()
            // The click is logged when adStartTime is 0 or less, or differs from now by more than
            // 2000 ms. For example, with the last report at 10000, a click at 11500 is skipped and
            // one at 12500 is logged and stored.
            val now = System.currentTimeMillis()
            // 2 秒内只上报一次
            if (AdStats.adStartTime <= 0 || abs(now - AdStats.adStartTime) > 2000) {
                AdStats.adStartTime = now
                val param = Bundle().apply {
                    putString("ad_net", data.getString("net_name"))
                    val dsp = data.getString("dsp_name")
                    // A missing or blank dsp_name is sent as "empty".
                    putString("dsp", if (dsp.isNullOrBlank()) "empty" else dsp)
                }
                AnalyticsFacade.logEvent("banner_click", param)
            }
        }
        ad.networkName
    }

    override fun onAdCollapsed(ad: MaxAd) {
        tracker?.let {
            ad.toBundle()
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        tracker?.let { t ->
            val data = errorBundle(ad, error)
            // The failure is counted before the threshold check, so it is included in any
            // banner_stat sent now.
            AdCounters.setBannerDisplayFailCount(AdCounters.getBannerDisplayFailCount() + 1)
            // 请求数达到 20 时上报统计并清零计数
            if (AdCounters.getBannerTotalCount() >= 20) {
                val statsParams = Bundle().apply {
                    putInt("requests_num", AdCounters.getBannerTotalCount())
                    putInt("impressions_num", AdCounters.getBannerDisplaySuccessCount())
                    putInt("load_failure_num", AdCounters.getBannerLoadFailCount())
                    putInt("show_failure_num", AdCounters.getBannerDisplayFailCount())
                }
                AnalyticsFacade.logEvent("banner_stat", statsParams)
                // Only these three counters are reset here; the total count is left as AdCounters
                // keeps it.
                AdCounters.setBannerDisplaySuccessCount(0)
                AdCounters.setBannerDisplayFailCount(0)
                AdCounters.setBannerLoadFailCount(0)
            }
            DebugLog.toggleTracing()
            val now = System.currentTimeMillis()
            // bannerCount holds the time of the last failed-display report and uses the same 2000
            // ms window as clicks, with its own separate timestamp.
            if (AdStats.bannerCount <= 0 || abs(now - AdStats.bannerCount) > 2000) {
                AdStats.bannerCount = now
                val param = bundleOf("status" to "failed").apply {
                    putString("ad_net", data.getString("net_name"))
                    val dsp = data.getString("dsp_name")
                    putString("dsp", if (dsp.isNullOrBlank()) "empty" else dsp)
                }
                AnalyticsFacade.logEvent("banner_display", param)
            }
        }
        ad.networkName
    }

    override fun onAdDisplayed(ad: MaxAd) {
        tracker?.let { t ->
            ad.toBundle()
            // A successful display feeds only the batched banner_stat; no banner_display event is
            // logged for it.
            AdCounters.setBannerDisplaySuccessCount(AdCounters.getBannerDisplaySuccessCount() + 1)
            if (AdCounters.getBannerTotalCount() >= 20) {
                val statsParams = Bundle().apply {
                    putInt("requests_num", AdCounters.getBannerTotalCount())
                    putInt("impressions_num", AdCounters.getBannerDisplaySuccessCount())
                    putInt("load_failure_num", AdCounters.getBannerLoadFailCount())
                    putInt("show_failure_num", AdCounters.getBannerDisplayFailCount())
                }
                AnalyticsFacade.logEvent("banner_stat", statsParams)
                AdCounters.setBannerDisplaySuccessCount(0)
                AdCounters.setBannerDisplayFailCount(0)
                AdCounters.setBannerLoadFailCount(0)
            }
            DebugLog.toggleTracing()
        }
        ad.networkName
    }

    override fun onAdExpanded(ad: MaxAd) {
        tracker?.let {
            ad.toBundle()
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
            // Only the ad unit id is available on a load failure, so just the counter changes.
            AdCounters.setBannerLoadFailCount(AdCounters.getBannerLoadFailCount() + 1)
            if (AdCounters.getBannerTotalCount() >= 20) {
                val statsParams = Bundle().apply {
                    putInt("requests_num", AdCounters.getBannerTotalCount())
                    putInt("impressions_num", AdCounters.getBannerDisplaySuccessCount())
                    putInt("load_failure_num", AdCounters.getBannerLoadFailCount())
                    putInt("show_failure_num", AdCounters.getBannerDisplayFailCount())
                }
                AnalyticsFacade.logEvent("banner_stat", statsParams)
                AdCounters.setBannerDisplaySuccessCount(0)
                AdCounters.setBannerDisplayFailCount(0)
                AdCounters.setBannerLoadFailCount(0)
            }
            DebugLog.toggleTracing()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        val data = ad.toBundle()
        loadCallback?.invoke(data)
        ad.networkName
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        tracker?.let {
            val data = ad.toExtraBundle()
            // Revenue is recorded from the extra bundle under the BANNER label.
            AdStats.recordAdRevenue(data, "BANNER")
        }
    }
}
