/*
 * Coroutine body that sets the captured MutableState to Boolean.TRUE and completes without
 * suspending. invoke builds a new instance through create, which ignores the scope value, and runs
 * it with Unit.
 */
package app.tips;

import androidx.compose.runtime.MutableState;

import com.facebook.appevents.iLIIIIilI1ilI;
import continuations.Continuation2;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;

public final class SetTrueStateLambda extends SuspendLambda implements Function2 {
    /**
     * The body only ever stores a Boolean in this state, so the state must accept Boolean values.
     */
    public final MutableState $animTime;

    public SetTrueStateLambda(MutableState mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.$animTime = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetTrueStateLambda) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new SetTrueStateLambda(this.$animTime, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        iLIIIIilI1ilI.ILILilI1l1ll(result);
        this.$animTime.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
