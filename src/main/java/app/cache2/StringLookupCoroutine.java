package app.cache2;

import app.color.model.ColorFileCache;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringLookupCoroutine extends SuspendLambda implements Function2 {
    public final String key;

    public StringLookupCoroutine(String key, Continuation<Object> continuation) {
        super(2, continuation);
        this.key = key;
    }

    @Override
    public final Continuation<Unit> create(Object item, Continuation<?> continuation) {
        // Each call gets a new instance carrying the same key, so no state is shared between runs.
        return (Continuation<Unit>) (Continuation<?>) new StringLookupCoroutine(key, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StringLookupCoroutine)this.create((CoroutineScope)scope, (Continuation<?>)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Completes without suspending. Returns the loaded session only when ColorFileCache reports
     * the key complete, and null otherwise.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        String key = this.key;
        if (ColorFileCache.INSTANCE.isComplete(key)) {
            return ColorFileCache.INSTANCE.loadSession(key);
        }
        return null;
    }
}
