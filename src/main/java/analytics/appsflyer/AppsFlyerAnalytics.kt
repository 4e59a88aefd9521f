/*
 * Connects the app's analytics tracker to the AppsFlyer SDK. init registers the deep-link listener
 * and a conversion listener, then starts the SDK. analysis forwards events allowed by the current
 * channel and mirrors each one into DebugLog. revenue builds a revenue bundle, sends it through
 * analysis, and for calls without a format also reports ad revenue to AppsFlyer. updateChannel
 * caches selfAnalysisEnabled, which analysis reads, while deepLinkHandled and analysisImpl are
 * shared with AppsFlyerDeepLinkListener.
 */
package analytics.appsflyer

import ads.adapter.base.AbstractAnalysisTracker
import ads.adapter.base.AnalysisChannel
import ads.adapter.base.AnalysisConfig
import ads.adapter.base.AnalyticsSource
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.analytics2.EventTracker
import app.debug.DebugLog
import app.debug.LogEntry
import app.kvstore.SelfAnalysisStore
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.melnelia.analysis.AnalysisImpl
import events.EventBus
import java.util.Locale

/**
 * AppsFlyer 普通分析能力。
 */
class AppsFlyerAnalytics : AbstractAnalysisTracker() {

    /**
     * Set by init, and analysis returns early while it is null, so events logged before init are
     * dropped.
     */
    var application: Application? = null
    // 渠道同时启用自有分析时，事件中补充内部标记。
    var selfAnalysisEnabled = false
    // 深度链接是否已处理过，用于忽略随后的 deferred 回调。
    var deepLinkHandled = false
    /**
     * Nothing in this class assigns it. When it is null, the deep-link listener skips delivery but
     * still marks the link as handled.
     */
    var analysisImpl: AnalysisImpl? = null

    override fun platformId(): Int = 2

    override fun enableLog(level: Int, enable: Boolean) {
        // Only the enable switch reaches the SDK; the level argument is ignored.
        AppsFlyerLib.getInstance().setDebugLog(enable)
    }

    override fun init(context: Application, config: AnalysisConfig) {
        val analysisLib = AppsFlyerLib.getInstance()
        application = context

        // 先注册深度链接，再启动 SDK。
        analysisLib.subscribeForDeepLink(AppsFlyerDeepLinkListener(this))

        // The conversion listener gets the SDK instance, the application and this tracker before
        // it is handed to init.
        val conversionListener = EventTracker().apply {
            primaryRef = analysisLib
            secondaryRef = context
            cacheRef = this@AppsFlyerAnalytics
        }
        // init must run before start below, and the UID is read between the two calls.
        analysisLib.init(config.appFlyerId, conversionListener, context)
        // The UID is stored only when the SDK returns a non-null value, so a null leaves any
        // earlier stored value in place.
        analysisLib.getAppsFlyerUID(context)?.let { uid ->
            SelfAnalysisStore.shared.putString("af_user_id", uid)
        }
        analysisLib.start(context)
    }

    override fun attachLifecycle(lifecycle: Lifecycle) {
    }

