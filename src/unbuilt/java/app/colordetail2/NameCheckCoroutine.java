/*
 * Coroutine body that reports, as a Boolean, whether ColorFileCache can unpack the file for the
 * captured name and, if so, whether that file is complete. It runs to completion without
 * suspending. create copies the name into a fresh instance, and invoke runs that instance
 * immediately.
 */
package app.colordetail2;

import app.color.model.ColorFileCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutine.jobs.CoroutineScope;

public final class NameCheckCoroutine extends BaseContinuation.SuspendLambda implements Function2 {
    public final String name;

    public NameCheckCoroutine(String str, ContinuationHolder.Continuation2 continuation2) {
        super(2, continuation2);
        this.name = str;
    }

    @Override
    public final ContinuationHolder.Continuation2 create(Object obj, ContinuationHolder.Continuation2 continuation2) {
        return new NameCheckCoroutine(this.name, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NameCheckCoroutine) create((CoroutineScope) obj, (ContinuationHolder.Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons.CoroutineSingletons coroutineSingletons = CoroutineSingletons.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        CoroutineResult.LazyValue2 root = ColorFileCache.internalRoot;
        String str = this.name;
        // isComplete is consulted only after unpackZfile succeeds; a failed unpack yields false at
        // once.
        if (ColorFileCache.unpackZfile(str)) {
            return Boolean.valueOf(ColorFileCache.isComplete(str));
        }
        return Boolean.FALSE;
    }
}
