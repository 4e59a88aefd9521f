package pelnoRia;

import app.continuation.ImageBoxLambda;

public final class DebugContinuation extends ImageBoxLambda {
    public Object result;
    public int label;
    public SplashViewModel flow;
    public final SplashViewModel owner;

    public DebugContinuation(SplashViewModel var1, ImageBoxLambda var2) {
        super(var2);
        this.owner = var1;
    }

    /**
     * The sign bit flags a resume, so handleInitFailure continues from label rather than running
     * from the start.
     */
    public final Object invokeSuspend(Object var1) {
        this.result = var1;
        this.label |= Integer.MIN_VALUE;
        return SplashViewModel.handleInitFailure(this.owner, null, this);
    }
}
