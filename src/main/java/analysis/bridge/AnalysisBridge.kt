/*
 * Connects the app's analytics tracker interface to the AnalysisCustom reporting library. init
 * passes the library the install age, a numeric id from the config and the stored user id, and
 * updateConfig sets the upload endpoint and batch size. Events, revenue and attribution are passed
 * to the library only when isAnalysisEnabled allows it, and that flag depends on analysisChannel.
 * Events and revenue marked immediate are sent even when the flag is off. updateChannel starts the
 * library when the new channel enables it.
 */
package analysis.bridge

import android.app.Application
import android.os.Bundle
import ads.adapter.base.AbstractAnalysisTracker
import ads.adapter.base.AnalysisChannel
import ads.adapter.base.AnalysisConfig
import ads.adapter.base.AnalyticsSource
import app.dispatch2.FileUtils
import app.kvstore.SelfAnalysisStore
import app.lifecycle.AppConfig
import com.galnovel.analysiscustom.AnalysisCustom
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

 class AnalysisBridge : AbstractAnalysisTracker() {
    override fun init(context: Application, config: AnalysisConfig) {
        val cfg = AppConfig.installInfo();
         // The second argument is installTime divided by 1000, so 5000 becomes 5; the first is
         // true when this is not a new install.
         AnalysisCustom.setInstallTime(!cfg.isNewInstall, (cfg.installTime / 1000));

        val dev = config.selfDataId.toInt()
        // When no user id is stored, an empty string is sent.
        val uid = SelfAnalysisStore.shared.getUserId() ?: ""
        AnalysisCustom.init(
            context,
            dev,
            uid
        )
    }

    // Self-hosted analytics is only active on these channels.
    val isAnalysisEnabled: Boolean
        get() = analysisChannel == AnalysisChannel.EnableAFAndEnableSelf
                || analysisChannel == AnalysisChannel.DisableAFAndEnableSelf

    override fun platformId(): Int {
        return 32
    }

    override fun updateConfig(config: AnalysisConfig) {
        // A blank URL leaves the library's endpoint as it was, but the item count is set on every
        // call.
        if (!config.selfDataUrl.isBlank()) {
            AnalysisCustom.setNetworkUrl(config.selfDataUrl)
        }
        AnalysisCustom.setUploadItemCount(config.selfItemCount)
    }

    override fun analysis(id: Int, name: String, args: Bundle?, behavior: AnalyticsSource, isImmediate: Boolean)
    {
        // Immediate events get through even when the channel turns self analytics off; a null
        // bundle or one that gives no JSON is sent as an empty string.
        if (isAnalysisEnabled || isImmediate) {
            AnalysisCustom.pushEvent(name, FileUtils.bundleToJson(args) ?: "");
        }
    }

    override fun conversionData(
        organic: String,
        mediaSource: String?,
        channel: String?,
        campaignId: String?,
        adGroupId: String?,
        mapData: Map<*, *>
    ) {
        if (!isAnalysisEnabled) return
        val msrc = mediaSource ?: ""
        val ch = channel ?: ""
        val uid = campaignId ?: ""
        val aid = adGroupId ?: ""
        // The match ignores case, so "Organic" counts too; organic attribution sends only the
        // label and drops all ids and mapData.
        if ("organic".equals(organic, ignoreCase = true)) {
            AnalysisCustom.pushAttribution("organic", "", "", "", "", "")
            return
        }
        // Only boolean, number and string values are copied; the first failure stops the copy.
        val jObj = JsonObject()
        try {
            for ((key, value) in mapData) {
                // A key that is not a String throws here and ends the copy, but the keys copied
                // before it are still sent.
                val k = key as String
                when (value) {
                    is Boolean  -> jObj.add(k, JsonPrimitive(value))
                    is Number   -> jObj.add(k, JsonPrimitive(value))
                    is String   -> jObj.add(k, JsonPrimitive(value))
                    else        -> {}
                }
            }
        } catch (_: Exception) {}
        AnalysisCustom.pushAttribution("non-organic", ch, msrc, uid, aid, jObj.toString())
    }

    override fun revenue(
            id: Int,
            eventToken: String?,
            adBundle: Bundle,
            extra: String?,
            platform: String?,
            source: Double,
            type: String,
            behavior: AnalyticsSource,
            isImmediate: Boolean
    ) {
        // The same amount goes under three keys and the currency is always USD; for source 0.5,
        // af_revenue, earnings and value are all 0.5.
        val b = Bundle().apply {
            putDouble("af_revenue", source)
            putString("af_currency", "USD")
            putDouble("earnings", source)
            putDouble("value", source)
            putString("monetary_value", "USD")
            putString("communication_channel", platform ?: "")
            putString("categorization", type)
        }
        // A null event token becomes ad_revenue; analysis does not use the id or the behavior.
        analysis(
            id,
            eventToken ?: "ad_revenue",
            b,
            behavior,
            isImmediate
        )
    }

    override fun flush() {
        if (isAnalysisEnabled)
            AnalysisCustom.flush()
    }


    override fun updateChannel(channel: AnalysisChannel) {
         super.updateChannel(channel)
        if(isAnalysisEnabled)
            AnalysisCustom.start()
    }

    override fun enableLog(id: Int, enable: Boolean) {
        // A false flag returns early, so this method can only turn logging on.
        if (!enable) return
        AnalysisCustom.enableLog(enable)
    }
}
