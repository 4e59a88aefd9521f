/*
 * Runs as a coroutine body that starts a load. When shouldLoadMore holds true and the
 * LoadMoreState is Idle, it moves the state to Loading through handleState. create copies both
 * captured references into a fresh instance for each continuation, and invoke runs that instance
 * at once with Unit.
 */
package app.loadmore;

import androidx.compose.runtime.State;

import coroutine.continuation.Continuation2;
import coroutine.internal.SuspendLambda;
import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScrollLoadTriggerJob extends SuspendLambda implements Function2 {
    public final LoadMoreState loadMoreState;

    public final State shouldLoadMore;

    public ScrollLoadTriggerJob(LoadMoreState pagingState2, State state, Continuation2 completion) {
        super(2, completion);
        loadMoreState = pagingState2;
        shouldLoadMore = state;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        return new ScrollLoadTriggerJob(loadMoreState, shouldLoadMore, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollLoadTriggerJob) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        // A value in shouldLoadMore that is not a Boolean throws ClassCastException. Any state
        // other than Idle leaves everything unchanged.
        if (((Boolean) shouldLoadMore.getValue()).booleanValue() && loadMoreState.state.getValue() == LoadState.Idle) {
            loadMoreState.handleState(LoadState.Loading);
        }
        return Unit.INSTANCE;
    }
}
