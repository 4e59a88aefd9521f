/*
 * Runnable that destroys the MRAID interstitial held by a ContentLambda.
 */
package io.bidmachine.ads.networks.mraid;

import io.bidmachine.core.Logger;

public final class MraidDestroyTask implements Runnable {

    final ContentLambda content;

    public MraidDestroyTask(ContentLambda content) {
        this.content = content;
    }

    @Override
    public void run() {
        try {
            content.destroyMraidInterstitial();
        } catch (Throwable t) {
            Logger.w(t);
        }
    }
}
