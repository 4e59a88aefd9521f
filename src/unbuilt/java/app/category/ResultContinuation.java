/*
 * A continuation that resumes CategorySearchManager.loadCategories on its owner, recording the
 * resumed value and a state word.
 */
package app.category;

import coroutines.BaseContinuation;

import java.util.List;

public final class ResultContinuation extends BaseContinuation {
    public boolean flag;
    public List categories;
    public CategorySearchManager outer;
    public final CategorySearchManager owner;
    public Object result;
    public int resultState;

    public ResultContinuation(final CategorySearchManager this$0,
                              final BaseContinuation $completion) {
        super($completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        // Keeps the value delivered on resumption.
        this.result = p0;
        // OR-ing in Integer.MIN_VALUE sets the sign bit of resultState and keeps its other bits.
        this.resultState |= Integer.MIN_VALUE;
        // Re-enters loadCategories with false, two nulls and this object as the continuation.
        return owner.loadCategories(false, null, null, this);
    }
}
