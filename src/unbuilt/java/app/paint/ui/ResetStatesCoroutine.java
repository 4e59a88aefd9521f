/*
 * A suspend lambda of two arguments. When reset is true it sets activeState to true and
 * inactiveState to false; when reset is false it leaves both untouched. invoke builds a fresh
 * instance through create, carrying the same flag and states with the new continuation, and runs
 * invokeSuspend on that instance directly. The body has no suspension point and always finishes
 * with Unit.
 */
package app.paint.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetStatesCoroutine extends i1IliiL1l.iLIIIIilI1ilI implements Function2 {
    public final boolean reset;
    public final MutableState activeState;
    public final MutableState inactiveState;

    public ResetStatesCoroutine(boolean reset, MutableState activeState, MutableState inactiveState, illIli1Il.IIILLlIi1IilI_2 continuation) {
        super(2, continuation);
        this.reset = reset;
        this.activeState = activeState;
        this.inactiveState = inactiveState;
    }

    @Override
    public final illIli1Il.IIILLlIi1IilI_2 create(Object obj, illIli1Il.IIILLlIi1IilI_2 continuation) {
        MutableState activeState = this.activeState;
        MutableState inactiveState = this.inactiveState;
        return new ResetStatesCoroutine(this.reset, activeState, inactiveState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an ilILLi1I1.il1I1IlL11_2 and the second an
        // illIli1Il.IIILLlIi1IilI_2, or the casts throw before any state is touched.
        return ((ResetStatesCoroutine) create((ilILLi1I1.il1I1IlL11_2) obj, (illIli1Il.IIILLlIi1IilI_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        iILLIliiilL.i1lLLiILI_2 suspended = iILLIliiilL.i1lLLiILI_2.COROUTINE_SUSPENDED;
        // The incoming result is handed to this call before either state is written.
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        // With reset false, nothing is written and the method just returns Unit.
        if (this.reset) {
            Boolean bl = Boolean.TRUE;
            this.activeState.setValue(bl);
            Boolean bl2 = Boolean.FALSE;
            this.inactiveState.setValue(bl2);
        }
        return Unit.INSTANCE;
    }
}
