/*
 * Coroutine body that checks the current load state in the captured UiState holder and chooses how
 * to make content visible. If the state is RenderSuccess or ColorFinished, it schedules a
 * FlagSetterAction on the TimedAction with the ready callback and the visibility state. For any
 * other load state it sets the visibility state to true at once. Nothing suspends, so the body
 * finishes in one step.
 */
package app.tips;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.dialog.FlagSetterAction;
import com.facebook.appevents.iLIIIIilI1ilI;
import continuations.Continuation2;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;
import ui.events.LoadState;
import ui.events.UiState;
import app.paint.ui.TimedAction;

public final class RenderStateCheckLambda extends SuspendLambda implements Function2 {
    public final MutableState $visible;
    public final Function0 $onReady;
    public final TimedAction $handler;
    public final MutableState $renderState;
    /**
     * The first argument is stored as $renderState and the third as $visible. create passes them
     * back in that order.
     */
    public RenderStateCheckLambda(MutableState state, TimedAction timedAction, MutableState mutableState, Function0 onReady, Continuation2 continuation) {
        super(2, continuation);
        this.$renderState = state;
        this.$handler = timedAction;
        this.$visible = mutableState;
        this.$onReady = onReady;
    }
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((RenderStateCheckLambda) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new RenderStateCheckLambda(this.$renderState, this.$handler, this.$visible, this.$onReady, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        iLIIIIilI1ilI.ILILilI1l1ll(result);
        State state = this.$renderState;
        // getValue is read separately for each comparison, so each check sees the state as it is
        // at that moment.
        if (((UiState) state.getValue()).loadState == LoadState.RenderSuccess || ((UiState) state.getValue()).loadState == LoadState.ColorFinished) {
            FlagSetterAction flagAction = new FlagSetterAction(this.$onReady, this.$visible, 6);
            // The action is scheduled with 0 and 0L. In this branch this body does not touch the
            // visibility state itself.
            this.$handler.schedule(0, 0L, flagAction);
        } else {
            this.$visible.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
