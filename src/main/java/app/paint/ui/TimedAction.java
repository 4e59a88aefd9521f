package app.paint.ui;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.dispatch2.ThreadDispatcher;

import kotlin.jvm.functions.Function0;

public final class TimedAction {
    public Function0 callback;
    public com.smaato.sdk.rewarded.viewmodel.IIILLlIi1IilI_2 pendingTask;
    public final ParcelableSnapshotMutableState visibleState;
    public volatile boolean cancelled;
    public int requestId;

    public TimedAction() {
        this.visibleState = SnapshotStateKt.ILill1111LIIi(false);
    }

    /**
     * Clears cancellation and sets the visible state before any delay is applied.
     */
    public final void schedule(final int requestId, final long n, final Function0 callback) {
        this.cancelled = false;
        this.visibleState.setValue(true);
        this.requestId = requestId;
        this.callback = callback;
        // A zero or negative delay posts nothing and leaves any earlier pending task queued.
        if (n > 0L) {
            // Drop the previous delayed task before posting a new one
            final com.smaato.sdk.rewarded.viewmodel.IIILLlIi1IilI_2 pendingTask = this.pendingTask;
            if (pendingTask != null) {
                ThreadDispatcher.removeFromUi(pendingTask);
            }
            final com.smaato.sdk.rewarded.viewmodel.IIILLlIi1IilI_2 actionRunnable = new com.smaato.sdk.rewarded.viewmodel.IIILLlIi1IilI_2(22, this, callback);
            ThreadDispatcher.postOnUiDelayed(actionRunnable, n);
            // Kept so the next schedule call can remove it.
            this.pendingTask = actionRunnable;
        }
    }
}
