/*
 * Fans analytics events, ad revenue, conversion data, config and lifecycle calls out to five
 * tracker instances built in init, and relays deep links from them to one listener set later. A
 * platform id of 0 broadcasts to every tracker, while any other id is tested with isFirebase,
 * isAppsFlyer and the like so that only matching trackers receive it. Before each event or revenue
 * send, enableAnalysis decides by AnalyticsSource whether that platform/event pair may go out
 * again, remembering pairs in a list or in a key-value store. The tracker fields stay null until
 * init runs, and every dispatch skips a null tracker, so calls made earlier are dropped.
 */
package com.melnelia.analysis

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle

import app.navigation.LifecycleObserverAdapter

import com.facebook.FacebookSdk

import app.debug.DebugLog

import app.kvstore.KeyValueStore

import analytics.FacebookAnalysis

import analytics.appsflyer.AppsFlyerAnalytics

import app.analytics.FirebaseAnalyticsIntegration

import ads.mbridge.adapter.MBridgeAdapter

import analysis.bridge.AnalysisBridge

import ads.adapter.base.AbstractAnalysisTracker
import ads.adapter.base.AnalysisChannel
import ads.adapter.base.AnalysisConfig
import ads.adapter.base.AnalyticsSource
import ads.adapter.base.AttributionTracker
import ads.adapter.base.DeepLinkListener2

import org.json.JSONObject

@Keep
class AnalysisImpl : AbstractAnalysisTracker(), DeepLinkListener2 {

    companion object {
        @JvmStatic
        fun createDataStore(): KeyValueStore {
            // Uses one fixed store name for the AppLifecycle keys that enableAnalysis records.
            return KeyValueStore("analysis_behavior")
        }
    }

    private var context: Context? = null
    /**
     * Created on the first AppLifecycle check, not at construction.
     */
    private val dataStore by lazy { createDataStore() }

    /**
     * Returns 0, the same value that analysis and revenue treat as "send to every tracker".
     */
    override fun platformId(): Int {
        return 0
    }

    private var selfImpl: AnalysisBridge? = null
    private var firebaseImpl: FirebaseAnalyticsIntegration? = null
    private var appsflyerImpl: AppsFlyerAnalytics? = null
    private var facebookImpl: FacebookAnalysis? = null
    private var mintegralImpl: MBridgeAdapter? = null

    /**
     * Receives the deep links relayed by the onDeepLinkData overloads; it stays null until
     * setDeferredAppLinkListener is called, and links arriving before then are discarded.
     */
    private var deferredAppLinkListener: DeepLinkListener2? = null

    /**
     * Keys of ActivityLifecycle events already let through, in "platformId_eventName" form; this
     * class only ever adds to it, so each pair passes once per instance unless other code clears
     * this public list.
     */
    @JvmField
    val keyListActivityLifecycle = mutableListOf<String>()

    /**
     * Builds and initializes the trackers in a fixed order, AppsFlyer first; each field is
     * assigned only after its apply block returns, so a tracker's own init runs while its field
     * here is still null.
     */
    override fun init(context: Application, config: AnalysisConfig) {
        this.context = context
        appsflyerImpl = AppsFlyerAnalytics().apply {
            analysisImpl = this@AnalysisImpl
            init(context, config)
        }
        // 初始化服务提供商
        firebaseImpl = FirebaseAnalyticsIntegration().apply {
            // Registering this object as Firebase's deep-link listener routes Firebase deep links
            // through the onDeepLinkData overloads to deferredAppLinkListener.
            deepLinkListener = this@AnalysisImpl
            init(context, config)
        }

        facebookImpl = FacebookAnalysis().apply {
            analysisImpl = this@AnalysisImpl
            init(context, config)
        }

        selfImpl = AnalysisBridge().apply {
            init(context, config)
        }

        mintegralImpl = MBridgeAdapter().apply {
            appId = ""
            init(context, config)
        }

    }


    override fun setDeferredAppLinkListener(listener: DeepLinkListener2) {
        this.deferredAppLinkListener = listener
    }

    /**
     * Example: platformId 0 sends to Firebase, AppsFlyer, Facebook and Mintegral, and to the self
     * tracker only if AppsFlyer passed its check in doAnalysis; any other id reaches only the
     * trackers whose is-test accepts it, which may be more than one.
     */
    override fun analysis(
        platformId: Int,
        name: String,
        eventData: Bundle?,
        behavior: AnalyticsSource,
        debugMode: Boolean
    ) {
        if (platformId == 0) {
            // Chains the self tracker behind the given one: selfImpl is tried only when the given
            // tracker exists and passed enableAnalysis.
            fun dis(tracker: AttributionTracker?) {
                if (doAnalysis(tracker, name, eventData, behavior,platformId, debugMode)) {
                    doAnalysis(selfImpl, name, eventData, behavior,platformId, debugMode)
                }
            }
            // 发送往所有的渠道
            doAnalysis(firebaseImpl, name, eventData, behavior,platformId, debugMode)
            dis(appsflyerImpl)
            doAnalysis(facebookImpl, name, eventData, behavior,platformId, debugMode)

            doAnalysis(mintegralImpl, name, eventData, behavior,platformId, debugMode)

        } else {
            // 点对点推送
            if (isFirebase(platformId))
                doAnalysis(firebaseImpl, name, eventData, behavior,platformId, debugMode)
            if (isAppsFlyer(platformId))
                doAnalysis(appsflyerImpl, name, eventData, behavior,platformId, debugMode)
            if (isFacebook(platformId))
                doAnalysis(facebookImpl, name, eventData, behavior,platformId, debugMode)
            if (isSelf(platformId))
                doAnalysis(selfImpl, name, eventData, behavior,platformId, debugMode)
            if (isMintegral(platformId))
                doAnalysis(mintegralImpl, name, eventData, behavior,platformId, debugMode)

        }
    }

