package app.colordetail2;

import app.color.model.ColorFileCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class NameCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final String name;

    public NameCheckCoroutine(String str, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.name = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new NameCheckCoroutine(this.name, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the caller's continuation and runs it at
        // once, so no state is shared between calls.
        return ((NameCheckCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.name;
        // isComplete is reached only after unpackZfile succeeds; a failed unpack returns false
        // without checking completion.
        if (ColorFileCache.INSTANCE.unpackZfile(str)) {
            return Boolean.valueOf(ColorFileCache.INSTANCE.isComplete(str));
        }
        return Boolean.FALSE;
    }
}
