/*
 * BannerListener exposed as a shared INSTANCE; the class body adds nothing else.
 */
package ads.interstitial;

import ads.facade.BannerListener;

public final class HideBannerAction implements BannerListener {
    public static final HideBannerAction INSTANCE = new HideBannerAction();
}
