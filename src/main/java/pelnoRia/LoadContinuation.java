/*
 * Holds the suspended state of SplashViewModel.waitForLoad, namely result, label and the saved
 * view model. Resuming re-enters waitForLoad with only this object.
 */
package pelnoRia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SplashViewModel flow;
    public final SplashViewModel owner;

    public LoadContinuation(SplashViewModel var1, Continuation<Object> var2) {
        super(var2);
        this.owner = var1;
    }

    public final Object invokeSuspend(Object var1) {
        this.result = var1;
        // The sign bit tells the callee it is resuming through this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.waitForLoad(this);
    }
}
