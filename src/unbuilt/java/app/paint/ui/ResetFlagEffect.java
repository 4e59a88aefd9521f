/*
 * One-shot coroutine body that, when enabled, sets flagState to true and then resetState to false,
 * finishing without suspending. create makes a fresh copy for each continuation, and invoke runs
 * that copy at once.
 */
package app.paint.ui;

import androidx.compose.runtime.MutableState;

import continuation.Continuation2;

import coroutines.SuspendLambda;

import intrinsics.CoroutineSingletons;

import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetFlagEffect extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final MutableState resetState;
    /**
     * Both states receive only Boolean values here.
     */
    public final MutableState flagState;

    public ResetFlagEffect(final boolean enabled, final MutableState resetState, final MutableState flagState, final Continuation2 continuation2) {
        super(2, continuation2);
        this.enabled = enabled;
        this.resetState = resetState;
        this.flagState = flagState;
    }

    @Override
    public final Continuation2 create(final Object o, final Continuation2 continuation2) {
        return new ResetFlagEffect(this.enabled, this.resetState, this.flagState, continuation2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The CoroutineScope argument only passes through create's signature; the body never reads
        // it.
        return ((ResetFlagEffect)this.create((CoroutineScope)o, (Continuation2)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(o);
        // If enabled is false, neither state changes.
        if (this.enabled) {
            this.flagState.setValue(Boolean.TRUE);
            this.resetState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
