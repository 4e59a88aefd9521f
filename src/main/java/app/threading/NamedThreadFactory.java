/*
 * Creates threads that all share the name threadName and the given daemon flag. The kind field
 * chooses between okhttp's Util.threadFactory and a plain Thread.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;
    public final int kind;

    public NamedThreadFactory(String threadName, boolean daemon, int kind) {
        this.kind = kind;
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                // Builds a fresh okhttp factory for each thread instead of reusing one.
                return Util.threadFactory(this.threadName, this.daemon).newThread(runnable);
            // Any kind other than 0 takes this path.
            default:
                Thread thread = new Thread(runnable, this.threadName);
                thread.setDaemon(this.daemon);
                return thread;
        }
    }
}
