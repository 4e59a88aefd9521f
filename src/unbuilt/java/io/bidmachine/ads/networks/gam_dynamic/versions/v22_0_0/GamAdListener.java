/*
 * Adapts Google Mobile Ads banner callbacks to BidMachine's internal listeners for one
 * BannerWrapper. Load success and failure are not handled inline. Each is handed to a
 * BannerWrapper run method as a task, which reaches the private dispatch methods through runLoaded
 * or runLoadFailed. Clicks and impressions go straight to the wrapper's present listener, and open
 * and close events are ignored.
 */
package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import io.bidmachine.ads.networks.gam_dynamic.InternalAdLoadData;
import io.bidmachine.ads.networks.gam_dynamic.InternalAdPresentListener;
import io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener;
import io.bidmachine.utils.BMError;

public final class GamAdListener extends AdListener {

    @NonNull
    private final BannerWrapper loader;
    @NonNull
    private final InternalLoadListener loadListener;

    private GamAdListener(@NonNull BannerWrapper loader, @NonNull InternalLoadListener loadListener) {
        this.loader = loader;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdLoaded() {
        BannerWrapper.runLoadCallback(loader, new ImageBoxLambda(this, 0));
    }

    private void dispatchLoaded() {
        // Load data is built from the ad the wrapper currently holds. The same instance goes to
        // the wrapper first and then to the load listener.
        InternalAdLoadData internalAdLoadData = AdDataMapper.toLoadData(BannerWrapper.getLoadedAd(loader));
        loader.onAdLoaded(internalAdLoadData);
        loadListener.onAdLoaded(this.loader, internalAdLoadData);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        BannerWrapper.runFailureCallback(loader, new MainThreadTasks.DispatchTask(26, this, loadAdError));
    }

    private void dispatchLoadFailed(LoadAdError loadAdError) {
        // Every load failure is reported with BMError.NoFill as the base error, which AdDataMapper
        // combines with the SDK's LoadAdError.
        loadListener.onAdLoadFailed(loader, AdDataMapper.toBMError(BMError.NoFill, loadAdError));
    }

    @Override
    public void onAdClicked() {
        // If no present listener is set, the click is dropped, and impressions below follow the
        // same rule.
        InternalAdPresentListener adPresentListener = loader.getAdPresentListener();
        if (adPresentListener != null) {
            adPresentListener.onAdClicked();
        }
    }

    @Override
    public void onAdImpression() {
        InternalAdPresentListener adPresentListener = loader.getAdPresentListener();
        if (adPresentListener != null) {
            adPresentListener.onAdShown();
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    // Let the posted tasks reach the private handlers.
    public static void runLoaded(GamAdListener listener) {
        listener.dispatchLoaded();
    }

    public static void runLoadFailed(GamAdListener listener, LoadAdError loadAdError) {
        listener.dispatchLoadFailed(loadAdError);
    }

    public GamAdListener(BannerWrapper loader, InternalLoadListener loadListener, AccessMarker marker) {
        this(loader, loadListener);
    }
}
