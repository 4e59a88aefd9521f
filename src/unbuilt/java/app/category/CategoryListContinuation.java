/*
 * A continuation that resumes ThemeTestRepository.loadThemeTestList on its owner, recording the
 * resumed value in data.
 */
package app.category;

import coroutines.BaseContinuation;

import java.util.List;

public final class CategoryListContinuation extends BaseContinuation {
    public Object data;
    public List categories;
    public ThemeTestRepository outer;
    public int order;
    public final ThemeTestRepository owner;

    public CategoryListContinuation(final ThemeTestRepository this$0,
                                    final BaseContinuation $completion) {
        super($completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        // Keeps the value passed in on resumption.
        this.data = p0;
        // Sets the sign bit of order and leaves the lower bits unchanged.
        this.order |= Integer.MIN_VALUE;
        // Calls loadThemeTestList on the owner, passing this object as the continuation.
        return owner.loadThemeTestList(this);
    }
}
