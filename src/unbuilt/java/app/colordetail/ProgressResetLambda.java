/*
 * invoke builds a copy through create and runs its invokeSuspend, which calls ilLLiIilIIl with
 * 1.0f on the captured float state.
 */
package app.colordetail;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressResetLambda extends i1IliiL1l.iLIIIIilI1ilI implements Function2 {
    public final MutableFloatState progressState;

    public ProgressResetLambda(MutableFloatState progressState, illIli1Il.IIILLlIi1IilI_2 completion) {
        super(2, completion);
        this.progressState = progressState;
    }

    @Override
    public illIli1Il.IIILLlIi1IilI_2 create(Object obj, illIli1Il.IIILLlIi1IilI_2 info) {
        // Each create returns a new instance that shares the same progressState but holds the
        // given info.
        return new ProgressResetLambda(this.progressState, info);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj is cast before create, and obj2 becomes the new instance's second constructor
        // argument; invokeSuspend then receives Unit.
        return ((ProgressResetLambda) this.create((ilILLi1I1.il1I1IlL11_2) obj,
                (illIli1Il.IIILLlIi1IilI_2) obj2)).invokeSuspend(Unit.i1lLLiILI);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        iILLIliiilL.i1lLLiILI_2 suspended = iILLIliiilL.i1lLLiILI_2.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        this.progressState.ilLLiIilIIl(1.0f);
        return Unit.i1lLLiILI;
    }
}
