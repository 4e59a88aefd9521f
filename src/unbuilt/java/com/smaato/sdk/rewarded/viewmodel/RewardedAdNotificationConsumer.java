/*
 * Consumer that pairs a fixed RewardedAdEventListenerNotifications with each EventListener it
 * accepts and calls the matching static notify method. Actions 0 to 4 choose closed, clicked, TTL
 * expired, reward and started, and any other value chooses loaded. It uses the same numbering as
 * RewardedAdEventConsumer, but here the accepted object is the listener rather than the ad.
 */
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;

public final class RewardedAdNotificationConsumer implements Consumer {
    // Selects which listener notification this instance performs.
    public final int action;

    /**
     * Passed as the first argument to every notify call, with the accepted listener as the second.
     */
    public final RewardedAdEventListenerNotifications notifications;

    public RewardedAdNotificationConsumer(RewardedAdEventListenerNotifications notifications, int action) {
        this.action = action;
        this.notifications = notifications;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                // An accepted object that is not an EventListener fails this cast with
                // ClassCastException.
                RewardedAdEventListenerNotifications.notifyAdClosed(this.notifications, (EventListener) obj);
                return;
            case 1:
                RewardedAdEventListenerNotifications.notifyAdClicked(this.notifications, (EventListener) obj);
                return;
            case 2:
                RewardedAdEventListenerNotifications.notifyAdTtlExpired(this.notifications, (EventListener) obj);
                return;
            case 3:
                RewardedAdEventListenerNotifications.notifyAdReward(this.notifications, (EventListener) obj);
                return;
            case 4:
                RewardedAdEventListenerNotifications.notifyAdStarted(this.notifications, (EventListener) obj);
                return;
            default:
                RewardedAdEventListenerNotifications.notifyAdLoaded(this.notifications, (EventListener) obj);
                return;
        }
    }
}
