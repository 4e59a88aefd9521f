/*
 * Continuation frame that, when resumed, stores the result and calls StreamUtils.consume again
 * with itself.
 */
package data.store;

import completion.CompletionHandle;

import frames.SuspendFrame;

import streams.StreamUtils;

public final class SuspendContinuation extends SuspendFrame {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object req) {
        this.result = req;
        // Sets the top bit of label and keeps its lower bits, e.g. 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return StreamUtils.consume(null, this);
    }

    public SuspendContinuation(CompletionHandle completion) {
        super(completion);
    }
}
