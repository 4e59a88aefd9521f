/*
 * Mutable holder that carries one EventSource as its payload into the event queue.
 */
package app.events2;

import eventsource.EventSource;

public final class EventWrapper {

    public EventSource payload;
}
