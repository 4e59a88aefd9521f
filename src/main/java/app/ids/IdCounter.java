/*
 * Shares a process-wide atomic counter and a lazily built thread pool.
 */
package app.ids;

import app.threading.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class IdCounter {
    public static final AtomicInteger counter = new AtomicInteger();
    /**
     * Created on first access with zero core threads and a SynchronousQueue hand-off, so each task
     * runs on an idle or new thread, reclaimed after 60 idle seconds.
     */
    public static final Lazy<ExecutorService> factory =
            LazyKt.lazy(() -> new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), new NamedThreadFactory("OkHttp Dispatcher", false, 0)));
}
