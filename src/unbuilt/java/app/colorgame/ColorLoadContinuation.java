/*
 * Holds the resume point for ColorPaintViewModel.loadColorResource. When resumed, it stores the
 * result, sets the sign bit of resumeState and calls that method again with itself and two nulls.
 */
package app.colorgame;

import coroutine.ContinuationImpl;

public final class ColorLoadContinuation extends ContinuationImpl {
    public final ColorPaintViewModel loader;
    public int resumeState;
    public Object result;
    public ColorPaintViewModel owner;
    public String label;

    public ColorLoadContinuation(ColorPaintViewModel loader, ContinuationImpl completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE makes the value negative but keeps its low bits, so for
        // example 2 becomes 0x80000002.
        this.resumeState |= Integer.MIN_VALUE;
        return ColorPaintViewModel.loadColorResource(this.loader, null, null, this);
    }
}
