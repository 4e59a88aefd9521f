/*
 * Receives ad callbacks. Opening and closing an ad set visibleState to true and false, and
 * onAdFailed turns a reward key into an analytics event plus a RegistrationAction scheduled on the
 * TimedAction.
 */
package app.colorgame;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;

import ads.interstitial.AdListener2;

import ads.adapter.base.AnalyticsFacade;

import app.paint.ui.TimedAction;

public final class HintEventListener extends AdListener2 {

    public final MutableState visibleState;
    public final TimedAction eventSink;
    public final ColorPaintViewModel loader;

    public HintEventListener(MutableState visibleState, TimedAction eventSink,
                             ColorPaintViewModel loader) {
        super();
        this.visibleState = visibleState;
        this.eventSink = eventSink;
        this.loader = loader;
    }

    // Zaloguje odměnu podle klíče a naplánuje odpovídající akci
    @Override
    public final void onAdFailed(String adKey) {
        TimedAction timeline = this.eventSink;
        ColorPaintViewModel loader = this.loader;

        // A null key returns at once and unknown keys fall to the empty default, so neither logs
        // nor schedules anything.
        if (adKey == null) return;
        // Each known key sets its own content_information value, schedule slot and action code,
        // all with the same 1650L delay argument: "ngift" gives giftbox, slot 3 and code 6;
        // "hint_popped" gives 2hint, slot 2 and code 5; "hint_zoomIn" gives 1hint, slot 1 and code
        // 7.
        switch (adKey) {
            case "ngift":
                Bundle params = new Bundle();
                params.putString("content_information", "giftbox");
                // A new Bundle is built in each branch and logged as property_reward with
                // AnalyticsSource.EveryTime.
                AnalyticsFacade.INSTANCE.logEvent("property_reward", params, ads.adapter.base.AnalyticsSource.EveryTime);
                HintEffect at = HintEffect.Zoom;
                timeline.schedule(3, 1650L, new RegistrationAction(loader, 6));
                break;
            case "hint_popped":
                Bundle params2 = new Bundle();
                params2.putString("content_information", "2hint");
                AnalyticsFacade.INSTANCE.logEvent("property_reward", params2, ads.adapter.base.AnalyticsSource.EveryTime);
                HintEffect at2 = HintEffect.Zoom;
                timeline.schedule(2, 1650L, new RegistrationAction(loader, 5));
                break;
            case "hint_zoomIn":
                Bundle params3 = new Bundle();
                params3.putString("content_information", "1hint");
                AnalyticsFacade.INSTANCE.logEvent("property_reward", params3, ads.adapter.base.AnalyticsSource.EveryTime);
                HintEffect at3 = HintEffect.Zoom;
                timeline.schedule(1, 1650L, new RegistrationAction(loader, 7));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAdClosed() {
        this.visibleState.setValue(false);
    }

    @Override
    public final void onAdOpened() {
        this.visibleState.setValue(true);
    }
}
