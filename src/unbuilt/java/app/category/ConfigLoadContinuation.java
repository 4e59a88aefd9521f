/*
 * A continuation with no owner that resumes the static RecommendCoordinator.refreshRecommend.
 */
package app.category;

import continuations.Continuation;
import coroutines.BaseContinuation;

public final class ConfigLoadContinuation extends BaseContinuation {
    public Object data;
    public RecommendCoordinator outer;
    public int order;

    public ConfigLoadContinuation(final Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        // Records the resumed value, sets the sign bit of order, and then calls refreshRecommend
        // with this continuation.
        this.data = p0;
        this.order |= Integer.MIN_VALUE;
        return RecommendCoordinator.refreshRecommend(this);
    }
}
