/*
 * Resumable state for a suspended ActionCollector.processRequest call. It keeps the delivered
 * result, a label and a saved collector. On resumption it marks the label and re-enters
 * processRequest with null and itself.
 */
package app.colordetail2;

import app.navigation.ActionCollector;

public final class LoadContinuation extends BaseContinuation.ContinuationImpl {
    public final ActionCollector owner;
    public Object result;
    public int label;
    public ActionCollector state;

    public LoadContinuation(ActionCollector actionCollector, ContinuationHolder.Continuation2 continuation2) {
        super(continuation2);
        this.owner = actionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.processRequest(null, this);
    }
}
