/*
 * A continuation that re-enters ForYouRepository.buildDailyGroups, keeping the value it is resumed
 * with.
 */
package app.category;

import coroutines.BaseContinuation;

public final class CategoryFetchContinuation extends BaseContinuation {
    public Object result;
    public int resultState;
    public ForYouRepository outer;
    public final ForYouRepository owner;

    public CategoryFetchContinuation(final ForYouRepository this$0,
                                     final BaseContinuation $completion) {
        super($completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        // Keeps the value delivered on resumption.
        this.result = p0;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of the
        // state.
        this.resultState |= Integer.MIN_VALUE;
        // Passes null as the middle argument and this object as the continuation.
        return ForYouRepository.buildDailyGroups(owner, null, this);
    }
}
