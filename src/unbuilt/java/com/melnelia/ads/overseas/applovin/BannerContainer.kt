/*
 * Wraps a banner ad in a transparent, non-clickable and non-focusable FrameLayout tied to window
 * attachment. On attach it publishes the holder's activity to AdsRegistry and posts a task built
 * from the banner's ad view 500 ms later. On detach it clears the registry, hides the ad view and
 * stops its auto-refresh.
 */
package com.melnelia.ads.overseas.applovin

import android.graphics.Color
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.material.ripple.ygk83_2
import adholder.AdHolder
import banner.AdsRegistry

class  BannerContainer {
    class RealAdsContainer(
        private val adsHolder: AdHolder,
        context: ComponentActivity
    ) : FrameLayout(context) {

        init {
            isClickable = false
            isFocusable = false
            setBackgroundColor(Color.TRANSPARENT)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            AdsRegistry.activityHolder = adsHolder.activity
            adsHolder.bannerState?.adView?.let { adView ->
                postDelayed(ygk83_2(adView, 22), 500)
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            AdsRegistry.activityHolder = null
            // INVISIBLE keeps the ad view's layout space, unlike GONE; both steps are skipped when
            // there is no banner state or ad view.
            adsHolder.bannerState?.adView?.let { adView ->
                adView.visibility = INVISIBLE
                adView.stopAutoRefresh()
            }
        }


    }
}
