/*
 * Defers one bridge event call until run: action type 0 reports the ad as skipped to the stored
 * handler.
 */
package ads.event;

import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

public final class AdEventRunnable implements Runnable {
    public final int actionType;

    public AdEventRunnable(BridgeEventHandler bridgeEventHandler, int actionType) {
        this.actionType = actionType;
        this.eventHandler = bridgeEventHandler;
    }
    public final BridgeEventHandler eventHandler;


    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                this.eventHandler.onAdSkipped();
                return;
            // Any other type, including negative values, reports the ad as stopped.
            default:
                this.eventHandler.onAdStopped();
                return;
        }
    }
}
