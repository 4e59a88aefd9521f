/*
 * Consumer that delivers one rewarded-ad event to a fixed EventListener and passes the accepted
 * object as the RewardedInterstitialAd. Actions 0 to 4 select closed, clicked, TTL expired, reward
 * and started, and any other value selects loaded.
 */
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

public final class RewardedAdEventConsumer implements Consumer {
    // Selects which listener callback this instance performs.
    public final int action;

    public final EventListener listener;

    public RewardedAdEventConsumer(EventListener eventListener, int action) {
        this.action = action;
        this.listener = eventListener;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                // Each branch casts the accepted object, so anything that is not a
                // RewardedInterstitialAd throws ClassCastException before the listener is called.
                this.listener.onAdClosed((RewardedInterstitialAd) obj);
                return;
            case 1:
                this.listener.onAdClicked((RewardedInterstitialAd) obj);
                return;
            case 2:
                this.listener.onAdTTLExpired((RewardedInterstitialAd) obj);
                return;
            case 3:
                this.listener.onAdReward((RewardedInterstitialAd) obj);
                return;
            case 4:
                this.listener.onAdStarted((RewardedInterstitialAd) obj);
                return;
            // Every value outside 0 to 4 reaches onAdLoaded; for example, both 6 and -1 do.
            default:
                this.listener.onAdLoaded((RewardedInterstitialAd) obj);
                return;
        }
    }
}
