/*
 * Releases Compose disposable-effect resources when the effect leaves composition, with the
 * behavior chosen per instance by variant. Variant 1 sets a captured boolean MutableState to true.
 * Every other variant detaches a captured listener from the shared reward ad manager held in
 * AdManagers.reward. Before detaching, those variants create that manager if it is still null, but
 * only when AppContextHolder.activity is present and neither finishing nor destroyed, binding the
 * manager to that activity's lifecycle.
 */
package app.colordetail2;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;

import ads.interstitial.RewardAdManager;

import com.melnelia.framework.ActivityBase;

import privacy.consent.AppContextHolder;

public final class BillingListenerDisposable implements DisposableEffectResult {
    public final int variant;
    /**
     * Holds an AdListener2 for variants other than 1 and a MutableState for variant 1; the casts
     * in dispose throw ClassCastException if the type does not match the variant.
     */
    public final Object listener;

    public BillingListenerDisposable(Object listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        switch (variant) {
            case 0:
                {
                    // Create the shared ad manager lazily, bound to the live activity's lifecycle.
                    if (ads.interstitial.AdManagers.reward == null) {
                        ActivityBase activityBase = AppContextHolder.activity;
                        Lifecycle lx = null;
                        // A finishing or destroyed activity counts as absent, so no manager is
                        // made and AdManagers.reward stays null until a later call finds a live
                        // activity.
                        if (activityBase == null || activityBase.isFinishing() || activityBase.isDestroyed()) {
                            activityBase = null;
                        }
                        if (activityBase != null) {
                            lx = activityBase.getLifecycle();
                        }
                        if (lx != null) {
                            RewardAdManager m = new RewardAdManager();
                            m.bindLifecycle(lx);
                            ads.interstitial.AdManagers.reward = m;
                        }
                    }
                    RewardAdManager rm = ads.interstitial.AdManagers.reward;
                    // Still null when no live activity existed, in which case the listener is not
                    // removed.
                    if (rm != null) {
                        rm.removeListener((ads.interstitial.AdListener2) this.listener);
                    }
                    return;
                }
            // Only sets the captured state to true; no ad manager is touched.
            case 1:
                {
                    ((MutableState) this.listener).setValue(Boolean.TRUE);
                    return;
                }
            default:
                {
                    if (ads.interstitial.AdManagers.reward == null) {
                        ActivityBase activityBase = AppContextHolder.activity;
                        Lifecycle lx = null;
                        if (activityBase == null || activityBase.isFinishing() || activityBase.isDestroyed()) {
                            activityBase = null;
                        }
                        if (activityBase != null) {
                            lx = activityBase.getLifecycle();
                        }
                        if (lx != null) {
                            RewardAdManager m = new RewardAdManager();
                            m.bindLifecycle(lx);
                            ads.interstitial.AdManagers.reward = m;
                        }
                    }
                    RewardAdManager rm = ads.interstitial.AdManagers.reward;
                    if (rm != null) {
                        rm.removeListener((ads.interstitial.AdListener2) this.listener);
                    }
                    return;
                }
        }
    }
}
