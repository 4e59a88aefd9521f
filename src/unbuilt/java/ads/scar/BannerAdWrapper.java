/*
 * Links a SCAR banner handler to its BannerAd and owns bannerListener, which BannerAd.loadAd
 * installs as the AdView listener.
 */
package ads.scar;

import scarbase.BottomButtonLambda;
import scarbase.ButtonClickLambda;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class BannerAdWrapper extends ButtonClickLambda {
    /**
     * Created once per wrapper, so every load of the BannerAd reuses the same listener.
     */
    public final BottomButtonLambda bannerListener = new BottomButtonLambda(this, 1);
    public final ScarBannerAdHandler handler;
    public final BannerAd bannerAd;

    public BannerAdWrapper(ScarBannerAdHandler scarBannerHandler, BannerAd basicBanner) {
        this.handler = scarBannerHandler;
        this.bannerAd = basicBanner;
    }
}
