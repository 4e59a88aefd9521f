package app.http.response;

import resume.Completion;
import statechange.AppLaunchState;
import suspending.ContinuationBase;

/**
 * Continuation for AppLaunchState.parse. It is built from a Completion, not from another
 * ContinuationBase.
 */
public final class ParseContinuation extends ContinuationBase {
    public Object input;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit tells the suspend function to resume rather than start over.
        this.state |= Integer.MIN_VALUE;
        return AppLaunchState.parse(null, this);
    }

    public ParseContinuation(Completion completion) {
        super(completion);
    }
}
