/*
 * Two-argument suspend lambda that switches tips in TipsController according to a Boolean State.
 * When the state is true, it clears isRunning and calls restartTips. When it is false, it sets
 * isRunning, cancels and drops both stored jobs and hides the tips through showTips. invoke makes
 * a fresh copy via create with the same State and controller, runs it with Unit, and the body
 * never suspends.
 */
package app.colorgame;

import androidx.compose.runtime.State;

import com.facebook.appevents.iLIIIIilI1ilI;

import continuation.Continuation2;

import coroutine.SuspendLambda;

import intrinsics.CoroutineSingletons;

import coroutine.jobs.CoroutineScope;
import jobs.Job;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.tips.TipsController;

public final class PaintToggleContinuation extends SuspendLambda implements Function2 {

    public final State enabledState;
    public final TipsController controller;

    public PaintToggleContinuation(State enabledState, TipsController controller,
                                   Continuation2 completion) {
        super(2, completion);
        this.enabledState = enabledState;
        this.controller = controller;
    }

    @Override
    public final Continuation2 create(Object value,
                                      Continuation2 completion) {
        return new PaintToggleContinuation(this.enabledState, this.controller, completion);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation2 continuation = (Continuation2) continuationArg;

        return ((PaintToggleContinuation) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Podle stavu buď znovu spustí tipy, nebo zruší jejich úlohy a skryje je
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        iLIIIIilI1ilI.ILILilI1l1ll(result);
        // The State must hold a non-null Boolean. A null value throws NullPointerException on
        // unboxing, and any other type throws ClassCastException.
        boolean enabled = (Boolean) this.enabledState.getValue();
        if (enabled) {
            this.controller.isRunning = false;
            this.controller.restartTips();
        } else {
            this.controller.isRunning = true;
            // Each job is cancelled only if present, and its field is then set to null, so a
            // second false run finds nothing to cancel.
            Job tipsJob = this.controller.tipsJob;
            if (tipsJob != null) {
                tipsJob.cancel(null);
            }
            this.controller.tipsJob = null;
            Job pendingJob = this.controller.pendingJob;
            if (pendingJob != null) {
                pendingJob.cancel(null);
            }
            this.controller.pendingJob = null;
            // showTips is set last, after both jobs are gone.
            this.controller.showTips.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
