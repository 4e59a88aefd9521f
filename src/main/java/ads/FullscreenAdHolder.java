package ads;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

/**
 * Keeps one fullscreen ad reference next to the shared loaded flag.
 */
public final class FullscreenAdHolder extends AdStateBase {
    public MaxFullscreenAdImpl.b adImpl;
}
