/*
 * AdCallbacks whose shown and dismissed hooks both do nothing.
 */
package ads.interstitial;

public final class EmptyAdCallbacks extends AdCallbacks {
    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onAdShown() {
    }
}
