/*
 * Shows a state for a limited time. schedule sets visibleState to true, records the request id and
 * callback, and posts a delayed UI task that hides it again and runs the callback. Each new
 * schedule call first removes the earlier pending task, so only the latest request can fire.
 */
package app.paint.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.dispatch2.ThreadDispatcher;

import kotlin.jvm.functions.Function0;

public final class TimedAction {
    public Function0<?> callback;
    public Runnable pendingTask;
    public final MutableState<Boolean> visibleState;
    /**
     * Read by the delayed runnable on the UI thread; schedule resets it to false on every call.
     */
    public volatile boolean cancelled;
    public int requestId;

    public TimedAction() {
        this.visibleState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final void schedule(final int requestId, final long n, final Function0 callback) {
        this.cancelled = false;
        this.visibleState.setValue(true);
        this.requestId = requestId;
        this.callback = callback;
        // Drop the previous delayed task; a zero or negative delay posts nothing new.
        final Runnable pendingTask = this.pendingTask;
        if (pendingTask != null) {
            ThreadDispatcher.removeFromUi(pendingTask);
            this.pendingTask = null;
        }
        // With n of 0 or less, visibleState stays true and this call never invokes callback.
        if (n > 0L) {
            final Runnable actionRunnable = () -> {
                // Hides and calls back only if not cancelled in the meantime.
                if (!this.cancelled) {
                    this.visibleState.setValue(false);
                    if (callback != null) callback.invoke();
                }
            };
            ThreadDispatcher.postOnUiDelayed(actionRunnable, n);
            this.pendingTask = actionRunnable;
        }
    }
}
