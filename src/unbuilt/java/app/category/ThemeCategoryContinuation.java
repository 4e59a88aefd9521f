/*
 * A continuation that resumes RecommendCoordinator.fetchRecommendList on its owner, keeping the
 * resumed value in data.
 */
package app.category;

import coroutines.BaseContinuation;

public final class ThemeCategoryContinuation extends BaseContinuation {
    public Object data;
    public RecommendCoordinator outer;
    public String key;
    public int order;
    public final RecommendCoordinator owner;

    public ThemeCategoryContinuation(final RecommendCoordinator this$0,
                                     final BaseContinuation $completion) {
        super($completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        // Keeps the value passed in on resumption.
        this.data = p0;
        // Sets only the sign bit of order, leaving the lower bits unchanged.
        this.order |= Integer.MIN_VALUE;
        // Calls fetchRecommendList with null as its first argument and this continuation.
        return owner.fetchRecommendList(null, this);
    }
}
