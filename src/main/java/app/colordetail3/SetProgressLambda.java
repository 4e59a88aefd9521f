package app.colordetail3;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sets progress to 1.0 and finishes without suspending.
 */
public final class SetProgressLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final MutableFloatState progress;

    public SetProgressLambda(MutableFloatState mutableFloatState, kotlin.coroutines.Continuation continuation2) {

        super(2, continuation2);
        this.progress = mutableFloatState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {

        // A new instance is created per start and shares the same float state.
        return new SetProgressLambda(this.progress, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((SetProgressLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Writing to a MutableFloatState notifies Compose, so readers of progress recompose.
        this.progress.setFloatValue(1.0f);
        return Unit.INSTANCE;
    }
}
