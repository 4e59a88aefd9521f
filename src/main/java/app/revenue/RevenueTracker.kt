/*
 * Sends every ad revenue event to analytics and passes it to each active RevenueRule. Rules are
 * kept in a map keyed by config key plus platform code. The map is filled from the provider's
 * configs at object init and rebuilt by updateConfigs. trackRevenue first logs a general event
 * and, when allowed, a threshold event gated by the PolicyMatcher from parsePolicy. It then lets
 * each rule accumulate the value and report it. Both trackRevenue and updateConfigs lock
 * configMap, so a rebuild cannot happen while events are being passed to the rules.
 */
package app.revenue

import android.os.Bundle
import ads.adapter.base.AnalyticsFacade
import app.settings.InitProvider
import com.melnelia.mandalacolor.bean.revenue.RevenueCondition
import com.melnelia.mandalacolor.bean.revenue.RevenueConfig
import org.json.JSONObject

object RevenueTracker {
    /**
     * The provider's config list is loaded on first use and then reused by every later rebuild.
     */
    @Suppress("UNCHECKED_CAST")
    val configsHolder = lazy { InitProvider(20).invoke() as List<RevenueConfig> }

    /** Minimum value per ad type for the threshold event, set from the aro_gg_policy config. */
    @Volatile
    var matcher: PolicyMatcher? = null

    /**
     * Reads the aro_gg_policy value, a JSON object of ad type to minimum revenue (for example
     * {"BANNER":0.001}); an unreadable value keeps the current matcher.
     */
    fun parsePolicy(policy: String) {
        // Any failure, such as malformed JSON or a non-numeric value, is swallowed, and matcher is
        // assigned only after all entries parse.
        runCatching {
            val json = JSONObject(policy)
            val minimums = HashMap<String, Double>()
            json.keys().forEach { minimums[it] = json.getDouble(it) }
            matcher = PolicyMatcher(minimums)
        }
    }

    val configMap = LinkedHashMap<String, RevenueRule>().also { map ->
        configsHolder.value.forEach {
            putConfig(map, it)
        }
    }

    /**
     * Configs with a blank key, no conditions or a disabled rule are dropped, and a Facebook rule
     * is dropped when configMap already holds one.
     */
    fun putConfig(map: LinkedHashMap<String, RevenueRule>, rule: RevenueConfig) {
        val r = RevenueRule(rule)
        if (rule.key.isNotBlank() && rule.conditions.isNotEmpty() && !r.disabled) {
            val hasFb = r.platform == AdPlatform.Facebook && configMap.values.any {
                it.platform == AdPlatform.Facebook
            }
            if (!hasFb) {
                // A later config with the same key plus platform replaces the earlier rule but
                // keeps its original position in the LinkedHashMap.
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

        // The volatile field is read once, so the null check and match() use the same matcher even
        // if parsePolicy swaps it meanwhile.
        val matcher = matcher
        // With no policy parsed yet, every ad gets the threshold event.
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

    /**
     * Rebuilds in the order provider configs, oldList, newList, so on a shared key the later list
     * wins.
     */
    fun updateConfigs(
        oldList: ArrayList<RevenueConfig>,
        newList: List<RevenueConfig>,
    ) {
        synchronized(configMap) {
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
        // Builds a config with a single condition that carries the given threshold.
        val conditions = ArrayList<RevenueCondition>()
        conditions.add(
            RevenueCondition(1, threshold, 1, 0)
        )
        return RevenueConfig(key, 0, 1, conditions)
    }
}

/** Passes an ad whose type has no minimum, or whose value reaches its type's minimum. */
class PolicyMatcher(private val minimums: Map<String, Double>) {
    fun match(type: String, value: Double): Boolean {
        val minimum = minimums[type] ?: return true
        return value >= minimum
    }
}
