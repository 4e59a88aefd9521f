/*
 * Hosts the banner ad view and ties tracking and auto-refresh to window attachment. On attach it
 * makes its host's listener the AdViewListener tracker, then shows the view and restarts refresh
 * after 500 ms. On detach it clears the tracker, hides the view and stops refresh. It is not
 * clickable or focusable itself and is transparent, so only the child ad is seen.
 */
package ads

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import ads.facade.BannerListener
import banner.BannerHost
import com.applovin.mediation.ads.MaxAdView

internal class BannerContainer(
    val adHolder: BannerHost,
    context: ComponentActivity
) : FrameLayout(context) {

    init {
        isClickable = false
        isFocusable = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null listener casts to null and clears the tracker; any other non-BannerListener value
        // throws.
        AdViewListener.tracker = adHolder.listener as BannerListener?
        val holder = adHolder.holder as MaxAdHolder?
        holder?.adView?.let { view ->
            // Shown again and refreshing half a second after attach (undoing onDetachedFromWindow).
            postDelayed({
                view.visibility = View.VISIBLE
                view.startAutoRefresh()
            }, 500)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared so that callbacks arriving after removal log nothing.
        AdViewListener.tracker = null
        val holder = adHolder.holder as MaxAdHolder?
        holder?.adView?.let { view: MaxAdView ->
            view.visibility = View.INVISIBLE
            view.stopAutoRefresh()
        }
    }
}
