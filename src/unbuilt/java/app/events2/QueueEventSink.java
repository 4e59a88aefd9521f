/*
 * EventSink that, for each event, adds a new wrapper holding the current source to a
 * LinkedBlockingQueue. Both methods act the same way, and the name given to enqueueNamedEvent is
 * not stored. queue and source must be set before either method is called.
 */
package app.events2;

import eventsink.EventSink;
import eventsource.EventSource;

import java.util.concurrent.LinkedBlockingQueue;

public final class QueueEventSink implements EventSink {

    public LinkedBlockingQueue queue;
    public EventSource source;

    @Override
    public final void enqueueEvent() {

        EventWrapper wrapper = new EventWrapper();
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.payload = this.source;
        String threadName = Thread.currentThread().getName();
        // add throws IllegalStateException rather than blocking if the queue is at capacity.
        this.queue.add(wrapper);
    }

    @Override
    public final void enqueueNamedEvent(String str) {

        EventWrapper wrapper = new EventWrapper();
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.payload = this.source;
        String threadName = Thread.currentThread().getName();
        this.queue.add(wrapper);
    }
}
