/*
 * Suspend lambda that checks a captured string against ColorFileCache and returns the result as a
 * Boolean without suspending.
 */
package app.colordetail3;

import app.color.model.ColorFileCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValidateTextLambda extends i1IliiL1l.iLIIIIilI1ilI implements Function2 {

    public final String text;

    public ValidateTextLambda(String str, ContinuationHolder.Continuation2 continuation2) {

        super(2, continuation2);
        this.text = str;
    }

    @Override
    public final ContinuationHolder.Continuation2 create(Object obj, ContinuationHolder.Continuation2 continuation2) {

        // Only the text is carried into the new instance; the first argument is ignored.
        return new ValidateTextLambda(this.text, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((ValidateTextLambda) create((ilILLi1I1.il1I1IlL11_2) obj, (ContinuationHolder.Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        iILLIliiilL.i1lLLiILI_2 coroutineSingletons = iILLIliiilL.i1lLLiILI_2.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        CoroutineResult.LazyValue2 lazyValue2 = ColorFileCache.internalRoot;
        String str = this.text;
        // The && short-circuits: isComplete runs only when unpackZfile returns true, so a failed
        // unpack yields false without the second check.
        return Boolean.valueOf(ColorFileCache.unpackZfile(str) && ColorFileCache.isComplete(str));
    }
}
