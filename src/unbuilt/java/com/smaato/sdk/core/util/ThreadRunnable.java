/*
 * Runnable that hands a wrapped runnable and a shared AtomicBoolean to a Threads helper: action 0
 * uses runAndSignal, and any other value uses runIfNotSignalled.
 */
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ThreadRunnable implements Runnable {
    // Selects which Threads call this instance performs.
    public final int action;

    /**
     * Passed unchanged, together with the wrapped runnable, to whichever Threads helper the action
     * selects.
     */
    public final AtomicBoolean flag;

    public final Runnable runnable;

    public ThreadRunnable(Runnable runnable, AtomicBoolean atomicBoolean, int action) {
        this.action = action;
        this.runnable = runnable;
        this.flag = atomicBoolean;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Threads.runAndSignal(this.runnable, this.flag);
                return;
            default:
                Threads.runIfNotSignalled(this.runnable, this.flag);
                return;
        }
    }
}
