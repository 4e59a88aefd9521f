package app.http.response;

import suspending.ContinuationBase;

/**
 * Continuation for EventBatcher.updateState. Each resume passes null first, and this object
 * carries the state.
 */
public final class StateContinuation extends ContinuationBase {
    public Object input;
    public final EventBatcher state_HTTP_PROTOCOL;
    public int state;

    public StateContinuation(EventBatcher batcher, ContinuationBase continuation) {
        super(continuation);
        this.state_HTTP_PROTOCOL = batcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit tells the suspend function to resume rather than start over.
        this.state |= Integer.MIN_VALUE;
        return this.state_HTTP_PROTOCOL.updateState(null, this);
    }
}
