/*
 * Resume point for ActionCollector.processRequest. It stores the incoming result, sets the sign
 * bit of resumeState and re-enters processRequest with a null first argument and itself as the
 * continuation.
 */
package app.colorgame;

import continuation.Continuation2;

import coroutine.ContinuationImpl;

import app.navigation.ActionCollector;

public final class ColorSourceContinuation extends ContinuationImpl {
    public final ActionCollector owner;
    public int resumeState;
    public Object result;
    public ActionCollector source;

    public ColorSourceContinuation(ActionCollector owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Označí pokračování jako obnovené
        this.resumeState |= Integer.MIN_VALUE;

        return this.owner.processRequest(null, this);
    }
}
