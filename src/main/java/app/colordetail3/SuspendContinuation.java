/*
 * Continuation state for PaintViewModel.loadPaintResources: resuming stores the result, sets the
 * sign bit of labelState and calls loadPaintResources again with null arguments, passing itself so
 * the call can continue from this stored state.
 */
package app.colordetail3;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public String label;
    public int labelState;
    public PaintViewModel owner;
    public final PaintViewModel receiver;


    public SuspendContinuation(PaintViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        receiver = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return receiver.loadPaintResources(null, null, this);
    }
}
