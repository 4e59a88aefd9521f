package app.colordetail2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ImageBitmap;

import app.sharing.EmptyState;
import app.sharing.NoBitmapState;
import app.sharing.SaveImageBitmap;
import app.sharing.ShareImageBitmap;

/* Variants 1 and 2 (in a block comment below) need these: the Moloco adapter and SDK stand nowhere in the build.
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MolocoMediationAdapter;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
*/

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback whose fields mean different things per variant. In variant 0, adapter is a
 * Function0 returning Boolean, listener is the view model and p is a MutableState. In the other
 * variants they are the Moloco adapter, the MAX listener and the response parameters.
 */
public final class AdLoadCallback implements Function2 {
    public final int variant;
    public final Object adapter;
    public final Object listener;
    public final Object p;

    public AdLoadCallback(Object adapter, Object listener, Object p, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.listener = listener;
        this.p = p;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (variant) {
            case 0:
                {
                    int sampleSize = (Integer) first;
                    ImageBitmap b = (ImageBitmap) second;
                    Function0 shareTrigger = (Function0) this.adapter;
                    ColorDetailViewModel vm = (ColorDetailViewModel) this.listener;
                    // Four outcomes. With a bitmap, share or save it at the given sample size.
                    // Without one, the trigger picks NoBitmapState or EmptyState.
                    if (b != null) {
                        // The trigger runs in exactly one of its two call sites, so it is invoked
                        // once per callback.
                        if ((Boolean) shareTrigger.invoke()) {
                            vm.handleIntent(new ShareImageBitmap(sampleSize, b));
                        } else {
                            vm.handleIntent(new SaveImageBitmap(sampleSize, b));
                        }
                    } else if ((Boolean) shareTrigger.invoke()) {
                        vm.handleIntent(NoBitmapState.INSTANCE);
                    } else {
                        vm.handleIntent(EmptyState.INSTANCE);
                    }
                    ((MutableState) this.p).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            /* Variants 1 and 2: the Moloco adapter's load results; MolocoMediationAdapter (AppLovin's Moloco adapter) and the
            Moloco SDK's ad types stand nowhere in the build (com/moloco/** is out), and nothing builds these variants.
            case 1:
                {
                    InterstitialAd ad = (InterstitialAd) first;
                    MolocoAdError.AdCreateError error = (MolocoAdError.AdCreateError) second;
                    // Interstitial load result: the ad and the create error go to the adapter's
                    // static handler together with the listener and parameters. A wrongly typed
                    // field throws ClassCastException.
                    return MolocoMediationAdapter.i1lLLiILI((MolocoMediationAdapter) this.adapter,
                            (MaxInterstitialAdapterListener) this.listener, (MaxAdapterResponseParameters) this.p, ad,
                            error);
                }
            default:
                {
                    RewardedInterstitialAd ad = (RewardedInterstitialAd) first;
                    MolocoAdError.AdCreateError error = (MolocoAdError.AdCreateError) second;
                    // Rewarded interstitial counterpart of variant 1, typed for a rewarded
                    // listener.
                    return MolocoMediationAdapter.IlLL11iiiIlLL((MolocoMediationAdapter) this.adapter,
                            (MaxRewardedAdapterListener) this.listener, (MaxAdapterResponseParameters) this.p, ad, error);
                }
            */
        }
        return Unit.INSTANCE;
    }
}
