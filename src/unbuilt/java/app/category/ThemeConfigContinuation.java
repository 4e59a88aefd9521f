/*
 * A continuation that resumes checkThemeTestEnabled through the CategorySearchManager singleton.
 */
package app.category;

import continuations.Continuation;
import coroutines.BaseContinuation;

public final class ThemeConfigContinuation extends BaseContinuation {
    public int order;
    public Object res;

    public ThemeConfigContinuation(final Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        // Stores the resumed value in res and ORs Integer.MIN_VALUE into order, keeping its lower
        // bits.
        this.res = p0;
        this.order |= Integer.MIN_VALUE;
        return CategorySearchManager.INSTANCE.checkThemeTestEnabled(this);
    }
}
