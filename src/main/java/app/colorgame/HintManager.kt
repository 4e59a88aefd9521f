/*
 * Keeps free, paid and consumed hint counts in in-memory caches backed by a KeyValueStore; each
 * getter loads its count on first read, and the add and consume methods write the new count
 * straight back to the store. Free hints fall back to a remote-config value when nothing is
 * stored. The total is unlimited for subscribers and free plus paid otherwise. consumeHint only
 * raises the consumed count, then logs analytics and dispatches AdType.TipsUsed.
 */
package app.colorgame

import android.os.Bundle
import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import app.billing.BillingHolder
import app.color.model.PaletteManager
import app.premium.model.PremiumAction
import app.config.RemoteConfigManager
import app.kvstore.KeyValueStore
import app.rule.condition.AdType
import com.melnelia.mandalacolor.model.ColorDetail
import newuser.FeatureFlags
import app.rule.condition.EventRegistry

object HintManager {
    /**
     * -1 marks a count not yet read from the store; every getter and writer relies on this.
     */
    var freeHintsCache: Int = -1
    var payedHintsCache: Int = -1
    var consumeHintsCache: Int = -1
    var canShowHint = false
    private val preferencesLazy by lazy {
        KeyValueStore()
    }

    fun getFreeHints(): Int {
        if (freeHintsCache == -1) {
            // The store default is also -1, so a missing key falls through to the remote default
            // below.
            freeHintsCache = getPreferences().getInt("color_free_hints", -1)
        }

        if (freeHintsCache == -1) {
            // Only the cache gets this value; it reaches the store once addHint writes the free
            // count.
            freeHintsCache = RemoteConfigManager.newUserSafeTime
            AnalyticsFacade.logEvent(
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

    fun getTotalHints(): Int {
        return if (BillingHolder.subscribed) {
            // Subscribers get Int.MAX_VALUE, so stored counts are ignored for them.
            Int.MAX_VALUE
        } else {
            getFreeHints() + getPayedHints()
        }
    }

    fun getPreferences(): KeyValueStore {
        return preferencesLazy
    }

    fun canUseHint(colorDetail: ColorDetail, paletteManager: PaletteManager?): Boolean {
        if (paletteManager == null) {
            return false
        }
        // All six conditions must hold, e.g. a progress of 0.3 with giftShowRate 0.5 passes only
        // if the gift was not received and both counters reach their thresholds.
        val rateValue = if(!BillingHolder.subscribed
            && !colorDetail.colorAttribute.receivedGift
            && colorDetail.colorAttribute.progress < RemoteConfigManager.giftShowRate
            && RemoteConfigManager.giftShowOpen
            && ColorGameStats.regionTotalCount >= RemoteConfigManager.giftShowRegion
            && ColorGameStats.colorGamePressCount >= RemoteConfigManager.giftShowPic
        ) {
            true
        } else {
            false
        }
        // The result is also kept in canShowHint for code that reads it later.
        canShowHint = rateValue
        return rateValue
    }

    fun addPayedHints(source: PremiumAction) {
        // Going through getPayedHints avoids adding onto the -1 sentinel, e.g. stored 4 plus
        // hintCount 5 gives 9.
        payedHintsCache = getPayedHints() + source.hintCount
        getPreferences().putInt("color_payed_hints", payedHintsCache)
    }

    /** The first-hint guide has not been shown yet in this process. */
    var firstHintGuidePending = true

    /** One free hint granted by source (zoom tip, popup, gift), kept like the other counts. */
    fun addHint(source: HintSource) {
        // The getter loads the stored or remote free count before the increment.
        freeHintsCache = getFreeHints() + 1
        getPreferences().putInt("color_free_hints", freeHintsCache)
    }

    fun consumeHint() {
        consumeHintsCache = getConsumeHints() + 1
        getPreferences().putInt("color_consume_hints", consumeHintsCache)

        val consumed = getConsumeHints()
        // Each first-day event matches an exact count, so it fires only on the call that reaches
        // 2, 3 or 6.
        if (FeatureFlags.isFirstDay) {
            when (consumed) {
                2 -> AnalyticsFacade.logEventWithoutBundle(
                    "day1_use_2props",
                    AnalyticsSource.AppLifecycle
                )

                3 -> AnalyticsFacade.logEventWithoutBundle(
                    "day1_use_3props",
                    AnalyticsSource.AppLifecycle
                )

                6 -> AnalyticsFacade.logEventWithoutBundle(
                    "day1_use_6props",
                    AnalyticsSource.AppLifecycle
                )
            }
        }

        AnalyticsFacade.logEvent(
            name = "property_utilization",
            eventData = Bundle().apply {
                putString("content_information", "hint_zoomIn")
            }
        )

        EventRegistry.dispatch(AdType.TipsUsed)
    }
}

/** Where a free hint came from. */
enum class HintSource { Zoom, Popup, Gift }
