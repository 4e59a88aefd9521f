/*
 * Compose disposable-effect result that hides the banner through AdsFacade when the effect is
 * disposed.
 */
package ads.interstitial;

import androidx.compose.runtime.DisposableEffectResult;

import ads.facade.AdsFacade;

public final class BannerDisposer implements DisposableEffectResult {
    @Override
    public final void dispose() {
        AdsFacade.INSTANCE.hideBanner();
    }
}
