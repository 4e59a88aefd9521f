/*
 * Loads banner, interstitial and rewarded ads through one of three backends picked by adType,
 * which is fixed at construction. Each load method casts the shared adObject to the type its
 * backend needs and builds a per-ad object from the context, config and scarAdapter. It then
 * attaches a listener wrapping the caller's handler and passes a runnable to StreamUtils.execute.
 * Banner loads queue a TaskRunnable; interstitial and rewarded loads queue a BackgroundTask whose
 * selector must match the ad object built here. adObject has to be set, with the matching type,
 * before any load method runs.
 */
package app.ads.scar;

import gmaads.ConstraintSetDsl;
import gmaads.MetricEvent;

import ads.scar.BannerAd;
import ads.scar.BannerAdWrapper;
import ads.scar.InterstitialAdWrapper;
import ads.scar.RewardedAdWrapper;
import ads.scar.ScarFullScreenAd;

import state.AppLaunchState;

import app.http.holder.HeadersHolder;
import view.registry.ViewFactoryRegistry;
import threading.StreamUtils;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.iilLiILi_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import java.util.concurrent.ConcurrentHashMap;

public final class ScarAdLoader implements iilLiILi_2 {

    /**
     * A value of 0 or 1 selects one of the two direct backends; every other value selects the
     * branch that looks up a QueryInfo for each ad unit id.
     */
    public final int adType;

    public final ConcurrentHashMap queryInfos;
    public final com.unity3d.scar.adapter.common.IIILLlIi1IilI_2 scarAdapter;
    /**
     * Read by every load method; its runtime type must be gmasignals.BottomBarLambda for adType 0,
     * HeadersHolder for 1 and ViewFactoryRegistry otherwise, or the cast fails.
     */
    public Object adObject;

    public AppLaunchState adInstance;
    public scarmodel.BottomBarLambda adConfig;

    public ScarAdLoader(com.unity3d.scar.adapter.common.IIILLlIi1IilI_2 scarAdapter, int adType) {
        this.adType = adType;
        this.queryInfos = new ConcurrentHashMap();
        this.scarAdapter = scarAdapter;
    }

    /**
     * Banner loader; unlike the other two loaders it also takes a container view and a pixel width
     * and height.
     */
    @Override
    public final void i1iL1ILlll1lL(Context context, BannerView adView, scarmodel.ImageBoxLambda iBannerAdConfig, int adWidth, int adHeight, ScarBannerAdHandler scarBannerAdHandler) {
        switch (adType) {

            case 0:
                // Both direct branches fill in the container, pixel size, a fresh AdView and the
                // listener before the runnable is queued.
                var ScarAdMetadata0 = ((gmasignals.BottomBarLambda) adObject);
                var adapter00 = scarAdapter;
                var ScarAdMetadata00 = new gmaads.ResultCallback(context, iBannerAdConfig, ScarAdMetadata0, adapter00, 0);
                ScarAdMetadata00.bannerLayout = adView;
                ScarAdMetadata00.widthPx = adWidth;
                ScarAdMetadata00.heightPx = adHeight;
                ScarAdMetadata00.adIconView = new AdView(context);
                ScarAdMetadata00.listener = new gmaads.IndexedButtonRecompose(scarBannerAdHandler, ScarAdMetadata00);
                StreamUtils.execute(
                        new TaskRunnable(ScarAdMetadata00, 0)
                );
                return;

            case 1:
                var ScarAdMetadata1 = ((HeadersHolder) adObject);
                var adapter1 = scarAdapter;
                var ScarAdMetadata10 = new BannerAd(context, iBannerAdConfig, ScarAdMetadata1, adapter1, 1);
                ScarAdMetadata10.container = adView;
                ScarAdMetadata10.adWidth = adWidth;
                ScarAdMetadata10.adHeight = adHeight;
                ScarAdMetadata10.adView = new AdView(context);
                ScarAdMetadata10.listener = new BannerAdWrapper(scarBannerAdHandler, ScarAdMetadata10);
                StreamUtils.execute(
                        new TaskRunnable(ScarAdMetadata10, 2)
                );
                return;

            default:
                String adUnitidx = iBannerAdConfig.adUnitId;
                // Fetches the QueryInfo stored in adObject's viewHandlers under this config's ad
                // unit id; the ad object is built from whatever that lookup returns.
                var queryInfo0 = (QueryInfo) ((ViewFactoryRegistry) adObject).viewHandlers.get(adUnitidx);
                var adapter11 = scarAdapter;
                var ScarAdMetadata11 = new queryads.ResultHandler(context, iBannerAdConfig, queryInfo0, adapter11);
                ScarAdMetadata11.bannerLayout = adView;
                ScarAdMetadata11.widthPx = adWidth;
                ScarAdMetadata11.heightPx = adHeight;
                ScarAdMetadata11.adIconView = new AdView(context);
                ScarAdMetadata11.listener = new queryads.ImageBoxLambda(scarBannerAdHandler, ScarAdMetadata11);
                StreamUtils.execute(
                        new TaskRunnable(ScarAdMetadata11, 10)
                );
        }
    }

