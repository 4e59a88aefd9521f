package app.colordetail3;

import app.color.model.ColorFileCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that returns a Boolean for the stored text and never suspends.
 */
public final class ValidateTextLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final String text;

    public ValidateTextLambda(String str, kotlin.coroutines.Continuation continuation2) {

        super(2, continuation2);
        this.text = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {

        return new ValidateTextLambda(this.text, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((ValidateTextLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.text;
        // The && short-circuits: isComplete runs only after unpackZfile returns true, so a failed
        // unpack yields false straight away.
        return Boolean.valueOf(ColorFileCache.INSTANCE.unpackZfile(str) && ColorFileCache.INSTANCE.isComplete(str));
    }
}
