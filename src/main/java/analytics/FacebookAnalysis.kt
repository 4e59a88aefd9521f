/*
 * Forwards analytics events and ad revenue to the Facebook SDK through the AbstractAnalysisTracker
 * hooks. init must run first: analysis and revenue log through the logger created at the end of
 * init and skip the SDK call while it is null. revenue keeps two running totals in a KeyValueStore
 * so amounts below the threshold survive restarts, one for impressions and one for other ad types.
 * A total is sent only once it reaches its threshold, and then it is reset to zero.
 */
package analytics

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.melnelia.analysis.AnalysisImpl
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import app.debug.DebugLog
import app.kvstore.KeyValueStore
import ads.adapter.base.AbstractAnalysisTracker
import ads.adapter.base.AnalysisConfig
import ads.adapter.base.AnalyticsSource
import java.math.BigDecimal
import java.util.Currency

class FacebookAnalysis : AbstractAnalysisTracker() {

    /**
     * Stays null until init runs, so events sent before init reach only DebugLog, while revenue
     * totals still accumulate.
     */
    private var events: AppEventsLogger? = null
    var analysisImpl: AnalysisImpl? = null
    private val tag = "AnalysisFacebook"

    /**
     * Lazy, so the store is created on the first revenue call instead of at construction.
     */
    private val accumulators: Lazy<KeyValueStore> = lazy { KeyValueStore() }

    override fun attachLifecycle(lifecycle: Lifecycle) {
        // Facebook SDK 不需要生命周期绑定
    }

    override fun init(context: Application, config: AnalysisConfig) {
        FacebookSdk.sdkInitialize(context)

        // Enable automatic app event logging in the SDK user settings
        FacebookSdk.setAutoLogAppEventsEnabled(true)

        FacebookSdk.fullyInitialize()

        FacebookSdk.fullyInitialize()

        AppEventsLogger.activateApp(context, null)

        // Publish the install for the application id on the SDK executor
        val applicationId = FacebookSdk.getApplicationId()
        val appContext = context.applicationContext
        FacebookSdk.publishInstallAsync(appContext, applicationId)

        // 创建Events实例
        events = AppEventsLogger.newLogger(context)
    }

    override fun analysis(
        priority: Int,
        name: String,
        bundle: Bundle?,
        behavior: AnalyticsSource,
        checkAdsTrack: Boolean
    ) {
        // The bundle may be null; it is passed through unchanged.
        events?.logEvent(name, bundle)
        DebugLog.logStateBundle(bundle, name)
    }

    override fun platformId(): Int = 16

    override fun revenue(
        priority: Int,
        adType: String?,
        adBundle: Bundle,
        adSource: String?,
        adValue: String?,
        precision: Double,
        type: String,
        behavior: AnalyticsSource,
        checkAdsTrack: Boolean
    ) {
        // A null or "AdImpression" type adds to purchaseTotal and is logged as an "AdImpression"
        // event; any other type adds to adRevenueTotal and is logged as a purchase.
        if (adType == null || adType == "AdImpression") {
            // A negative value means the persisted total has not been read yet; after any call the
            // total is at least 0, so the store is read once per instance.
            if (purchaseTotal < 0) {
                purchaseTotal =
                    accumulators.value.store.decodeDouble("log_purchase_accumulate")
            }
            // Example: precision 0.004 three times gives 0.004, then 0.008, then 0.012, which
            // reaches 0.01, so 0.012 is logged and 0.0 is stored.
            purchaseTotal += precision
            purchaseTotal =
                if (purchaseTotal >= minPurchaseThreshold) {
                    val bundle = bundleOf(
                        "fb_currency" to
                        "USD", // ad revenue is reported in USD
                        "fb_content_type" to
                        "product"
                    )
                    events?.logEvent("AdImpression", purchaseTotal, bundle)

                    // "value" is added only after the SDK call, so it appears in the debug output
                    // alone.
                    bundle.putDouble("value", purchaseTotal)
                    DebugLog.logStateBundle(bundle, "ad_revenue")
                    0.0
                } else {
                    purchaseTotal
                }
            // Written on every call, including after a reset, so the stored total always matches
            // the in-memory one.
            accumulators.value.store.encode("log_purchase_accumulate", purchaseTotal)
        } else {
            if (adRevenueTotal < 0) {
                adRevenueTotal =
                    accumulators.value.store.decodeDouble("revenue_accumulate")
            }
            adRevenueTotal += precision
            adRevenueTotal =
                if (adRevenueTotal >= minRevenueThreshold) {
                    val facebookEvents = events
                    if (facebookEvents != null) {
                        val monetary = BigDecimal(adRevenueTotal)
                        val currency = Currency.getInstance("USD")
                        facebookEvents.logPurchase(monetary, currency)
                    }
                    val bundle = Bundle()
                    bundle.putDouble("value", adRevenueTotal)
                    DebugLog.logStateBundle(bundle, adType)
                    0.0
                } else {
                    adRevenueTotal
                }
            accumulators.value.store.encode("revenue_accumulate", adRevenueTotal)
        }
    }

    /**
     * -1.0 marks a total that has not yet been loaded from the store.
     */
    private var purchaseTotal = -1.0 // 支付
    private var adRevenueTotal = -1.0 // 广告收益

    private val minPurchaseThreshold = 0.01
    private val minRevenueThreshold = 0.01


    override fun enableLog(priority: Int, enable: Boolean) {
        FacebookSdk.setIsDebugEnabled(enable)
    }
}
