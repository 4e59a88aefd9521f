package app.revenue

import android.os.Bundle
import ads.adapter.base.Analytics.AnalyticsFacade
import app.settings.InitProvider
import com.android.billingclient.api.IliiL1LliI1i_2
import com.melnelia.mandalacolor.bean.revenue.RevenueCondition
import com.melnelia.mandalacolor.bean.revenue.RevenueConfig
import model.AdPlatform

/**
 * Holds the active rules keyed by buildKey(). A later config with the same key replaces an earlier
 * one.
 */
object RevenueTracker {
    val configsHolder = lazy(InitProvider(20))

    val configMap = LinkedHashMap<String, RevenueRule>().also { map ->
        configsHolder.value.forEach {
            putConfig(map, it)
        }
    }

    fun putConfig(map: LinkedHashMap<String, RevenueRule>, rule: RevenueConfig) {
        val r = RevenueRule(rule)
        // Rules with a blank key, no conditions or a disabled state are dropped.
        if (rule.key.isNotBlank() && rule.conditions.isNotEmpty() && !r.disabled) {
            // A Facebook rule is skipped when configMap already holds a Facebook rule.
            val hasFb = r.platform == AdPlatform.Facebook && configMap.values.any {
                it.platform == AdPlatform.Facebook
            }
            if (!hasFb) {
                map[r.buildKey()] = r
            }
        }
    }

    fun trackRevenue(
        adBundle: Bundle,
        adUnit: String?,
        adSource: String?,
        adValue: Double,
        type: String,
    ) {
        // 大盘 ALL
        AnalyticsFacade.logRevenue(
            123,
            null,
            adBundle,
            adUnit,
            adSource,
            adValue,
            type
        )

        // With no matcher, the threshold event is logged for every ad.
        val matcher = IliiL1LliI1i_2.IlLL11iiiIlLL
        if (matcher == null || matcher.match(type, adValue)) {
            // 大盘 Threshold
            AnalyticsFacade.logRevenue(
                4,
                null,
                adBundle,
                adUnit,
                adSource,
                adValue,
                type
            )
        }

        // Shares the lock with updateConfigs, so reporting and its stored-total updates never run
        // against a half-rebuilt map.
        synchronized(configMap) {
            // 区分渠道
            for (value in configMap.values) {
                value.report(
                    adBundle,
                    adUnit,
                    adSource,
                    adValue,
                    type,
                )
            }
        }
    }

    fun updateConfigs(
        oldList: ArrayList<RevenueConfig>,
        newList: List<RevenueConfig>,
    ) {
        synchronized(configMap) {
            // Rebuild order is base configs, then old, then new. On a key clash, the later entry
            // wins.
            configMap.clear()

            configsHolder.value.forEach {
                putConfig(configMap, it)
            }

            oldList.forEach {
                putConfig(configMap, it)
            }

            newList.forEach {
                putConfig(configMap, it)
            }
        }
    }

    fun createDefaultConfig(
        key: String,
        threshold: Double,
    ): RevenueConfig {
        val conditions = ArrayList<RevenueCondition>()
        conditions.add(
            RevenueCondition(1, threshold, 1, 0)
        )
        return RevenueConfig(key, 0, 1, conditions)
    }
}
