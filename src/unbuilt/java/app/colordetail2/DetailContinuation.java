/*
 * Holds the suspended state of ColorDetailViewModel.fetchPaintData. On resume it stores the
 * result, sets the sign bit of flags, and re-enters fetchPaintData with null arguments and itself
 * as the continuation.
 */
package app.colordetail2;

import app.coroutine.BaseContinuation;

public final class DetailContinuation extends BaseContinuation {
    public Object result;
    public String pendingText;
    public int flags;
    public ColorDetailViewModel savedOwner;
    public final ColorDetailViewModel owner;

    public DetailContinuation(ColorDetailViewModel owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return ColorDetailViewModel.fetchPaintData(this.owner, null, null, this);
    }
}
