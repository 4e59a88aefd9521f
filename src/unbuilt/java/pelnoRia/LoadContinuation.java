package pelnoRia;

import app.continuation.ImageBoxLambda;

public final class LoadContinuation extends ImageBoxLambda {
    public Object result;
    public int label;
    public SplashViewModel flow;
    public final SplashViewModel owner;

    public LoadContinuation(SplashViewModel var1, ImageBoxLambda var2) {
        super(var2);
        this.owner = var1;
    }

    /**
     * The sign bit flags a resume, so waitForLoad picks up at label instead of restarting.
     */
    public final Object invokeSuspend(Object var1) {
        this.result = var1;
        this.label |= Integer.MIN_VALUE;
        return SplashViewModel.waitForLoad(this.owner, this);
    }
}
