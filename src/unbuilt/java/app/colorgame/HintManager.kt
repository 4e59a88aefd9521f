package app.colorgame

import android.os.Bundle
import ads.adapter.base.Analytics
import app.billing.BillingStatus
import app.color.model.PaletteManager
import app.config.RemoteConfigManager
import app.kvstore.KeyValueStore
import app.rule.condition.AdType
import com.melnelia.mandalacolor.model.ColorDetail
import flags.FeatureFlags
import registry.EventRegistry

/**
 * A value of -1 in the caches means not loaded yet; each count is read from preferences at most
 * once.
 */
object HintManager {
    private var freeHintsCache: Int = -1
    private var payedHintsCache: Int = -1
    private var consumeHintsCache: Int = -1
    var canShowHint = false
    private val preferences by lazy {
        KeyValueStore()
    }

    fun getFreeHints(): Int {
        if (freeHintsCache == -1) {
            freeHintsCache = getPreferences().getInt("color_free_hints", -1)
        }

        // When no free count is stored, it is taken from RemoteConfigManager.newUserSafeTime and
        // logged. It is not written back, so a new process seeds and logs again.
        if (freeHintsCache == -1) {
            freeHintsCache = RemoteConfigManager.newUserSafeTime
            Analytics.AnalyticsFacade.logEvent(
                "new_user_hints_count",
                Bundle().apply {
                    putInt("number", freeHintsCache)
                }
            )
        }

        return freeHintsCache
    }

    fun getPayedHints(): Int {
        if (payedHintsCache == -1) {
            payedHintsCache = getPreferences().getInt("color_payed_hints", 0)
        }
        return payedHintsCache
    }

    fun getConsumeHints(): Int {
        if (consumeHintsCache == -1) {
            consumeHintsCache = getPreferences().getInt("color_consume_hints", 0)
        }
        return consumeHintsCache
    }

    /**
     * Billing access reports Int.MAX_VALUE. Otherwise free plus paid, for example 3 + 5 = 8;
     * consumed hints are not subtracted here.
     */
    fun getTotalHints(): Int {
        return if (BillingStatus.billingAllowed) {
            Int.MAX_VALUE
        } else {
            getFreeHints() + getPayedHints()
        }
    }

    fun getPreferences(): KeyValueStore {
        return preferences
    }

    /**
     * A null palette returns false without updating canShowHint; every other call also stores its
     * result there.
     */
    fun canUseHint(colorDetail: ColorDetail, paletteManager: PaletteManager?): Boolean {
        if (paletteManager == null) {
            return false
        }
        val rateValue = if(!BillingStatus.billingAllowed
            && !colorDetail.colorAttribute.receivedGift
            && colorDetail.colorAttribute.progress < RemoteConfigManager.giftShowRate
            && RemoteConfigManager.giftShowOpen
            && ColorGameStats.getRegionTotalCount() >= RemoteConfigManager.giftShowRegion
            && ColorGameStats.getColorGamePressCount() >= RemoteConfigManager.giftShowPic
        ) {
            true
        } else {
            false
        }
        canShowHint = rateValue
        return rateValue
    }

    /**
     * For example, 2 paid plus a count of 3 stores 5 in both cache and preferences.
     */
    fun addPayedHints(source: AdListener2) {
        payedHintsCache = getPayedHints() + source.count
        getPreferences().putInt("color_payed_hints", payedHintsCache)
    }

    fun consumeHint() {
        consumeHintsCache = getConsumeHints() + 1
        getPreferences().putInt("color_consume_hints", consumeHintsCache)

        val consumed = getConsumeHints()
        if (FeatureFlags.day1Tracking) {
            // Each day-one event fires only when the counter equals exactly 2, 3 or 6.
            when (consumed) {
                2 -> Analytics.AnalyticsFacade.logEventWithoutBundle(
                    "day1_use_2props",
                    4,
                    Analytics.EventSource.AppLifecycle
                )

                3 -> Analytics.AnalyticsFacade.logEventWithoutBundle(
                    "day1_use_3props",
                    4,
                    Analytics.EventSource.AppLifecycle
                )

                6 -> Analytics.AnalyticsFacade.logEventWithoutBundle(
                    "day1_use_6props",
                    4,
                    Analytics.EventSource.AppLifecycle
                )
            }
        }

        Analytics.AnalyticsFacade.logEvent(
            name = "property_utilization",
            params = Bundle().apply {
                putString("content_information", "hint_zoomIn")
            }
        )

        EventRegistry.recordEvent(AdType.TipsUsed)
    }
}
