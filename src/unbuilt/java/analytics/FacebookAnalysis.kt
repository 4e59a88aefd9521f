package analytics

import ListenerFactory.CompleteListener
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.applovin.impl.II1LlIll1lL_2
import com.melnelia.analysis.AnalysisImpl
import com.facebook.FacebookSdk
import com.facebook.iiIliILiIL_2
import com.facebook.illliIIl_2
import com.facebook.appevents.iILLIILii
import com.facebook.internal.iLiili11III
import app.crash.CrashReporter
import app.debug.DebugLog
import app.analytics2.PurchaseHelper
import storage.AccumulatorStore
import app.ads.scar.BackgroundTask
import ads.adapter.base.AbstractAnalysisTracker
import ads.adapter.base.AnalysisConfig
import ads.adapter.base.AnalyticsSource
import java.math.BigDecimal
import java.util.Currency

class FacebookAnalysis : AbstractAnalysisTracker() {

    private var events: iILLIILii? = null
    var analysisImpl: AnalysisImpl? = null
    private val tag = "AnalysisFacebook"

    private val accumulators: Lazy<AccumulatorStore> = lazy { AccumulatorStore() }

    override fun attachLifecycle(lifecycle: Lifecycle) {
        // Facebook SDK 不需要生命周期绑定
    }

    override fun init(context: Application, config: AnalysisConfig) {
        FacebookSdk.IIiLLLI1IIi11(context)

        // Enable automatic app event logging in the SDK user settings
        if (!CrashReporter.isCrashing(illliIIl_2::class.java)) {
            try {
                val setting = illliIIl_2.IlLL11iiiIlLL
                setting.IIILLlIi1IilI = true
                setting.IlLL11iiiIlLL = System.currentTimeMillis()
                // The settings are applied directly only if the SDK is already initialized.
                val initialized = illliIIl_2.i1iL1ILlll1lL.get()
                if (initialized) {
                    illliIIl_2.i1lLLiILI.iILLIILii(setting)
                } else {
                    illliIIl_2.i1lLLiILI.iilLiILi()
                }
            } catch (e: Throwable) {
                CrashReporter.handleThrowable(illliIIl_2::class.java, e)
            }
        }

        FacebookSdk.Iililli1lI = true

        FacebookSdk.Iililli1lI = true

        iiIliILiIL_2.iLIIL1IiL1i(context, null)

        // Run the background task with the application id on the SDK executor
        CompleteListener { success: Boolean ->
            Log.d(tag, "Facebook SDK initialization completed: $success")
        }.let { listener ->
            iLiili11III.iIiLLLL1IlL(context, "context")
            val applicationId = FacebookSdk.i1iL1ILlll1lL()
            val appContext = context.applicationContext
            // The background task runs on the SDK executor, and the listener only logs the result.
            FacebookSdk.getExecutor().execute(
                BackgroundTask(appContext, applicationId, false, listener, 8)
            )
        }

        // 创建Events实例
        events = iILLIILii(context)
    }

    override fun analysis(
        priority: Int,
        name: String,
        bundle: Bundle?,
        behavior: AnalyticsSource,
        checkAdsTrack: Boolean
    ) {
        events?.i1lLLiILI.IlLL11iiiIlLL(bundle, name)
        DebugLog.addStateLog(bundle, name)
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
        // A null type or "AdImpression" is sent as a custom event; every other type is sent
        // through purchase logging.
        if (adType == null || adType == "AdImpression") {
            // A negative total marks that the persisted total has not been read yet in this
            // process, so the first call loads it and later calls keep the running value in
            // memory.
            if (purchaseTotal < 0) {
                purchaseTotal =
                    accumulators.value.store.getLong("log_purchase_accumulate").toDouble()
            }
            purchaseTotal += precision
            // Amounts build up until they reach the threshold, then are logged in one event and
            // reset to zero; with 0.004 per call, the third call reaches 0.012, logs it and stores
            // 0.0.
            purchaseTotal =
                if (purchaseTotal >= minPurchaseThreshold) {
                    val bundle = II1LlIll1lL_2.iLIIIIilI1ilI(
                        "fb_currency",
                        "USD", // ad revenue is reported in USD
                        "fb_content_type",
                        "product"
                    )
                    events?.i1lLLiILI.iilLiILi("AdImpression", purchaseTotal, bundle)

                    // The value is added only after the SDK call, so the event itself is sent
                    // without it.
                    bundle.putDouble("value", purchaseTotal)
                    DebugLog.addStateLog(bundle, "ad_revenue")
                    0.0
                } else {
                    purchaseTotal
                }
            // The total is persisted on every call, so amounts below the threshold carry over to
            // the next process.
            accumulators.value.store.putDouble("log_purchase_accumulate", purchaseTotal)
        } else {
            if (adRevenueTotal < 0) {
                adRevenueTotal =
                    accumulators.value.store.getLong("revenue_accumulate").toDouble()
            }
            adRevenueTotal += precision
            adRevenueTotal =
                if (adRevenueTotal >= minRevenueThreshold) {
                    val facebookEvents = events
                    if (facebookEvents != null) {
                        val monetary = BigDecimal(adRevenueTotal)
                        val currency = Currency.getInstance("USD")
                        val logger = facebookEvents.i1lLLiILI
                        // Purchase logging guarded against SDK crashes
                        if (!CrashReporter.isCrashing(logger)) {
                            try {
                                if (!CrashReporter.isCrashing(logger)) {
                                    try {
                                        PurchaseHelper.beforeLogPurchase()
                                        logger.iLlll1lIIL(monetary, currency, null, false)
                                    } catch (e: Throwable) {
                                        CrashReporter.handleThrowable(logger, e)
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashReporter.handleThrowable(logger, e)
                            }
                        }
                    }
                    // The debug log is written even when events is null, so it can show a value
                    // the SDK never received.
                    val bundle = Bundle()
                    bundle.putDouble("value", adRevenueTotal)
                    DebugLog.addStateLog(bundle, adType)
                    0.0
                } else {
                    adRevenueTotal
                }
            accumulators.value.store.putDouble("revenue_accumulate", adRevenueTotal)
        }
    }

    private var purchaseTotal = -1.0 // 支付
    private var adRevenueTotal = -1.0 // 广告收益

    private val minPurchaseThreshold = 0.01
    private val minRevenueThreshold = 0.01


    override fun enableLog(priority: Int, enable: Boolean) {
        FacebookSdk.iLlll1lIIL = enable
    }
}
