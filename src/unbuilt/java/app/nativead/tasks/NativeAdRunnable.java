/*
 * A Runnable that, when run, passes the LevelPlay native ad and ad info it stored to one of two
 * static LevelPlayNativeAd methods, chosen by the type fixed at construction.
 */
package app.nativead.tasks;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdRunnable implements Runnable {

    public final int type;
    public final LevelPlayNativeAd nativeAd;
    public final AdInfo adInfo;

    public NativeAdRunnable(LevelPlayNativeAd levelPlayNativeAd, AdInfo adInfo, int n) {
        super();
        this.type = n;
        this.nativeAd = levelPlayNativeAd;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        // Type 0 takes the first callback, every other type the second one.
        switch (this.type) {
            default: {
                LevelPlayNativeAd.iilLiILi(this.nativeAd, this.adInfo);
                return;
            }
            // Case 0 has no body, so it drops out of the switch to the call below; any nonzero
            // type returns before reaching that call.
            case 0: 
        }
        LevelPlayNativeAd.IIILLlIi1IilI(this.nativeAd, this.adInfo);
    }
}