    /**
     * Returns true when enableAnalysis lets the event through, even if the log gate below then
     * stops the send, and false for a null tracker or a blocked repeat. Inside apply, platformId()
     * is the tracker's own id, not the platform argument.
     */
    private fun doAnalysis(
        analysisTracker: AttributionTracker?,
        eventName: String,
        eventData: Bundle?,
        analyticsSource: AnalyticsSource,
        platform: Int,
        debugMode: Boolean
    ): Boolean {
        if (analysisTracker == null) return false
        analysisTracker.apply {
            if (enableAnalysis(eventName, platformId(), analyticsSource)) {
                // 判断是否开启统计
                if (!DebugLog.logEnabled.value || DebugLog.eventLogEnabled.value) {
                    analysis(platformId(),eventName, eventData, analyticsSource,debugMode)
                }
                return true
            }
        }
        return false
    }

    /**
     * Mirrors doAnalysis for ad revenue, but checks the fixed name "revenue", so for a tracker
     * whose platformId() is 3 every revenue call shares the key "3_revenue" whatever eventName is.
     */
    private fun doRevenue(
        analysisTracker: AttributionTracker?,
        eventName: String?,
        eventData: Bundle,
        unitId: String?,
        adUnit: String?,
        revenueMicros: Double,
        coinCurrencyCode: String,
        analyticsSource: AnalyticsSource,
        platform: Int?,
        debugMode: Boolean
    ): Boolean {
        if (analysisTracker == null) return false
        analysisTracker.apply {
            if (enableAnalysis("revenue", platformId(), analyticsSource)) {
                // 判断是否开启统计
                if (!DebugLog.logEnabled.value || DebugLog.eventLogEnabled.value) {
                    revenue(
                        platformId(),
                        eventName,
                        eventData,
                        unitId,
                        adUnit,
                        revenueMicros,
                        coinCurrencyCode,
                        analyticsSource,
                        debugMode,

                        )

                }
                return true
            }
        }
        return false
    }


    /**
     * Decides by source whether a pair may be sent: EveryTime always passes, ActivityLifecycle and
     * AppLifecycle pass only the first time a key is seen, and any other source passes.
     */
    private fun enableAnalysis(
        eventName: String,
        platformId: Int,
        analyticsSource: AnalyticsSource
    ): Boolean {
        if (analyticsSource == AnalyticsSource.EveryTime) {
            // 每次都弄那就直接发，不用做其他判断
            return true
        }
        // Example: platformId 3 and eventName "open" give the key "3_open".
        val key =
            "${platformId}_${eventName}"

        if (analyticsSource == AnalyticsSource.ActivityLifecycle) {
            // The key is added before the send happens, so a send that later fails or is gated off
            // is still never repeated in this instance.
            return if (!keyListActivityLifecycle.contains(key)) {
                keyListActivityLifecycle.add(key)
                true
            } else false

        } else if (analyticsSource == AnalyticsSource.AppLifecycle) {
            // Only the presence of the key is checked; the stored int is the platform id but is
            // never read here.
            return if (!dataStore.contains(key)) {
                // 只发一次...
                dataStore.putInt(key, platformId)
                true
            } else false
        }
        // 路由发送，不作处理
        return true
    }


