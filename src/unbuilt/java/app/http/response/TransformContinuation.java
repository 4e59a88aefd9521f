/*
 * Suspension state for EventBatcher.transform. When resumed, invokeSuspend stores the incoming
 * value in result, flags state, and calls transform again with this object so it can pick up where
 * it stopped.
 */
package app.http.response;

import suspending.ContinuationBase;

public final class TransformContinuation extends ContinuationBase {
    public Object result;
    public Object spilledValue;
    public Object input;
    public final EventBatcher state_HTTP_PROTOCOL;
    public int state;

    public TransformContinuation(EventBatcher batcher, ContinuationBase continuation) {
        super(continuation);
        this.state_HTTP_PROTOCOL = batcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function to resume rather than start over.
        this.state |= Integer.MIN_VALUE;
        return this.state_HTTP_PROTOCOL.transform(null, this);
    }
}
