// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the served registry does not have: init and revenue tracking do nothing.
package com.mbridge.msdk

import android.content.Context

class MBridgeSDK {
    fun getMBConfigurationMap(appId: String, appKey: String): Map<String, String> =
        mapOf("appId" to appId, "appKey" to appKey)

    fun init(configuration: Map<String, String>, context: Context) {}
}
