/*
 * A coroutine body that records one analytics event, picture_loading_start, with no extra data and
 * then completes without suspending. invoke builds a fresh instance through create and runs it at
 * once with Unit as the resume value.
 */
package app.tips;

import ads.adapter.base.AnalyticsFacade;
import ads.adapter.base.AnalyticsSource;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PictureLoadingStartLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public PictureLoadingStartLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PictureLoadingStartLogger) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The receiver value is ignored because the body never reads the scope. Arity 2 matches
        // the scope and continuation pair that invoke receives.
        return new PictureLoadingStartLogger(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so no event is logged for a failed
        // resume.
        ResultKt.throwOnFailure(result);
        AnalyticsFacade.INSTANCE.logEventWithoutBundle("picture_loading_start", AnalyticsSource.EveryTime);
        return Unit.INSTANCE;
    }
}
