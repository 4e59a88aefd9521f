// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the served registry does not have: init and revenue tracking do nothing.
package com.mbridge.msdk.out

import com.mbridge.msdk.MBridgeSDK

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK(): MBridgeSDK = sdk
}
