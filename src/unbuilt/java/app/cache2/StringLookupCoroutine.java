/*
 * Suspending lambda with no suspension points in its body. It returns
 * ColorFileCache.loadSession(key) when isComplete reports the key complete, and null otherwise.
 * invoke builds a fresh instance through create and runs it at once with Unit as the result.
 */
package app.cache2;

import BaseContinuation.SuspendLambda;
import ContinuationHolder.Continuation2;
import app.color.model.ColorFileCache;
import com.facebook.appevents.iLIIIIilI1ilI;
import coroutine.intrinsics.CoroutineSingletons;
import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringLookupCoroutine extends SuspendLambda implements Function2 {
    public final String key;

    public StringLookupCoroutine(String key, Continuation2 continuation) {
        super(2, continuation);
        this.key = key;
    }

    @Override
    public final Continuation2 create(Object item, Continuation2 continuation) {
        // The item argument is ignored; the new instance keeps this key and takes the new
        // continuation.
        return new StringLookupCoroutine(key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException before the body runs.
        return ((StringLookupCoroutine)this.create((CoroutineScope)scope, (Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        iLIIIIilI1ilI.ILILilI1l1ll(result);

        String key = this.key;
        if (ColorFileCache.isComplete(key)) {
            return ColorFileCache.loadSession(key);
        }
        return null;
    }
}