    override fun analysis(
        source: Int,
        name: String,
        params: Bundle?,
        behavior: AnalyticsSource,
        selfAnalysis: Boolean
    ) {
        val current = application ?: return
        // 渠道未启用 AF 且调用方未强制上报时不上报。
        if (analysisChannel != AnalysisChannel.EnableAFAndEnableSelf && analysisChannel != AnalysisChannel.EnableAFAndDisableSelf && !selfAnalysis) {
            // For example, with channel EnableAFAndDisableSelf the event is sent, and with any
            // non-AF channel it is sent only when the caller passes selfAnalysis true.
            return
        }
        val values = hashMapOf<String, Any?>().apply {
            // Each Bundle entry is copied as is, so a null params yields an empty map or only the
            // flag.
            params?.keySet()?.forEach { key -> put(key, params.get(key)) }
            // For example, on channel EnableAFAndEnableSelf the flag is added even when the caller
            // passes selfAnalysis false.
            if (selfAnalysisEnabled || selfAnalysis) {
                put("_-flag-_", 1)
            }
        }
        AppsFlyerLib.getInstance().logEvent(current, name, values)
        // 记录到调试日志，列表超过 100 条时丢弃最早的 20 条。
        if (DebugLog.logEnabled.value || DebugLog.errorLog.size <= 20) {
            // Unless logging is enabled, this adds entries only while the list holds 20 or
            // fewer, so the 100-entry trim below is reached only with logging enabled.
            val entry = LogEntry()
            entry.name = name
            val builder = StringBuilder()
            val size = values.size
            // Each pair renders as "  -key：value", with newlines between pairs but none after the
            // last; for example {a=1, b=2} becomes two lines. The order follows HashMap iteration,
            // not insertion.
            values.keys.forEachIndexed { index, key ->
                builder.append("  -").append(key).append("\uff1a")
                builder.append(values[key])
                if (index < size - 1) {
                    builder.append("\n")
                }
            }
            entry.text = builder.toString()
            val list = DebugLog.errorLog
            list.add(entry)
            // The trim fires when the list reaches 101 entries and leaves 81.
            if (list.size > 100) {
                repeat(20) {
                    DebugLog.errorLog.removeFirst()
                }
            }
            if (DebugLog.stateLogFlag.value && !DebugLog.flushScheduled) {
                // The flag is set before posting, so the flush is posted once until it clears
                // the flag.
                DebugLog.flushScheduled = true
                // The closure reads errorLog when it runs, so entries added after the post but
                // before it runs are included.
                EventBus.post {
                    // Same output as DebugLog's own flushes: entries separated by "-2048-".
                    val sb = StringBuilder()
                    for (logEntry in DebugLog.errorLog) {
                        if (sb.isNotEmpty()) sb.append("-2048-\n")
                        sb.append(logEntry.name)
                        if (logEntry.text.isNotEmpty()) sb.append("\n").append(logEntry.text)
                    }
                    DebugLog.appendLogLine(sb.toString())
                    // Clearing after writing keeps entries from being written twice, and resetting
                    // the flag lets the next event post a new flush.
                    DebugLog.errorLog.clear()
                    DebugLog.flushScheduled = false
                }
            }
        }
    }

    override fun revenue(
        source: Int,
        format: String?,
        adBundle: Bundle,
        currency: String?,
        network: String?,
        value: Double,
        type: String,
        behavior: AnalyticsSource,
        selfAnalysis: Boolean
    ) {
        // 普通分析平台的 revenue 同时完成 AF 侧补充归因与业务事件上报。
        val adValueBundle = Bundle().apply {
            // Every amount field carries the same value, and both currency fields are the literal
            // "USD".
            putDouble("af_revenue", value)
            putString("af_currency", "USD")
            putDouble("earnings", value)
            putDouble("value", value)
            putString("monetary_value", "USD")
            putString("communication_channel", network ?: "")
            putString("categorization", type)
        }
        // format doubles as the event name. A null format logs "ad_revenue" and is the only case
        // that also calls logAdRevenue below.
        analysis(source, format ?: "ad_revenue", adValueBundle, behavior, selfAnalysis)
        if (format == null) {
            val adRevenueData = AFAdRevenueData(
                network ?: "",
                MediationNetwork.APPLOVIN_MAX,
                "USD",
                value
            )
            val extra = hashMapOf<String, String>().apply {
                put("country", Locale.getDefault().country)
                // A missing "ad_uid" or "place" key becomes an empty string rather than being
                // omitted.
                put("ad_unit", adBundle.getString("ad_uid") ?: "")
                put("ad_type", type)
                put("placement", adBundle.getString("place") ?: "")
            }
            AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, extra)
        }
    }

    override fun updateChannel(channel: AnalysisChannel) {
        // super runs first so that analysisChannel already holds the new channel when it is
        // compared.
        super.updateChannel(channel)
        // 缓存是否同时启用自有分析，供事件上报时补充内部标记。
        selfAnalysisEnabled = analysisChannel == AnalysisChannel.EnableAFAndEnableSelf
    }
}
