/*
 * Consumer that sends one activity lifecycle stage, fixed at construction, to each observer it
 * accepts. Actions 0 to 4 map to created, started, resumed, paused and stopped, and any other
 * value maps to destroyed.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

public final class LifecycleObserverConsumer implements Consumer {
    // Selects which observer notification this instance performs.
    public final int action;

    public final ActivityLifecycle lifecycle;

    public LifecycleObserverConsumer(ActivityLifecycle lifecycle, int action) {
        this.action = action;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                // Every branch casts the accepted object to Lifecycle.Observer, so any other type
                // throws ClassCastException.
                ActivityLifecycle.notifyObserverCreated(this.lifecycle, (Lifecycle.Observer) obj);
                return;
            case 1:
                ActivityLifecycle.notifyObserverStarted(this.lifecycle, (Lifecycle.Observer) obj);
                return;
            case 2:
                ActivityLifecycle.notifyObserverResumed(this.lifecycle, (Lifecycle.Observer) obj);
                return;
            case 3:
                ActivityLifecycle.notifyObserverPaused(this.lifecycle, (Lifecycle.Observer) obj);
                return;
            case 4:
                ActivityLifecycle.notifyObserverStopped(this.lifecycle, (Lifecycle.Observer) obj);
                return;
            // Catches every value outside 0 to 4, so action 5 and action -1 both send destroyed.
            default:
                ActivityLifecycle.notifyObserverDestroyed(this.lifecycle, (Lifecycle.Observer) obj);
                return;
        }
    }
}
