/*
 * Holds the suspended state of SplashViewModel.loadCategories, namely result, label, a saved
 * InitBean and the view model. Resuming re-enters loadCategories with this object.
 */
package pelnoRia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.melnelia.mandalacolor.bean.InitBean;

public final class InitConfigContinuation extends ContinuationImpl {
    public Object result;
    public InitBean bean;
    public int label;
    public SplashViewModel flow;
    public final SplashViewModel owner;

    public InitConfigContinuation(SplashViewModel var1, Continuation<Object> var2) {
        super(var2);
        this.owner = var1;
    }

    public final Object invokeSuspend(Object var1) {
        this.result = var1;
        // The sign bit tells the callee it is resuming through this object rather than starting a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCategories(null, this);
    }
}
