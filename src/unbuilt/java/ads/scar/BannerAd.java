/*
 * Banner variant of FabAnimationBehavior that loads a Google AdView inside a Unity BannerView
 * container.
 */
package ads.scar;

import scarapi.ImageBoxLambda;
import scarbase.BottomButtonLambda;
import scarbase.FabAnimationBehavior;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.IIILLlIi1IilI_2;
import com.unity3d.services.banners.BannerView;

public final class BannerAd extends FabAnimationBehavior {
    public BannerView container;
    public AdView adView;
    public int adWidth, adHeight;

    public BannerAd(Context context, ImageBoxLambda config, Object handler, IIILLlIi1IilI_2 callback, int mode) {
        super(context, config, handler, callback, mode);
    }

    @Override
    public void loadAd(AdRequest baseRequest) {
        // Both container and adView must be set before loading; otherwise the request is dropped
        // silently.
        if (container == null)
            return;
        AdView tempView = adView;
        if (tempView == null)
            return;
        container.addView(tempView);
        // Size and unit id are set before loadAd because the ad library expects both before a
        // load.
        AdSize tempSize = new AdSize(adWidth, adHeight);
        tempView.setAdSize(tempSize);
        String unitId = ((ImageBoxLambda) this.config).adUnitId;
        tempView.setAdUnitId(unitId);
        // listenerWrapper must be a BannerAdWrapper or this cast throws ClassCastException.
        BottomButtonLambda listener = ((BannerAdWrapper) this.listenerWrapper).
                bannerListener;
        tempView.setAdListener(listener);
        tempView.loadAd(baseRequest);
    }
}
