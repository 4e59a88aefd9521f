package ads;

import com.applovin.mediation.ads.MaxAdView;

/**
 * Pairs a MaxAdView with a visibility flag; isVisible is not volatile, unlike loaded.
 */
public final class MaxAdHolder extends AdStateBase {
    public MaxAdView adView;
    public boolean isVisible;
    /** Set once the banner is destroyed. */
    public volatile boolean destroyed;
}
