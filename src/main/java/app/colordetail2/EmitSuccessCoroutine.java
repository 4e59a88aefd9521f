package app.colordetail2;

import app.viewmodel.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Suspend lambda of arity 1 with no scope receiver; its body finishes in one step without
 * suspending.
 */
public final class EmitSuccessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {
    public final ColorDetailViewModel emitter;

    public EmitSuccessCoroutine(ColorDetailViewModel colorDetailViewModel, kotlin.coroutines.Continuation continuation2) {
        super(1, continuation2);
        this.emitter = colorDetailViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation2) {
        return new EmitSuccessCoroutine(this.emitter, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a fresh instance bound to the given continuation, then runs it at once.
        return ((EmitSuccessCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The StateReducer intent is handled before the load state becomes Success; both happen in
        // the same step.
        this.emitter.updateUiState(new StateReducer(8));
        this.emitter.setLoadState(LoadState.Success);
        return Unit.INSTANCE;
    }
}
