package app.colordetail;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sets the float state to 1.0f and completes without suspending.
 */
public final class ProgressResetLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final MutableFloatState progressState;

    public ProgressResetLambda(MutableFloatState progressState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.progressState = progressState;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation info) {
        // Each call builds a new instance carrying the same state, so every run gets its own
        // continuation.
        return new ProgressResetLambda(this.progressState, info);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ProgressResetLambda) this.create((kotlinx.coroutines.CoroutineScope) obj,
                (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.progressState.setFloatValue(1.0f);
        return Unit.INSTANCE;
    }
}
