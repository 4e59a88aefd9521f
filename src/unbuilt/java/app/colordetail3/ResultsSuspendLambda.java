/*
 * Suspend lambda of two arguments that, when run, sends ResultAction to the captured
 * PaintViewModel and finishes with Unit without suspending.
 */
package app.colordetail3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultsSuspendLambda extends i1IliiL1l.iLIIIIilI1ilI implements Function2 {

    public final PaintViewModel viewModel;

    public ResultsSuspendLambda(PaintViewModel paintViewModel, ContinuationHolder.Continuation2 continuation2) {

        super(2, continuation2);
        this.viewModel = paintViewModel;
    }

    @Override
    public final ContinuationHolder.Continuation2 create(Object obj, ContinuationHolder.Continuation2 continuation2) {

        // Only the view model is copied into the new instance; the first argument is ignored.
        return new ResultsSuspendLambda(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Each invoke builds a fresh instance bound to the given continuation through create and
        // runs it at once, so calls never share running state.
        return ((ResultsSuspendLambda) create((ilILLi1I1.il1I1IlL11_2) obj, (ContinuationHolder.Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        iILLIliiilL.i1lLLiILI_2 coroutineSingletons = iILLIliiilL.i1lLLiILI_2.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        intents.ResultAction intent = intents.ResultAction.INSTANCE;
        this.viewModel.handleIntent(intent);
        return Unit.INSTANCE;
    }
}
