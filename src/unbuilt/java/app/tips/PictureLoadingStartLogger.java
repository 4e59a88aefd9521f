package app.tips;

import ads.adapter.base.AnalyticsFacade;
import com.facebook.appevents.iLIIIIilI1ilI;
import continuations.Continuation2;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;

/**
 * Logs "picture_loading_start" once per launch. It captures no state, so each create returns a
 * fresh, empty instance.
 */
public final class PictureLoadingStartLogger extends SuspendLambda implements Function2 {
    public PictureLoadingStartLogger(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PictureLoadingStartLogger) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // Arity is fixed at 2 to match Function2, whatever arity the original instance was built
        // with.
        return new PictureLoadingStartLogger(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        iLIIIIilI1ilI.ILILilI1l1ll(result);
        AnalyticsFacade.logEventWithoutBundle("picture_loading_start", 6, null);
        return Unit.INSTANCE;
    }
}
