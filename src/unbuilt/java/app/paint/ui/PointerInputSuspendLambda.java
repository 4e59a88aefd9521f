/*
 * Coroutine body used with a PointerInputScope receiver. The generic invoke creates a new
 * PointerInputSuspendLambda with arity 2 for the supplied completion and immediately resumes it
 * with Unit. The resumed body forwards its result to an external helper and returns Unit, so no
 * suspension point exists.
 */
package app.paint.ui;

import androidx.compose.ui.input.pointer.PointerInputScope;

import com.facebook.appevents.iLIIIIilI1ilI;

import app.coroutines.Continuation2;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PointerInputSuspendLambda extends SuspendLambda
        implements Function2 {
    public PointerInputSuspendLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2 create(final Object value, final Continuation2 completion) {
        // The value argument is dropped here; only the completion is captured by the new instance.
        final PointerInputSuspendLambda continuation = new PointerInputSuspendLambda(2, completion);
        return continuation;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Each resumption sends its result through this helper before the body returns Unit.
        iLIIIIilI1ilI.ILILilI1l1ll(result);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Non-PointerInputScope or non-Continuation2 arguments fail at these casts before any
        // coroutine is created.
        return ((PointerInputSuspendLambda)this.create((PointerInputScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

}
