/*
 * Holds app-wide tuning values with built-in defaults and overwrites them from a remote JSON
 * object. applyRemoteConfig reads each key inside its own runCatching, so a missing or wrongly
 * typed key throws, yields null and leaves that field's current value in place. Some keys are
 * parsed further: a revenue threshold string by parseAdRevenueConfig, and custom event definitions
 * by parseCustomEvent into EventRegistry, grouped by trigger type. Other keys are pushed straight
 * into the ads and analytics facades. After every key is read, the revenue lists go to
 * RevenueTracker, and the raw JSON is logged.
 */
package app.config

import ads.adapter.base.AnalysisChannel
import ads.adapter.base.AnalysisConfig
import ads.adapter.base.AnalyticsFacade
import ads.facade.AdsFacade
import app.kvstore.SelfAnalysisStore
import app.color.loader.ConstantsHolder
import app.debug.DebugLog
import app.revenue.RevenueTracker
import app.rule.condition.EventRegistry
import app.rule.condition.EventTracker
import com.melnelia.mandalacolor.bean.event.EventConfig
import com.melnelia.mandalacolor.bean.revenue.RevenueConfig
import com.melnelia.mandalacolor.bean.revenue.RevenueConfig as CustomRevenueConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal object RemoteConfigManager {

    /**
     * Set from the free_tips_num key, not from new_user_safe_time, which feeds
     * newUserSafeTimeSeconds instead.
     */
    var newUserSafeTime = 3

    var tipsCountdownTime = 15

    var tipsIntervalTime = 15

    var reviewOpen = true

    var reviewFirstCount = 4

    var newUserSafeLevel = 3

    /**
     * Defaults to 180 seconds and is replaced by the new_user_safe_time key.
     */
    var newUserSafeTimeSeconds = 3 * 60

    var interAdsInterval = 30

    var giftShowRate = 60

    var giftShowOpen = true

    var giftShowPic = 3

    var giftShowRegion = 500

    var strengthenAds = false

    var hintGuideProgress = 20

    /**
     * This is a val that is cleared and refilled in place, so anyone holding this list sees the
     * new contents after a parse.
     */
    val revenueConfigs = arrayListOf<RevenueConfig>()

    /**
     * Replaced as a whole. A custom_revenue payload that fails to parse sets it to empty rather
     * than keeping the old list.
     */
    var customEvents: List<CustomRevenueConfig> = emptyList()

    var recommendEnable = false
    var recommendNum = 2
    var recommendSort = 1

    var userGuideEnable = true

    var foryouToNewLogicEnable = false

    var dailyUpdateQuantities: List<Int> = emptyList()

    var networkDnsLog = false
    var downloadNetworkDnsLog = false

    var interstitialAdResumeTrigger = false

    var interstitialAdResumeWaitTime: Int = 120

    fun parseAdRevenueConfig(config: String) {
        // Cleared first, so input with no valid pair leaves the list empty.
        revenueConfigs.clear()
        val configList = config.split(";")
        configList.forEach {
            val a = it.split(":")
            if (a.size == 2) {
                val v = try {
                    a[1].toDouble()
                } catch (e: Throwable) {
                    0.0
                }
                val key = a[0]
                if (v > 0 && key.isNotEmpty()) {
                    revenueConfigs.add(RevenueTracker.createDefaultConfig(key, v))
                }
            }
        }
    }

    fun parseCustomEvent(events: String) {
        runCatching {
            // If the JSON fails to parse, onSuccess never runs and the existing registry is left
            // untouched.
            val list = Gson().fromJson<List<EventConfig>>(events, object : TypeToken<List<EventConfig>>() {}.type)
            list
        }.onSuccess { relustList ->
            if (relustList != null) {
                val registry = EventRegistry.events
                // Clearing and rebuilding happen under the registry's own lock, so other code
                // synchronizing on it never sees a half-built registry.
                synchronized(registry) {
                    registry.clear()
                    relustList.forEach { config ->
                        val tracker = EventTracker(config)
                        // An event is dropped if its key is blank, it has no conditions, or its
                        // tracker reports itself disabled. The `!!` on the next lines relies on
                        // this key check.
                        val isValid = !config.key.isNullOrBlank() && !config.conditions.isNullOrEmpty() && !tracker.isDisabled
                        if (isValid) {
                            // Group the valid events by each of their trigger types
                            tracker.triggers.forEach { trigger ->
                                val byKey = registry[trigger.type] ?: SnapshotStateMap<String, EventTracker>()
                                // A tracker with several triggers is stored under each trigger
                                // type. Within one type, a later event with the same key replaces
                                // the earlier one.
                                byKey[tracker.config.key!!] = tracker
                                // Writes the map back because it may be a new map created just
                                // above.
                                registry[trigger.type] = byKey
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null object changes nothing and logs nothing.
     */
    fun applyRemoteConfig(json: JsonObject?) {
        if (json == null) return
        runCatching {
            runCatching { json.get("free_tips_num").asInt }.getOrNull()
                ?.let { newUserSafeTime = it }
            runCatching { json.get("tips_countdown_time").asInt }.getOrNull()
                ?.let { tipsCountdownTime = it }
            runCatching { json.get("tips_Interval_time").asInt }.getOrNull()
                ?.let { tipsIntervalTime = it }
            runCatching { json.get("new_user_safe_level").asInt }.getOrNull()
                ?.let { newUserSafeLevel = it }
            runCatching { json.get("new_user_safe_time").asInt }.getOrNull()
                ?.let { newUserSafeTimeSeconds = it }
            runCatching { json.get("inter_ads_interval").asInt }.getOrNull()
                ?.let { interAdsInterval = it }
            runCatching { json.get("gift_show_rate").asInt }.getOrNull()
                ?.let { giftShowRate = it }
            runCatching { json.get("gift_show_open").asBoolean }.getOrNull()
                ?.let { giftShowOpen = it }
            runCatching { json.get("gift_show_pic").asInt }.getOrNull()
                ?.let { giftShowPic = it }
            runCatching { json.get("gift_show_region").asInt }.getOrNull()
                ?.let { giftShowRegion = it }
            runCatching { json.get("review_open").asBoolean }.getOrNull()
                ?.let { reviewOpen = it }
            runCatching { json.get("review_first_count").asInt }.getOrNull()
                ?.let { reviewFirstCount = it }
            runCatching { json.get("strengthen_ads").asBoolean }.getOrNull()
                ?.let { strengthenAds = it }
            runCatching { json.get("ad_revenue_config").asString }.getOrNull()
                ?.let { config -> parseAdRevenueConfig(config) }
            // This local shadows the revenueConfigs field. That is why the final check uses
            // this.revenueConfigs. An absent key gives null here and keeps customEvents unchanged.
            val revenueConfigs = runCatching { json.get("custom_revenue")?.toString() }.getOrNull()
            if (revenueConfigs != null) {
                customEvents = runCatching {
                    Gson().fromJson<List<CustomRevenueConfig>>(
                        revenueConfigs, object : TypeToken<List<CustomRevenueConfig>>() {}.type
                    )
                }.getOrNull() ?: emptyList()
            }
            // When the key is absent, parseCustomEvent is not called and the current registry
            // remains.
            runCatching { json.get("custom_event")?.toString() }.getOrNull()?.let { events ->
                parseCustomEvent(events)
            }
            runCatching { json.get("recommend_enable").asBoolean }.getOrNull()
                ?.let { recommendEnable = it }
            runCatching { json.get("recommend_num").asInt }.getOrNull()
                ?.let { recommendNum = it }
            runCatching { json.get("recommend_sort").asInt }.getOrNull()
                ?.let { recommendSort = it }
            runCatching { json.get("user_guide_enable").asBoolean }.getOrNull()
                ?.let { userGuideEnable = it }
            runCatching { json.get("foryou_to_new_logic_enable").asBoolean }.getOrNull()
                ?.let { foryouToNewLogicEnable = it }

            // "3,5,x,7" becomes [3, 5, 7]. Pieces that are not integers, including ones with
            // spaces around them, are dropped.
            runCatching { json.get("foryou_daily_update_quantity").asString }.getOrNull()
                ?.let { quantities ->
                    dailyUpdateQuantities = quantities.split(",").mapNotNull { it.toIntOrNull() }
                }
            runCatching { json.get("network_dns_log").asBoolean }.getOrNull()
                ?.let { networkDnsLog = it }
            runCatching { json.get("download_network_dns_log").asBoolean }.getOrNull()
                ?.let { downloadNetworkDnsLog = it }
            runCatching { json.get("immediately_show_banner").asBoolean }.getOrNull()
                ?.let {
                    // The boolean from immediately_show_banner is copied directly onto
                    // AdsFacade.disabled.
                    AdsFacade.disabled = it
                }
            runCatching { json.get("event_channel").asInt }.getOrNull()?.let {
                // The raw integer is stored before it is mapped. Any value other than 0, 1 or 2,
                // including negative values, enables both channels.
                SelfAnalysisStore.shared.setChannel(it)
                val channel = when (it) {
                    0 -> AnalysisChannel.DisableAFAndDisableSelf
                    1 -> AnalysisChannel.EnableAFAndDisableSelf
                    2 -> AnalysisChannel.DisableAFAndEnableSelf
                    else -> AnalysisChannel.EnableAFAndEnableSelf
                }
                AnalyticsFacade.updateChannel(channel)
            }
            runCatching { json.get("event_upload_url").asString }.getOrNull()
                ?.let {
                    // A blank URL is ignored, so the stored URL and the tracker's URL stay as they
                    // were.
                    if (it.isNotBlank()) {
                        SelfAnalysisStore.shared.setUrl(it)
                        (ConstantsHolder.defaultHolder.value as AnalysisConfig).selfDataUrl = it
                        val defaultHolder = ConstantsHolder.defaultHolder.value as AnalysisConfig
                        // The tracker may be null, in which case nothing updates. A failure inside
                        // updateConfig is caught so later keys are still read.
                        runCatching { AnalyticsFacade.tracker?.updateConfig(defaultHolder) }
                    }
                }
            // Written into the same shared AnalysisConfig as the upload URL, then pushed to the
            // tracker the same way.
            runCatching { json.get("event_item_count").asInt }.getOrNull()?.let {
                (ConstantsHolder.defaultHolder.value as AnalysisConfig).selfItemCount = it
                val defaultHolder = ConstantsHolder.defaultHolder.value as AnalysisConfig
                runCatching { AnalyticsFacade.tracker?.updateConfig(defaultHolder) }
            }
            runCatching { json.get("interstitial_ad_resume_trigger").asBoolean }.getOrNull()
                ?.let {
                    interstitialAdResumeTrigger = it
                }
            runCatching { json.get("interstitial_ad_resume_wait_time").asInt }.getOrNull()
                ?.let {
                    interstitialAdResumeWaitTime = it
                }
            runCatching { json.get("aro_gg_policy").asString }.getOrNull()?.let {
                RevenueTracker.parsePolicy(it)
            }

            // Runs only after ad_revenue_config and custom_revenue have both been handled. If both
            // lists are empty, RevenueTracker keeps whatever configs it had before.
            if (this.revenueConfigs.isNotEmpty() || customEvents.isNotEmpty()) {
                RevenueTracker.updateConfigs(this.revenueConfigs, customEvents)
            }
            // Reached only when nothing in the outer block threw.
            DebugLog.appendLogLine(json.toString())
        }
    }

}
