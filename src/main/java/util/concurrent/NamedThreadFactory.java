/*
 * Creates threads in one of two modes chosen by the constructor. The no-argument form names plain
 * threads with a counter that starts at 1. The AtomicLong form builds threads through the default
 * factory, wraps each task so that it first lowers its own priority to background, and numbers the
 * threads from the supplied counter.
 */
package util.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Holds either an AtomicInteger or an AtomicLong; newThread casts it according to kind, so the
     * two must match.
     */
    public final Number counter;


    /**
     * The counter is supplied by the caller and may be shared with it, so numbering starts
     * wherever that counter currently stands.
     */
    public NamedThreadFactory(AtomicLong mCount) {
        this.kind = 1;
        this.counter = mCount;
    }

    public NamedThreadFactory() {
        this.kind = 0;
        this.counter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0: {
                String name = "ConcurrencyUtil#" + ((AtomicInteger) counter).getAndIncrement();
                return new Thread(r, name);
            }
            default: {
                // The priority is set inside the wrapper because setThreadPriority affects the
                // calling thread, so it has to run on the new thread before the task starts.
                Thread thread = Executors.defaultThreadFactory().newThread(() -> {
                    // Runs the task at background priority.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    r.run();
                });
                thread.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) counter).getAndIncrement());
                return thread;
            }
        }
    }

    // 0: plain named threads counted by an AtomicInteger; 1: wrapped threads counted by an AtomicLong
    public final int kind;
}
