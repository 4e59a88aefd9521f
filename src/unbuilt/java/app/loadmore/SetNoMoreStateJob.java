/*
 * Runs as a coroutine body that marks the LoadMoreState as having no more data by writing
 * LoadState.NoMore straight into its state holder, without going through handleState. create
 * builds a fresh instance for each continuation, and invoke runs it immediately with Unit.
 */
package app.loadmore;

import coroutine.continuation.Continuation2;
import coroutine.internal.SuspendLambda;
import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetNoMoreStateJob extends SuspendLambda implements Function2 {
    public final LoadMoreState loadMoreState;

    public SetNoMoreStateJob(LoadMoreState pagingState2, Continuation2 completion) {
        super(2, completion);
        loadMoreState = pagingState2;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        return new SetNoMoreStateJob(loadMoreState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNoMoreStateJob) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        // Writes only when the value differs, so a state that is already NoMore is not written
        // again.
        if (loadMoreState.state.getValue() != LoadState.NoMore) {
            loadMoreState.state.setValue(LoadState.NoMore);
        }
        return Unit.INSTANCE;
    }
}