    /**
     * Uses the same routing as analysis, including the AppsFlyer-then-self chaining on broadcast;
     * type reaches the trackers as the currency code.
     */
    override fun revenue(
        platform: Int,
        eventName: String?,
        adBundle: Bundle,
        unitId: String?,
        adUnit: String?,
        revenueMicros: Double,
        type: String,
        behavior: AnalyticsSource,
        debugMode: Boolean
    ) {
        if(0 == platform){

       fun dis(tracker: AttributionTracker?) {
            if (doRevenue(tracker, eventName, adBundle, unitId,
                    adUnit, revenueMicros, type,
                    behavior, platform, debugMode)) {
                doRevenue(selfImpl, eventName, adBundle, unitId,
                    adUnit, revenueMicros, type,
                    behavior, platform, debugMode)
            }
        }
            // 发送往所有的渠道
            doRevenue(firebaseImpl, eventName, adBundle, unitId,
                adUnit, revenueMicros, type,
                behavior, platform, debugMode)
            dis(appsflyerImpl)
            doRevenue(facebookImpl, eventName, adBundle, unitId,
                adUnit, revenueMicros, type,
                behavior, platform, debugMode)
            doRevenue(mintegralImpl, eventName, adBundle, unitId,
                adUnit, revenueMicros, type,
                behavior, platform, debugMode)

        }else{

            if (isFirebase(platform))
                doRevenue(firebaseImpl, eventName, adBundle, unitId,
                    adUnit, revenueMicros, type,
                    behavior, platform, debugMode)
            if (isAppsFlyer(platform))
                doRevenue(appsflyerImpl, eventName, adBundle, unitId,
                    adUnit, revenueMicros, type,
                    behavior, platform, debugMode)
            if (isFacebook(platform))
                doRevenue(facebookImpl, eventName, adBundle, unitId,
                    adUnit, revenueMicros, type,
                    behavior, platform, debugMode)
            if (isSelf(platform))
                doRevenue(selfImpl, eventName, adBundle, unitId,
                    adUnit, revenueMicros, type,
                    behavior, platform, debugMode)
            if (isMintegral(platform))
                doRevenue(mintegralImpl, eventName, adBundle, unitId,
                    adUnit, revenueMicros, type,
                    behavior, platform, debugMode)
        }

    }

    /**
     * Only the AppsFlyer, Facebook and self trackers are switched; for Facebook the switch is the
     * SDK-wide debug flag, set only when the Facebook tracker exists.
     */
    override fun enableLog(platform: Int, enable: Boolean) {
        // 开启统计日志输出
        if (0 == platform) {
            appsflyerImpl?.enableLog(platform, enable)
            // 设置 Facebook SDK 的日志开关
            if (facebookImpl != null) FacebookSdk.setIsDebugEnabled(enable)
            selfImpl?.enableLog(platform, enable)
        } else {
            isFirebase(platform)
            if (isAppsFlyer(platform)) appsflyerImpl?.enableLog(platform, enable)
            if (isFacebook(platform) && facebookImpl != null) FacebookSdk.setIsDebugEnabled(enable)
            if (isSelf(platform)) selfImpl?.enableLog(platform, enable)
            isMintegral(platform)
        }
    }

    /**
     * Forwarded to all five trackers whatever the platform, without any enableAnalysis check.
     */
    override fun conversionData(
        organic: String,
        afStatus: String?,
        path: String?,
        b: String?,
        c: String?,
        mapData: Map<*, *>
    ) {
        firebaseImpl?.conversionData(organic, afStatus, path, b, c, mapData)
        appsflyerImpl?.conversionData(organic, afStatus, path, b, c, mapData)
        facebookImpl?.conversionData(organic, afStatus, path, b, c, mapData)
        selfImpl?.conversionData(organic, afStatus, path, b, c, mapData)
        mintegralImpl?.conversionData(organic, afStatus, path, b, c, mapData)
    }

    /**
     * Relays to deferredAppLinkListener; with no listener set the data is dropped.
     */
    override fun onDeepLinkData(
        deepLinkSource: String?,
        jsonObject: JSONObject
    ) {
        deferredAppLinkListener?.onDeepLinkData(deepLinkSource, jsonObject)
    }

    override fun onDeepLinkData(conversionData: Map<*, *>) {
        deferredAppLinkListener?.onDeepLinkData(conversionData)
    }

    override fun onDeepLinkData(uri: Uri) {
        deferredAppLinkListener?.onDeepLinkData(uri)
    }

    /**
     * Updates this object's own channel through super before passing it to each tracker.
     */
    override fun updateChannel(channel: AnalysisChannel) {
        super.updateChannel(channel)
        fun dis(tracker: AbstractAnalysisTracker?) {
            tracker?.updateChannel(channel)
        }
        dis(this.firebaseImpl)
        dis(this.appsflyerImpl)
        dis(this.facebookImpl)
        dis(this.selfImpl)
        dis(this.mintegralImpl)
    }

    /**
     * Unlike updateChannel, the base implementation is not called, so only the trackers receive
     * the config.
     */
    override fun updateConfig(config: AnalysisConfig) {
        fun dis(tracker: AbstractAnalysisTracker?) {
            tracker?.updateConfig(config)
        }
        // 更新配置
        dis(this.firebaseImpl)
        dis(this.appsflyerImpl)
        dis(this.facebookImpl)
        dis(this.selfImpl)
        dis(this.mintegralImpl)
    }

    /**
     * Only the self tracker is flushed; the other trackers are not asked to send.
     */
    override fun flush() {
        // 立即上报数据
        selfImpl?.flush()
    }

    /**
     * The trackers observe the lifecycle first, then this object is added through an adapter;
     * trackers still null at this point are skipped and are not attached later.
     */
    override fun attachLifecycle(lifecycle: Lifecycle) {
        this.appsflyerImpl?.attachLifecycle(lifecycle)
        this.firebaseImpl?.attachLifecycle(lifecycle)
        this.facebookImpl?.attachLifecycle(lifecycle)
        this.selfImpl?.attachLifecycle(lifecycle)
        this.mintegralImpl?.attachLifecycle(lifecycle)
        lifecycle.addObserver(LifecycleObserverAdapter(this, 1))
    }
}
