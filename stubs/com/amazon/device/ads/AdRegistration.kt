// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads), which no served registry has: registration does nothing and every bid request answers no fill.
package com.amazon.device.ads

import android.content.Context

class AdRegistration private constructor() {
    companion object {
        private val instance = AdRegistration()

        @JvmStatic
        fun getInstance(appKey: String, context: Context): AdRegistration = instance

        @JvmStatic
        fun setAdNetworkInfo(info: DTBAdNetworkInfo) {}

        @JvmStatic
        fun setMRAIDSupportedVersions(versions: Array<String>) {}

        @JvmStatic
        fun setMRAIDPolicy(policy: MRAIDPolicy) {}
    }
}

enum class DTBAdNetwork { MAX }

class DTBAdNetworkInfo(val network: DTBAdNetwork)

enum class MRAIDPolicy { CUSTOM }
