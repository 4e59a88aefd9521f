/*
 * Creates a main-thread Handler and one small background pool, both built once when the class is
 * first loaded and shared through static fields.
 */
package util.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Helpers related to concurrency.
 *
 */
public abstract class ExecutorHolder {
    public static final Handler mainHandler;

    public static final ThreadPoolExecutor backgroundExecutor;

    static {
        mainHandler = new Handler(Looper.getMainLooper());

        ThreadFactory namedThreadFactory = new NamedThreadFactory();
        final RejectedExecutionHandler rejectedExecutionHandler = new DiscardHandler();

        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(5);
        // With 1 core thread, 2 maximum threads and 5 queue slots, the first task starts the core
        // thread and the next five wait in the queue. The seventh task starts the second thread,
        // and an eighth task arriving while all of these are busy is dropped by DiscardHandler.
        // Because core threads may time out too, an idle pool keeps no threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                1,
                2,
                30L,
                TimeUnit.SECONDS,
                workQueue,
                namedThreadFactory,
                rejectedExecutionHandler
                );
        // 等待30s
        executor.allowCoreThreadTimeOut(true);
        backgroundExecutor = executor;
    }
}
