/*
 * Runs one of several debug-menu actions when invoked as a Kotlin no-argument function, choosing
 * the action by the integer fixed at construction. The actions call shared singletons directly: a
 * hint counter, a revenue tracker, a navigation object, ad managers held in static fields of
 * AdManagers, a click guard and the debug settings. The two ad cases create their manager on first
 * use and store it back into the static field, so later clicks reuse it. Every branch returns
 * Unit, and any id outside 0 to 8 falls through to the tracker flush.
 */
package app.debug2;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import ads.adapter.base.AnalyticsFacade;
import ads.adapter.base.AttributionTracker;
import app.colorgame.HintManager;
import app.debug.DebugLog;
import app.revenue.RevenueTracker;
import click.ClickGuard;
import app.util.ToastHelper;

import ads.interstitial.AdManagers;
import ads.interstitial.InterstitialManager;
import ads.interstitial.RewardAdManager;
import privacy.consent.AppContextHolder;

import com.melnelia.framework.ActivityBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Debug menu click actions, selected by actionId. */
public final class ClickAction2 implements Function0<Unit> {
    /**
     * Set once per instance; each value from 0 to 8 has its own case below, and any other value
     * runs the default branch.
     */
    public final int actionId;

    public ClickAction2(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final Unit invoke() {
        switch (actionId) {
            case 0: {
                // One click consumes hints ten times by repeating the single-hint call.
                for (int i = 0; i < 10; i++) {
                    HintManager.INSTANCE.consumeHint();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Sends a test revenue event with an empty Bundle and an empty second argument;
                // cases 1 and 2 differ only in the network string, the amount (0.01 versus 0.05)
                // and the format label.
                Bundle params = new Bundle();
                RevenueTracker.INSTANCE.trackRevenue(params, "", "GoogleAds", 0.01, "INTER");
                return Unit.INSTANCE;
            }
            case 2: {
                Bundle params = new Bundle();
                RevenueTracker.INSTANCE.trackRevenue(params, "", "AppLovin", 0.05, "REWARDED");
                return Unit.INSTANCE;
            }
            case 3: {
                // Cases 3 and 6 run the same back-stack pop on the same navigation object.
                pelnoRia.ColorDetailScreen.INSTANCE.popBackStack(null, false);
                return Unit.INSTANCE;
            }
            case 4: {
                // A manager is created only when none exists yet and a live activity is available;
                // a null, finishing or destroyed activity leaves the field null, and nothing is
                // shown.
                if (AdManagers.interstitial == null) {
                    ActivityBase activity = AppContextHolder.activity;
                    // Finishing and destroyed activities are dropped so the new manager is never
                    // bound to the lifecycle of an activity that is going away.
                    if (activity != null && activity.isFinishing()) activity = null;
                    if (activity != null && activity.isDestroyed()) activity = null;
                    Lifecycle lc = activity != null ? activity.getLifecycle() : null;
                    if (lc != null) {
                        InterstitialManager mgr = new InterstitialManager();
                        mgr.bindLifecycle(lc);
                        AdManagers.interstitial = mgr;
                    }
                }
                // Reads the static field again rather than using mgr, so an instance created by an
                // earlier click is shown too.
                if (AdManagers.interstitial != null) {
                    AdManagers.interstitial.show("test interAds", true);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Creates the rewarded manager the same way case 4 creates the interstitial one,
                // but stores it in the reward field and then calls tryShowAd.
                if (AdManagers.reward == null) {
                    ActivityBase activity = AppContextHolder.activity;
                    if (activity != null && activity.isFinishing()) activity = null;
                    if (activity != null && activity.isDestroyed()) activity = null;
                    Lifecycle lc = activity != null ? activity.getLifecycle() : null;
                    if (lc != null) {
                        RewardAdManager mgr = new RewardAdManager();
                        mgr.bindLifecycle(lc);
                        AdManagers.reward = mgr;
                    }
                }
                if (AdManagers.reward != null) {
                    AdManagers.reward.tryShowAd("test rewardAds");
                }
                return Unit.INSTANCE;
            }
            case 6: {
                pelnoRia.ColorDetailScreen.INSTANCE.popBackStack(null, false);
                return Unit.INSTANCE;
            }
            case 7: {
                // 500ms内的重复点击会被丢弃
                pelnoRia.ColorDetailScreen route = pelnoRia.ColorDetailScreen.INSTANCE;
                long now = System.currentTimeMillis();
                long lastClick = ClickGuard.lastClickTime;
                // The cooldown counts as over when no earlier click time is stored, when 500 ms or
                // more have passed, or when the gap is zero or negative. Example: with the last
                // click at 1000 and now at 1300 the gap is 300, so this is false; at 1600 the gap
                // is 600, so it is true.
                boolean cooldownExpired = lastClick <= 0L || (now - lastClick) >= 500L
                        || (now - lastClick) <= 0L;
                // A previous click stored under a different id also passes. Passing sets both
                // guard fields to this click before navigating, so the next check measures from
                // now with id -1.
                if (ClickGuard.lastClickId != -1 || cooldownExpired) {
                    ClickGuard.lastClickTime = now;
                    ClickGuard.lastClickId = -1;
                    route.navigate(pelnoRia.DebugAdsRoute.DEBUG_ADS.getRoute(), null, false, false);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Sets the in-memory flag and writes true under image_cache_debug in the settings
                // object returned by DebugLog.getSettings, then shows a fixed toast message.
                Boolean enabled = Boolean.TRUE;
                DebugLog.imageCacheDebug = enabled;
                DebugLog.getSettings().putBoolean("image_cache_debug", enabled.equals(enabled));
                ToastHelper.show("重启APP生效");
                return Unit.INSTANCE;
            }
            default: {
                // Any Throwable from getting or flushing the tracker is swallowed so this branch
                // always returns Unit; a null tracker skips the flush.
                try {
                    AttributionTracker tracker = AnalyticsFacade.INSTANCE.getTracker();
                    if (tracker != null) {
                        tracker.flush();
                    }
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            }
        }
    }
}
