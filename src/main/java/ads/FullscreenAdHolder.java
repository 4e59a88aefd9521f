package ads;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

/**
 * Keeps one fullscreen ad reference next to the shared loaded flag.
 */
public final class FullscreenAdHolder extends AdStateBase {
    public MaxFullscreenAdImpl.a adImpl;
    /** Set once the ad is destroyed; a destroyed holder is never loaded again. */
    public volatile boolean destroyed;
}
