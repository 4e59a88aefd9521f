package app.http.response;

import suspending.ContinuationBase;

/**
 * Continuation for EventBatcher.process. Each resume stores the value and calls process again on
 * the same owner.
 */
public final class ResponseContinuation extends ContinuationBase {
    public Object input;
    public final EventBatcher owner;
    public int state;

    public ResponseContinuation(EventBatcher recordFlusher, ContinuationBase completion) {
        super(completion);
        this.owner = recordFlusher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit tells the suspend function to resume rather than start over.
        this.state |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
