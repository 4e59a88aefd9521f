// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads), which no served registry has: registration does nothing and every bid request answers no fill.
package com.amazon.device.ads

open class DTBAdSize(val width: Int, val height: Int, val slotUUID: String) {
    class DTBVideo(width: Int, height: Int, slotUUID: String) : DTBAdSize(width, height, slotUUID)
}

class DTBAdResponse

open class AdError(val code: ErrorCode, val message: String, val adLoader: DTBAdRequest? = null) {
    enum class ErrorCode { NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }
}

interface DTBAdCallback {
    fun onFailure(adError: AdError)
    fun onSuccess(dtbAdResponse: DTBAdResponse)
}

class DTBAdRequest {
    fun setSizes(vararg sizes: DTBAdSize) {}

    /** No bid is ever available here. */
    fun loadAd(callback: DTBAdCallback) {
        callback.onFailure(AdError(AdError.ErrorCode.NO_FILL, "no fill"))
    }
}
