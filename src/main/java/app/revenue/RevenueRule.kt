/*
 * Turns one revenue config into a set of condition checks and, for each ad revenue event, adds the
 * value to a stored running total. Construction resolves the platform and builds one check per
 * configured condition. If the platform or any condition action is not recognized, the rule is
 * disabled instead. report() then tests every check against the running total. When all checks
 * pass, it logs the total and resets it to zero; otherwise it saves the new total for the next
 * event.
 */
package app.revenue

import android.os.Bundle
import app.settings.AdWrapper
import app.settings.ConstraintSetDsl
import app.settings.ContentLambda
import app.settings.DisplayFrequency
import app.settings.IndexedButtonRecompose
import app.settings.InstallDayCondition
import app.settings.LayoutCompose
import app.settings.LongValueCondition
import app.settings.RuleBase
import app.settings.TipsUsedCondition
import ads.adapter.base.AnalyticsFacade
import ads.interstitial.AdCounters
import app.ipc.CompareMode
import com.melnelia.mandalacolor.bean.revenue.RevenueConfig

/**
 * The config is read once in init; later changes to revenueConfig do not rebuild conditionList.
 */
class RevenueRule(val revenueConfig: RevenueConfig) {
    /**
     * Filled in config order during init and left empty when the rule ends up disabled.
     */
    val conditionList = ArrayList<RuleBase>()

    // 平台标识
    val platform: AdPlatform

    // 是否已禁用
    var disabled = false

    init {
        // An unknown platform gets the All placeholder so the non-null field can still be set, and
        // is marked disabled at once.
        platform = AdPlatform.of(revenueConfig.platform) ?: run {
            // 识别不到的平台
            disabled = true
            AdPlatform.All
        }
        if (platform == AdPlatform.All) {
            // 平台为All则忽略该条规则
            disabled = true
        }
        // A disabled rule builds no conditions, so conditionList stays empty.
        if (!disabled) {
            for (condition in revenueConfig.conditions) {
                // behavior未设置时，统一使用配置中的behavior
                if (condition.behavior < 0) {
                    // This writes back into the shared config object, so the filled-in behavior
                    // stays on that condition afterwards.
                    condition.behavior = revenueConfig.behavior
                }
                // Action 1 passes the value through unchanged, actions 2 to 7 truncate it with
                // toInt, and action 8 uses toLong; every branch receives the same key from
                // buildKey().
                val cnt = when (condition.action) {
                    1 -> ConstraintSetDsl(
                        buildKey(),
                        condition.value,
                        CompareMode.of(condition.equal),
                        DisplayFrequency.of(condition.behavior)
                    )

                    2 -> ContentLambda(
                        buildKey(),
                        condition.value.toInt(),
                        CompareMode.of(condition.equal),
                        DisplayFrequency.of(condition.behavior)
                    )

                    3 -> IndexedButtonRecompose(
                        buildKey(),
                        condition.value.toInt(),
                        CompareMode.of(condition.equal),
                        DisplayFrequency.of(condition.behavior)
                    )

                    4 -> TipsUsedCondition(
                        buildKey(),
                        condition.value.toInt(),
                        CompareMode.of(condition.equal),
                        DisplayFrequency.of(condition.behavior)
                    )

                    5 -> LayoutCompose(
                        buildKey(),
                        condition.value.toInt(),
                        CompareMode.of(condition.equal),
                        DisplayFrequency.of(condition.behavior)
                    )

                    6 -> AdWrapper(
                        buildKey(),
                        condition.value.toInt(),
                        CompareMode.of(condition.equal),
                        DisplayFrequency.of(condition.behavior)
                    )

                    7 -> InstallDayCondition(
                        buildKey(),
                        condition.value.toInt(),
                        CompareMode.of(condition.equal),
                        DisplayFrequency.of(condition.behavior)
                    )

                    8 -> LongValueCondition(
                        buildKey(),
                        condition.value.toLong(),
                        CompareMode.of(condition.equal),
                        DisplayFrequency.of(condition.behavior)
                    )

                    else -> {
                        null
                    }
                }

                // One unknown action disables the whole rule rather than just that condition, so a
                // partial condition set is never evaluated.
                if (cnt == null) {
                    // 发现无法识别的规则，无法处理后面的流程
                    condition.toString()
                    disabled = true

                    // 清空已包装的规则
                    conditionList.clear()

                    // 中断流程
                    break
                }

                conditionList.add(cnt)
            }
        }
    }

    /**
     * Both the stored total and the RevenueTracker map entry use this key, for example key "rev"
     * on a platform with code "fb" gives "rev_fb".
     */
    fun buildKey() = revenueConfig.key + "_" + platform.code

    /**
     * Each call adds adValue to the stored total, then either reports and resets it or saves the
     * new total.
     */
    fun report(
        adBundle: Bundle,
        adUnit: String?,
        adSource: String?,
        adValue: Double,
        type: String,
    ) {
        val key = buildKey()

        val preferences = AdCounters.getPreferences()
        // A key with nothing stored reads as 0.0 here, so the first event starts the total at
        // adValue.
        val totalRev = preferences.store.decodeDouble(key) + adValue

        // 校验是否符合逻辑
        val fit = conditionList.all {
            if (it.mode == DisplayFrequency.Once) {
                // Every condition of a rule shares the key from buildKey, so a flag written here
                // is also seen by the other Once conditions of the same rule.
                val done = RuleBase.onceStore.value
                if (done.getBoolean(it.key, false)) {
                    // 当前规则已经触发过了，直接过
                    true
                } else {
                    // Once matched, a Once condition keeps passing on later calls even after the
                    // total has been reset to zero.
                    if (it.matches(totalRev)) {
                        // 匹配上了，更新一下Tag，方便下次使用
                        done.putBoolean(it.key, true)
                        true
                    } else {
                        // 没有匹配上，按失败处理
                        false
                    }
                }
            } else {
                it.matches(totalRev)
            }
        }

        if (fit) {
            // 按平台映射上报类型
            val platformCode = when (platform.ordinal) {
                0 -> 0
                1 -> 4
                2 -> 16
                3 -> 2
                4 -> 32
                else -> throw NoWhenBranchMatchedException()
            }
            // The accumulated total is logged, not the single adValue; with 0.004 stored and 0.002
            // arriving, 0.006 is sent.
            AnalyticsFacade.logRevenue(
                platformCode,
                revenueConfig.key,
                adBundle,
                adUnit,
                adSource,
                totalRev,
                type,
                logUpload = true,
            )

            // 已上报，清空累计数据
            AdCounters.getPreferences().store.encode(key, 0.0)
        } else {
            // When the conditions fail, the total keeps growing, for example 0.004 stored plus
            // 0.002 is saved as 0.006.
            AdCounters.getPreferences().store.encode(key, totalRev)
        }
    }
}
