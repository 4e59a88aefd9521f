// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the served registry does not have: init and revenue tracking do nothing.
package com.mbridge.msdk.out.reveue

import android.content.Context

class MBridgeRevenueParamsEntityForMax(val attributionPlatformName: String, val attributionPlatformUserId: String) {
    fun setMaxAdInfo(adInfo: String?, waterfall: String?) {}
    fun setMaxRevenueInfo(revenuePrecision: String?, revenue: Double) {}
}

object MBridgeRevenueManager {
    @JvmStatic
    fun track(context: Context, params: MBridgeRevenueParamsEntityForMax) {}
}
