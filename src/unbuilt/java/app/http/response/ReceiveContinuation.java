package app.http.response;

import java.nio.charset.CharsetDecoder;

import resume.Completion;
import statechange.AppLaunchState;
import suspending.ContinuationBase;

/**
 * Continuation for AppLaunchState.receive. Each resume stores the value in input and calls receive
 * again, passing this object.
 */
public final class ReceiveContinuation extends ContinuationBase {
    public Object input;
    public CharsetDecoder decoder;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit tells the suspend function to resume rather than start over.
        this.state |= Integer.MIN_VALUE;
        return AppLaunchState.receive(null, null, this);
    }

    public ReceiveContinuation(Completion completion) {
        super(completion);
    }
}
