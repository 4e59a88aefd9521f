/*
 * Connects callers to an AppMeasurementSdk. registerListener attaches a listener for the fiam or
 * clx origin and refuses an origin that already has one recorded. forwardEvent validates an event
 * and then logs it through the same SDK.
 */
package analytics.measurement;

import analytics.listener.ClxListener;
import analytics.listener.ClxListenerAdapter;
import analytics.listener.EventValidator;
import analytics.listener.FiamListener;
import analytics.listener.FiamListenerAdapter;

import app.ad.dispatch.AdDataMapper;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/** Registers origin listeners with {@link AppMeasurementSdk} and forwards events to it. */
public final class EventBridge implements AnalyticsHook {
    /**
     * Volatile, so a write from one thread is seen by readers on other threads.
     */
    public static volatile EventBridge instance;
    public final AppMeasurementSdk measurement;
    /**
     * Maps an origin name to the FiamListener or ClxListener registered for it.
     */
    public final ConcurrentHashMap listeners;

    public EventBridge(AppMeasurementSdk appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.measurement = appMeasurement;
        this.listeners = new ConcurrentHashMap<>();
    }

    /**
     * A null listener throws at once. Returns null when the origin is invalid, is already
     * registered, or is neither fiam nor clx; otherwise returns DialogStyle(3).
     */
    public final ShareActionsHost.DialogStyle registerListener(String origin, AdDataMapper listener) {
        Preconditions.checkNotNull(listener);
        if (!EventValidator.isValidOrigin(origin)) {
            return null;
        }
        if (!origin.isEmpty() && this.listeners.containsKey(origin)) {
            if (this.listeners.get(origin) != null) {
                return null;
            }
        }
        Object registered;
        // Each branch wraps its listener in an adapter and registers that adapter with the SDK
        // before the origin is recorded in listeners.
        if ("fiam".equals(origin)) {
            FiamListener fiamListener = new FiamListener();
            registered = fiamListener;
            fiamListener.listener = listener;
            this.measurement.registerOnMeasurementEventListener(new FiamListenerAdapter(fiamListener));
            fiamListener.entries = new HashSet<>();
        } else if ("clx".equals(origin)) {
            ClxListener clxListener = new ClxListener();
            registered = clxListener;
            clxListener.listener = listener;
            this.measurement.registerOnMeasurementEventListener(new ClxListenerAdapter(clxListener));
        } else {
            registered = null;
        }
        if (registered == null) {
            return null;
        }
        this.listeners.put(origin, registered);
        return new ShareActionsHost.DialogStyle(3);
    }

    public final void forwardEvent(String str, String str2, Bundle data) {
        // Events that fail any of the three checks are dropped without an error.
        if (EventValidator.isValidOrigin(str) && EventValidator.isValidParams(data, str2) && EventValidator.isValidEvent(data, str, str2)) {
            if ("clx".equals(str)) {
                // For clx _ae events the caller's Bundle gains _r=1 before logging, so data is
                // changed in place.
                if ("_ae".equals(str2)) {
                    data.putLong("_r", 1);
                }
            }
            this.measurement.logEvent(str, str2, data);
        }
    }

}
