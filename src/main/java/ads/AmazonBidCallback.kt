package ads

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd

/**
 * Amazon bid result for a fullscreen MAX ad: the response (or the error) is attached to the ad as a
 * local extra and the MAX load starts. Nothing happens once the holder is destroyed.
 */
class AmazonBidCallback(private val holder: FullscreenAdHolder) : DTBAdCallback {
    override fun onFailure(adError: AdError) = attachAndLoad("amazon_ad_error", adError)

    override fun onSuccess(dtbAdResponse: DTBAdResponse) = attachAndLoad("amazon_ad_response", dtbAdResponse)

    private fun attachAndLoad(key: String, value: Any) {
        if (holder.destroyed) return
        when (val ad = holder.adImpl) {
            is MaxInterstitialAd -> {
                ad.setLocalExtraParameter(key, value)
                ad.loadAd()
            }
            is MaxRewardedAd -> {
                ad.setLocalExtraParameter(key, value)
                ad.loadAd()
            }
        }
    }
}
