/*
 * Listener with a required failure hook taking a message and optional no-op open and close hooks.
 */
package ads.interstitial;

public abstract class AdListener2 {
    public abstract void onAdFailed(String message);

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
