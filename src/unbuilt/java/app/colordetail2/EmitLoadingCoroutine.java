/*
 * Coroutine body that sends BannerWrapper.INSTANCE through the captured view model's sendEvent and
 * finishes with Unit without ever suspending. create copies the view model into a fresh instance
 * for each continuation. invoke builds that instance and runs invokeSuspend directly, so each
 * launch works on its own object.
 */
package app.colordetail2;

import sharing.BannerWrapper;

import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmitLoadingCoroutine extends BaseContinuation.SuspendLambda implements Function2 {
    public final ColorDetailViewModel emitter;

    public EmitLoadingCoroutine(ColorDetailViewModel colorDetailViewModel, ContinuationHolder.Continuation2 continuation2) {
        // An arity of 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation2);
        this.emitter = colorDetailViewModel;
    }

    @Override
    public final ContinuationHolder.Continuation2 create(Object obj, ContinuationHolder.Continuation2 continuation2) {
        return new EmitLoadingCoroutine(this.emitter, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmitLoadingCoroutine) create((CoroutineScope) obj, (ContinuationHolder.Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons.CoroutineSingletons coroutineSingletons = CoroutineSingletons.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        // The event is the only work done; Unit is returned right after, as the result of the
        // finished coroutine.
        this.emitter.sendEvent(BannerWrapper.INSTANCE);
        return Unit.INSTANCE;
    }
}
