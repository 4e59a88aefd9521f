package app.debug2

import ads.facade.AdsFacade
import ads.interstitial.HideBannerAction
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Banner ad container for the ads test page (same body as BannerComposable in
 * com/facebook/appevents/AppEventsUtils.kt). The container is made once and shows the ad on
 * creation.
 */
@Composable
fun BannerAdView(modifier: Modifier) {
    val ctx = LocalContext.current

    val adView = remember {
        FrameLayout(ctx).apply {
            AdsFacade.showBanner(this, HideBannerAction.INSTANCE)
        }
    }

    AndroidView(
        factory = { adView },
        modifier = modifier,
    )

    DisposableEffect(adView) {
        onDispose { }
    }
}
