/*
 * Runs as a no-result callback for a watermark click. It first logs a "click_watermark_pop_ad"
 * analytics event with the paint id and source, but only when both detail and data are present. It
 * then makes sure a shared reward ad manager exists and asks it to show an ad for the "watermark"
 * placement. The manager lives in a static slot and is created only when that slot is empty and a
 * live activity's lifecycle is available. Otherwise this call shows no ad.
 */
package app.colordetail2;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.melnelia.framework.ActivityBase;
import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import ads.adapter.base.AnalyticsFacade;
import ads.interstitial.RewardAdManager;
import privacy.consent.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WatermarkClickAction implements Function0 {
    public final int branch;
    public final ColorDetail detail;
    public final ColorSourceData data;

    public WatermarkClickAction(ColorDetail colorDetail, ColorSourceData colorSourceData, int branch) {
        this.branch = branch;
        this.detail = colorDetail;
        this.data = colorSourceData;
    }

    @Override
    public final Object invoke() {
        // Every branch value, including ones not listed, falls through to the same body, so branch
        // has no effect on behaviour.
        switch (branch) {
            case 0:
            case 1:
            case 2:
            default: {
                Lifecycle lifecycle = null;
                ColorDetail colorDetail = detail;
                // If either detail or data is null, only the analytics event is skipped; the ad
                // attempt still runs.
                if (colorDetail != null) {
                    ColorSourceData colorSourceData = data;
                    if (colorSourceData != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", colorDetail.getPaintId());
                        bundle.putString("cause_analysis", colorSourceData.getSource());
                        ads.adapter.base.AnalyticsFacade.INSTANCE.logEvent("click_watermark_pop_ad", bundle, ads.adapter.base.AnalyticsSource.EveryTime);
                    }
                }
                // The shared ad manager is created lazily, bound to the lifecycle of a live activity.
                if (ads.interstitial.AdManagers.reward == null) {
                    ActivityBase activityBase = AppContextHolder.activity;
                    // A finishing or destroyed activity is treated as absent, so the manager is
                    // never bound to a lifecycle that is ending.
                    if (activityBase == null || activityBase.isFinishing() || activityBase.isDestroyed()) {
                        activityBase = null;
                    }
                    if (activityBase != null) {
                        lifecycle = activityBase.getLifecycle();
                    }
                    if (lifecycle != null) {
                        RewardAdManager manager = new RewardAdManager();
                        manager.bindLifecycle(lifecycle);
                        ads.interstitial.AdManagers.reward = manager;
                    }
                }
                // The static slot is read again so that a manager created just above, or by an
                // earlier call, is used; if none could be created, the ad is silently skipped.
                RewardAdManager rewardAdManager = ads.interstitial.AdManagers.reward;
                if (rewardAdManager != null) {
                    rewardAdManager.tryShowAd("watermark");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
