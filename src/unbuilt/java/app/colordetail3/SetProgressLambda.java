/*
 * Suspend lambda that, when run, sets the captured float state to 1.0 and returns Unit without
 * suspending.
 */
package app.colordetail3;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetProgressLambda extends i1IliiL1l.iLIIIIilI1ilI implements Function2 {

    public final MutableFloatState progress;

    public SetProgressLambda(MutableFloatState mutableFloatState, ContinuationHolder.Continuation2 continuation2) {

        super(2, continuation2);
        this.progress = mutableFloatState;
    }

    @Override
    public final ContinuationHolder.Continuation2 create(Object obj, ContinuationHolder.Continuation2 continuation2) {

        // The new instance shares the same MutableFloatState, so every copy writes to the one
        // state object.
        return new SetProgressLambda(this.progress, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Each invoke creates a new instance for the given continuation and runs it straight away;
        // the first argument is cast but otherwise ignored.
        return ((SetProgressLambda) create((ilILLi1I1.il1I1IlL11_2) obj, (ContinuationHolder.Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        iILLIliiilL.i1lLLiILI_2 coroutineSingletons = iILLIliiilL.i1lLLiILI_2.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        this.progress.setFloatValue(1.0f);
        return Unit.INSTANCE;
    }
}
