/*
 * Reports ad revenue and ad duration to analytics. Non-banner revenue goes straight to
 * RevenueTracker. Banner revenue is batched in AdCounters, and the count and running sum are
 * persisted to preferences so they outlive the process. Duration events read the adId and adType
 * fields and clear them after each log.
 */
package app.color.loader

import ads.adapter.base.AnalyticsFacade
import android.os.Bundle
import ads.interstitial.AdCounters
import kotlinx.coroutines.Job as EventLogger
import app.revenue.RevenueTracker

object AdStats {
    @JvmField var eventLogger: EventLogger? = null
    @JvmField var adStartTime: Long = 0L
    @JvmField var adEndTime: Long = 0L
    @JvmField var adType: String = ""
    @JvmField var adId: String = ""
    @JvmField var bannerCount: Long = 0L
    @JvmField var lastReportTime: Long = 0L

    // Banner revenue is accumulated and reported once every 10 impressions, capped at 0.5.
    @JvmStatic
    fun recordAdRevenue(bundle: Bundle, type: String) {
        val adUnit = bundle.getString("ad_uid")
        val revenue = bundle.getDouble("revenue", 0.0)
        val network = bundle.getString("net_name")

        if (type != "BANNER") {
            RevenueTracker.trackRevenue(bundle, adUnit, network, revenue, type)
            return
        }

        // A negative count means the in-memory value has not been loaded yet, so it is read from
        // preferences first.
        if (AdCounters.bannerRevenueCount < 0) {
            AdCounters.bannerRevenueCount =
                AdCounters.getPreferences().getInt("banner_revenue_accumulate_num", 0)
        }
        // The count is incremented before the threshold check, so impressions one to nine
        // accumulate and the tenth takes the reporting branch.
        val num = ++AdCounters.bannerRevenueCount
        AdCounters.getPreferences().putInt("banner_revenue_accumulate_num", num)

        if (AdCounters.bannerRevenueCount < 0) {
            AdCounters.bannerRevenueCount =
                AdCounters.getPreferences().getInt("banner_revenue_accumulate_num", 0)
        }
        if (AdCounters.bannerRevenueCount < 10) {
            if (AdCounters.bannerRevenue < 0.0) {
                AdCounters.bannerRevenue =
                    AdCounters.getPreferences().store.decodeDouble("banner_revenue_accumulate")
            }
            AdCounters.bannerRevenue += revenue
            val totalRevenue = AdCounters.bannerRevenue
            AdCounters.getPreferences().store.encode("banner_revenue_accumulate", totalRevenue)
        } else {
            if (AdCounters.bannerRevenue < 0.0) {
                AdCounters.bannerRevenue =
                    AdCounters.getPreferences().store.decodeDouble("banner_revenue_accumulate")
            }
            var count = AdCounters.bannerRevenue
            // For example, a stored sum of 0.8 is reported as 0.5, while a sum of 0.3 is reported
            // unchanged.
            if (count > 0.5) {
                count = 0.5
            }

            RevenueTracker.trackRevenue(bundle, adUnit, network, count, type)

            // The count and the sum are reset both in memory and in storage, so the next batch of
            // ten starts from zero.
            AdCounters.bannerRevenueCount = 0
            AdCounters.getPreferences().putInt("banner_revenue_accumulate_num", 0)
            AdCounters.bannerRevenue = 0.0
            AdCounters.getPreferences().store.encode("banner_revenue_accumulate", 0.0)
        }
    }

    @JvmStatic
    fun logDurationStat(type: Int, duration: Long) {
        val bundle = Bundle().apply {
            putLong("act_time", duration)
            putInt("status", type)
            // Only status 0 attaches the current ad id and type to the event.
            if (type == 0) {
                putString("ad_id", adId)
                putString("ad_type", adType)
            }
        }
        AnalyticsFacade.logEvent("duration_stat", bundle)
        // Both fields are cleared after any status, so a value set once applies to a single logged
        // event.
        adId = ""
        adType = ""
    }
}