    /**
     * Interstitial loader; the rewarded loader below mirrors it branch for branch.
     */
    @Override
    public final void IIILLlIi1IilI(Context context, scarmodel.ImageBoxLambda iInterstitialAdConfig, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        switch (adType) {
            case 0:
                var ScarAdMetadata0 = ((gmasignals.BottomBarLambda) adObject);
                var adapter00 = scarAdapter;
                var ScarAdMetadata00 = new gmaads.BannerWrapper(context, iInterstitialAdConfig, ScarAdMetadata0, adapter00, 0);
                ScarAdMetadata00.callback = new ConstraintSetDsl(scarInterstitialAdHandler, ScarAdMetadata00);
                // BackgroundTask.run casts secondArg according to the selector: 0 expects a gmaads
                // BannerWrapper, 2 a ScarFullScreenAd and 10 a queryads BottomButtonLambda, so the
                // ad class built here and the selector must change together.
                StreamUtils.execute(
                        new BackgroundTask(this, ScarAdMetadata00, iInterstitialAdConfig, 0)
                );
                return;

            case 1:
                var ScarAdMetadata1 = ((HeadersHolder) adObject);
                var adapter1 = scarAdapter;
                // The same ScarFullScreenAd class also serves rewarded ads, told apart by the
                // final argument: 0 here, 1 in the rewarded path.
                var ScarAdMetadata10 = new ScarFullScreenAd(context, iInterstitialAdConfig, ScarAdMetadata1, adapter1, 0);
                ScarAdMetadata10.listener = new InterstitialAdWrapper(scarInterstitialAdHandler, ScarAdMetadata10);
                StreamUtils.execute(
                        new BackgroundTask(this, ScarAdMetadata10, iInterstitialAdConfig, 2)
                );
                return;

            default:
                String adUnitIdx = iInterstitialAdConfig.adUnitId;
                var queryInfo1 = (QueryInfo) ((ViewFactoryRegistry) adObject).viewHandlers.get(adUnitIdx);
                var adapter11 = scarAdapter;
                // The queryads BottomButtonLambda likewise takes 0 here and 1 for rewarded ads;
                // both paths store their wrapper in the field named ScarInterstitialAdHandler.
                var ScarAdMetadata11 = new queryads.BottomButtonLambda(context, iInterstitialAdConfig, queryInfo1, adapter11, 0);
                ScarAdMetadata11.ScarInterstitialAdHandler = new queryads.IndexedButtonRecompose(scarInterstitialAdHandler, ScarAdMetadata11);
                StreamUtils.execute(
                        new BackgroundTask(this, ScarAdMetadata11, iInterstitialAdConfig, 10)
                );
        }

    }

    /**
     * Uses the same three branches as the interstitial loader, but with BackgroundTask selectors
     * 1, 3 and 11 in place of 0, 2 and 10; each casts secondArg to the same ad class as its
     * interstitial partner.
     */
    @Override
    public final void i1lLLiILI(Context context, scarmodel.ImageBoxLambda iRewardedAdConfig, ScarRewardedAdHandler scarRewardedAdHandler) {

        switch (adType) {
            case 0:
                var ScarAdMetadata0 = ((gmasignals.BottomBarLambda) adObject);
                var adapter00 = scarAdapter;
                var ScarAdMetadata00 = new gmaads.BannerWrapper(context, iRewardedAdConfig, ScarAdMetadata0, adapter00, 1);
                ScarAdMetadata00.callback = new MetricEvent(scarRewardedAdHandler, ScarAdMetadata00);
                StreamUtils.execute(
                        new BackgroundTask(this, ScarAdMetadata00, iRewardedAdConfig, 1)
                );
                return;

            case 1:
                var ScarAdMetadata1 = ((HeadersHolder) adObject);
                var adapter1 = scarAdapter;
                var ScarAdMetadata10 = new ScarFullScreenAd(context, iRewardedAdConfig, ScarAdMetadata1, adapter1, 1);
                ScarAdMetadata10.listener = new RewardedAdWrapper(scarRewardedAdHandler, ScarAdMetadata10);
                StreamUtils.execute(
                        new BackgroundTask(this, ScarAdMetadata10, iRewardedAdConfig, 3)
                );
                return;

            default:
                String adUnitIdx = iRewardedAdConfig.adUnitId;
                var queryInfo1 = (QueryInfo) ((ViewFactoryRegistry) adObject).viewHandlers.get(adUnitIdx);
                var adapter11 = scarAdapter;
                var ScarAdMetadata11 = new queryads.BottomButtonLambda(context, iRewardedAdConfig, queryInfo1, adapter11, 1);
                ScarAdMetadata11.ScarInterstitialAdHandler = new queryads.BannerWrapper(scarRewardedAdHandler, ScarAdMetadata11);
                StreamUtils.execute(
                        new BackgroundTask(this, ScarAdMetadata11, iRewardedAdConfig, 11)
                );
        }

    }
}
