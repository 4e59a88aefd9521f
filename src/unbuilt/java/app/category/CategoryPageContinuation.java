/*
 * A continuation that resumes ForYouRepository.resolveEnable on its owner after recording the
 * resumed value.
 */
package app.category;

import coroutines.BaseContinuation;

public final class CategoryPageContinuation extends BaseContinuation {
    public Object result;
    public int resultState;
    public ForYouRepository outer;
    public final ForYouRepository owner;

    public CategoryPageContinuation(final ForYouRepository this$0,
                                    final BaseContinuation $completion) {
        super($completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        this.result = p0;
        // OR with Integer.MIN_VALUE sets only the top bit of the state, keeping the rest.
        this.resultState |= Integer.MIN_VALUE;
        // Re-enters resolveEnable with 0 as its first argument and this continuation.
        return owner.resolveEnable(0L, this);
    }
}
