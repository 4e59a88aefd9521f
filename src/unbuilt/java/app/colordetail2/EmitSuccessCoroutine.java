/*
 * One-argument coroutine body that hands the view model a StateReducer built with 8 and then sets
 * its load state to Success. It finishes with Unit without suspending. create copies the view
 * model into a new instance for each continuation, and invoke runs that copy at once.
 */
package app.colordetail2;

import app.viewmodel.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmitSuccessCoroutine extends BaseContinuation.SuspendLambda implements Function1 {
    public final ColorDetailViewModel emitter;

    public EmitSuccessCoroutine(ColorDetailViewModel colorDetailViewModel, ContinuationHolder.Continuation2 continuation2) {
        // An arity of 1 matches invoke, which takes only the continuation.
        super(1, continuation2);
        this.emitter = colorDetailViewModel;
    }

    @Override
    public final ContinuationHolder.Continuation2 create(ContinuationHolder.Continuation2 continuation2) {
        return new EmitSuccessCoroutine(this.emitter, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EmitSuccessCoroutine) create((ContinuationHolder.Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons.CoroutineSingletons coroutineSingletons = CoroutineSingletons.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        // The reducer intent is handed over before the load state becomes Success; keep this order
        // if the steps are moved.
        this.emitter.handleIntent(new StateReducer(8));
        this.emitter.setLoadState(LoadState.Success);
        return Unit.INSTANCE;
    }
}
