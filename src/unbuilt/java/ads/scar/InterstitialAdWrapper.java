/*
 * Links a SCAR interstitial handler to its ScarFullScreenAd and owns the listeners used with it;
 * ScarFullScreenAd.loadAd hands interstitialListener to InterstitialAd.load.
 */
package ads.scar;

import scarbase.AdWrapper;
import scarbase.ButtonClickLambda;
import scarbase.ContentLambda;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialAdWrapper extends ButtonClickLambda {
    /**
     * One instance per wrapper, reused by every interstitial load of the paired ad.
     */
    public final AdWrapper interstitialListener = new AdWrapper(this, 1);
    public final ScarInterstitialAdHandler handler;
    public final ScarFullScreenAd adWrapper;
    public final ContentLambda callbackDispatcher = new ContentLambda(this, 2);

    public InterstitialAdWrapper(ScarInterstitialAdHandler scarInterstitialHandler, ScarFullScreenAd ugandaKnuckles) {
        this.handler = scarInterstitialHandler;
        this.adWrapper = ugandaKnuckles;
    }
}
