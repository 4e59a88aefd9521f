/*
 * A continuation that resumes ForYouRepository.loadContent on its owner, holding the resumed value
 * and a state word.
 */
package app.category;

import coroutines.BaseContinuation;

public final class ContentLoadContinuation extends BaseContinuation {
    public Object result;
    public int resultState;
    public ForYouRepository outer;
    public final ForYouRepository owner;

    public ContentLoadContinuation(final ForYouRepository this$0,
                                   final BaseContinuation $completion) {
        super($completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        // Keeps the value passed in on resumption.
        this.result = p0;
        // Only the sign bit of resultState is set; the lower bits are preserved.
        this.resultState |= Integer.MIN_VALUE;
        // Re-enters the owner's loadContent with this continuation.
        return owner.loadContent(this);
    }
}
