package app.colordetail3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sends ResultAction to the view model once and then completes with Unit; it
 * never suspends.
 */
public final class ResultsSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final PaintViewModel viewModel;

    public ResultsSuspendLambda(PaintViewModel paintViewModel, kotlin.coroutines.Continuation continuation2) {

        super(2, continuation2);
        this.viewModel = paintViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {

        // Each start gets a new instance bound to the same view model.
        return new ResultsSuspendLambda(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Only the continuation argument is used; the first argument is cast and passed to create.
        return ((ResultsSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        app.colordetail3.model.PaintEvent.StartGame intent = app.colordetail3.model.PaintEvent.StartGame.INSTANCE;
        this.viewModel.handleIntent(intent);
        return Unit.INSTANCE;
    }
}
