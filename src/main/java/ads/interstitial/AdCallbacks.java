/*
 * Abstract callback pair: one hook for an ad being shown, one for its dismissal.
 */
package ads.interstitial;

public abstract class AdCallbacks {
     public abstract void onAdShown();

     public abstract void onAdDismissed();
}
