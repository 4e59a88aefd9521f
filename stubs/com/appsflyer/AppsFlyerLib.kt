// Stand-in for the AppsFlyer SDK (com.appsflyer), which the served registry does not have: nothing is sent, and no conversion data or deep link ever arrives.
package com.appsflyer

import android.content.Context
import com.appsflyer.deeplink.DeepLinkListener

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionData: MutableMap<String, Any?>?)
    fun onConversionDataFail(errorMessage: String?)
    fun onAppOpenAttribution(map: MutableMap<String, String>?)
    fun onAttributionFailure(errorMessage: String?)
}

enum class MediationNetwork { APPLOVIN_MAX }

class AFAdRevenueData(
    val monetizationNetwork: String,
    val mediationNetwork: MediationNetwork,
    val currencyIso4217Code: String,
    val revenue: Double,
)

class AppsFlyerLib private constructor() {
    fun setDebugLog(enabled: Boolean) {}
    fun subscribeForDeepLink(listener: DeepLinkListener) {}
    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib = this
    /**
     * Returns null in this stub, whereas the AppsFlyer SDK returns the device's AppsFlyer ID
     * string.
     */
    fun getAppsFlyerUID(context: Context): String? = null
    fun start(context: Context) {}
    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {}
    fun logAdRevenue(adRevenueData: AFAdRevenueData, additionalParameters: Map<String, Any>?) {}

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
