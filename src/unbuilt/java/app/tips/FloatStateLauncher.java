/*
 * Coroutine body that launches one child coroutine, a FloatStateLambda over the captured
 * MutableFloatState, on the scope it is given, then returns without waiting. create stores that
 * scope in L$0 so that invokeSuspend can read it back.
 */
package app.tips;

import androidx.compose.runtime.MutableFloatState;

import com.facebook.appevents.iLIIIIilI1ilI;
import continuations.Continuation2;
import coroutine.jobs.CoroutineRunner;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;

public final class FloatStateLauncher extends SuspendLambda implements Function2 {
    public final MutableFloatState $cutoff;
    /**
     * Null until create assigns the scope. invokeSuspend casts it to CoroutineScope and launches
     * on it, so it must be set first.
     */
    public Object L$0;
    public FloatStateLauncher(MutableFloatState mutableFloatState, Continuation2 continuation) {
        super(2, continuation);
        this.$cutoff = mutableFloatState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((FloatStateLauncher) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        FloatStateLauncher floatStateLauncher = new FloatStateLauncher(this.$cutoff, continuation);
        floatStateLauncher.L$0 = value;
        return floatStateLauncher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        iLIIIIilI1ilI.ILILilI1l1ll(result);
        // The child keeps running after this body returns Unit, since nothing here waits for or
        // joins it.
        CoroutineRunner.launch((CoroutineScope) this.L$0, null, null, new FloatStateLambda(this.$cutoff, null), 3);
        return Unit.INSTANCE;
    }
}
