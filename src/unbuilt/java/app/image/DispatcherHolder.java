/*
 * Holds one MetricEvent, built with argument 4 once during class initialization.
 */
package app.image;

import app.metrics.MetricEvent;

public abstract class DispatcherHolder {
    public static final MetricEvent IO_DISPATCHER;

    static {
        MetricEvent event = new MetricEvent(4);
        IO_DISPATCHER = event;
    }
}
