/*
 * A continuation that resumes ContentUndertake.loadSortedList on its owner, holding the resumed
 * value and a state word.
 */
package app.category;

import coroutines.BaseContinuation;

import java.util.List;

public final class CategoryFilterContinuation extends BaseContinuation {
    public Object result;
    public List categories;
    public int resultState;
    public ContentUndertake outer;
    public final ContentUndertake owner;

    public CategoryFilterContinuation(final ContentUndertake this$0,
                                      final BaseContinuation $completion) {
        super($completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        // Keeps the resumed value.
        this.result = p0;
        // Only the sign bit of resultState is set; its other bits stay as they were.
        this.resultState |= Integer.MIN_VALUE;
        // Re-enters the owner's loadSortedList with this continuation as its only argument.
        return owner.loadSortedList(this);
    }
}
