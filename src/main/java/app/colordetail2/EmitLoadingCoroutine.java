package app.colordetail2;



import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda taking a CoroutineScope; it sends BannerWrapper.INSTANCE as an event and finishes
 * without suspending.
 */
public final class EmitLoadingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final ColorDetailViewModel emitter;

    public EmitLoadingCoroutine(ColorDetailViewModel colorDetailViewModel, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.emitter = colorDetailViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new EmitLoadingCoroutine(this.emitter, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation, then runs it at once.
        return ((EmitLoadingCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.emitter.emitUiState(app.sharing.LoadingMode.INSTANCE);
        return Unit.INSTANCE;
    }
}
