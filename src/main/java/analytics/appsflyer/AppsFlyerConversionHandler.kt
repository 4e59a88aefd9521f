package analytics.appsflyer

import ads.adapter.base.AnalyticsFacade
import android.app.Application
import app.kvstore.SelfAnalysisStore
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson

/**
 * AppsFlyer conversion listener (the AppsFlyer role of app.analytics2.EventTracker): stores the
 * AppsFlyer UID and the attribution, reports organic / non-organic conversion data and forwards
 * first-launch data as a deep link.
 */
class AppsFlyerConversionHandler(
    private val analysisLib: AppsFlyerLib,
    private val application: Application,
    private val appsFlyer: AppsFlyerAnalytics,
) : AppsFlyerConversionListener {

    override fun onAppOpenAttribution(map: MutableMap<String, String>?) {}
    override fun onAttributionFailure(errorMessage: String?) {}

    override fun onConversionDataFail(errorMessage: String?) {}

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any?>?) {
        val appsFlyerUID = analysisLib.getAppsFlyerUID(application)

        if (appsFlyerUID != null) {
            // The UID is saved even when no conversion data arrived.
            SelfAnalysisStore.shared.putString("af_user_id", appsFlyerUID)
        }

        if (conversionData != null) {
            try {
                val afStatus = conversionData["af_status"] as? String
                val shared = SelfAnalysisStore.shared

                // A missing af_status is treated as organic, the same as the value "organic" in
                // any letter case.
                if (afStatus != null) {
                    val organic = afStatus.equals("organic", ignoreCase = true)
                    if (organic) {
                        shared.putBoolean("organic_from_af", true)
                        AnalyticsFacade.conversionData("organic", null, null, null, null, emptyMap<String, Any>())
                    } else {
                        shared.putBoolean("organic_from_af", false)

                        val campaign = conversionData["campaign"] as String? ?: ""
                        val mediaSource = conversionData["media_source"] as String? ?: ""
                        val adSet = conversionData["af_adset"] as String? ?: ""
                        val adName = conversionData["af_ad"] as String? ?: ""

                        shared.putString("media_campaign", campaign)
                        shared.putString("media_source", mediaSource)
                        shared.putString("media_ad_set", adSet)
                        shared.putString("media_ad_name", adName)

                        AnalyticsFacade.conversionData(
                            "non-organic",
                            mediaSource,
                            campaign,
                            adSet,
                            adName,
                            conversionData
                        )
                    }
                } else {
                    AnalyticsFacade.conversionData("organic", null, null, null, null, emptyMap<String, Any>())
                }

                // The whole map is stored as JSON in both branches. Any failure in this block is
                // swallowed, so first-launch handling below still runs.
                val attributionMap = Gson().toJson(conversionData)
                SelfAnalysisStore.shared.putString("attribution_map", attributionMap)
            } catch (e: Throwable) {
            }

            // on first launch the deep link data is forwarded only every other time
            if (conversionData["is_first_launch"] == true) {
                if (appsFlyer.deepLinkHandled) {
                    appsFlyer.deepLinkHandled = false
                } else {
                    appsFlyer.deepLinkHandled = true
                    appsFlyer.analysisImpl?.onDeepLinkData(conversionData)
                }
            }
        }
    }
}
