/*
 * Defers one of two static calls on the stored native ad object until run, passing that object as
 * the argument. Which call runs depends on the action type given at construction.
 */
package ads.openwrap;

import com.applovin.mediation.openwrap.ALPubMaticOpenWrapNative;

public final class OpenWrapRunnable implements Runnable {
    public final int actionType;

    public OpenWrapRunnable(ALPubMaticOpenWrapNative aLPubMaticOpenWrapNative, int i) {
        this.actionType = i;
        this.openWrapNative = aLPubMaticOpenWrapNative;
    }

    public final ALPubMaticOpenWrapNative openWrapNative;


    @Override
    public final void run() {
        switch (this.actionType) {
            // Type 0 calls b.
            case 0:
                ALPubMaticOpenWrapNative.b(this.openWrapNative);
                return;
            // Every other value, negative or positive, calls a.
            default:
                ALPubMaticOpenWrapNative.a(this.openWrapNative);
                return;
        }
    }
}
