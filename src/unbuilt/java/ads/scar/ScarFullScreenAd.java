/*
 * Serves both full-screen formats through one class: mode 0 is interstitial and any other mode is
 * rewarded. loadAd starts the matching static load with the listener held by the wrapper. show
 * displays loadedAd or, when it is null, reports an error built from the config to the error
 * handler. The listenerWrapper must match the mode, an InterstitialAdWrapper for 0 and a
 * RewardedAdWrapper otherwise, or the casts throw.
 */
package ads.scar;

import scarapi.BottomBarLambda;
import scarapi.ImageBoxLambda;
import scarbase.AdWrapper;
import scarbase.FabAnimationBehavior;
import scarbase.LayoutCompose;
import app.http.holder.HeadersHolder;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.IIILLlIi1IilI_2;
import com.unity3d.scar.adapter.common.i1lLLiILI_2;

public final class ScarFullScreenAd extends FabAnimationBehavior implements BottomBarLambda {
    public final int mode;

    public ScarFullScreenAd(Context context, ImageBoxLambda config, HeadersHolder headers, IIILLlIi1IilI_2 callback, int mode) {
        // The superclass always receives 1; the format is kept in this class's own mode field.
        super(context, config, headers, callback, 1);
        this.mode = mode;
    }

    @Override
    public void show(Activity activity) {
        switch (this.mode) {
            case 0:
                if (this.loadedAd != null) {
                    ((InterstitialAd) this.loadedAd).show(activity);
                    return;
                }
                // With no loaded ad, an error built from the config goes to handleError and
                // nothing is shown.
                IIILLlIi1IilI_2 callbackListener = (IIILLlIi1IilI_2) this.errorHandler;
                i1lLLiILI_2 adError = i1lLLiILI_2.i1lLLiILI((ImageBoxLambda) this.config);
                callbackListener.handleError(adError);
                return;
            default:
                if (this.loadedAd != null) {
                    ((RewardedAd) this.loadedAd).show(activity, ((RewardedAdWrapper) this.listenerWrapper).rewardListener);
                    return;
                }
                IIILLlIi1IilI_2 callbackListener2 = (IIILLlIi1IilI_2) this.errorHandler;
                i1lLLiILI_2 adError2 = i1lLLiILI_2.i1lLLiILI((ImageBoxLambda) this.config);
                callbackListener2.handleError(adError2);
                return;
        }
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        // The same unit id from the config serves either format.
        String ad_unit_id = ((ImageBoxLambda) this.config).adUnitId;
        switch (this.mode) {
            case 0:
                AdWrapper interstitialAd = ((InterstitialAdWrapper) this.listenerWrapper).interstitialListener;
                InterstitialAd.load(this.context, ad_unit_id, adRequest, interstitialAd);
                return;
            default:
                LayoutCompose rewardedAd = ((RewardedAdWrapper) this.listenerWrapper).rewardedListener;
                RewardedAd.load(this.context, ad_unit_id, adRequest, rewardedAd);
                return;
        }
    }
}
