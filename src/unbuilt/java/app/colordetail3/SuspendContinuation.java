package app.colordetail3;

/**
 * Continuation state for PaintViewModel.loadPaintResources.
 */
public final class SuspendContinuation extends i1IliiL1l.IIILLlIi1IilI_2 {
    public Object result;
    public String label;
    public int labelState;
    public PaintViewModel owner;
    public final PaintViewModel receiver;


    public SuspendContinuation(PaintViewModel viewModel, i1IliiL1l.IIILLlIi1IilI_2 completion) {
        super(completion);
        receiver = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelState to flag re-entry, then resumes loadPaintResources with
        // this continuation.
        this.labelState |= Integer.MIN_VALUE;
        return PaintViewModel.loadPaintResources(receiver, null, null, this);
    }
}
