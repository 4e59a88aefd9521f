/*
 * Keeps the arguments of one button composable call and replays them on demand. The mode chosen at
 * construction picks either ScaleButtons.PlainButton or ScaleButtons.ScaledButton; both get the
 * same action, modifier, timeout, enabled flag and content. Compose calls the erased Function2
 * invoke, which unboxes the flag and dispatches through the typed invoke.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
    public final Function0 action;
    public final Modifier modifier;
    public final long timeoutMillis;
    public final boolean enabled;
    public final ComposableLambdaImpl content;
    public final int changed;

    /**
     * The mode parameter comes last but is stored first; it is never changed afterwards, so one
     * instance always replays the same button kind.
     */
    public ComposableSwitchLambda(Function0 action, Modifier modifier, long timeoutMillis, boolean enabled, ComposableLambdaImpl content, int changed, int mode) {
        this.mode = mode;
        this.action = action;
        this.modifier = modifier;
        this.timeoutMillis = timeoutMillis;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    public final void invoke(Composer composer, int flags) {
        // Only 0 picks PlainButton. A mode of 1, 3 or -1 falls to the default branch and draws
        // ScaledButton.
        switch(this.mode){
            case 0:
                // Both branches pass updateChangedFlags(changed | 1), so the incoming flags never
                // affect the call.
                ScaleButtons.PlainButton(this.action, this.modifier, this.timeoutMillis, this.enabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                ScaleButtons.ScaledButton(this.action, this.modifier, this.timeoutMillis, this.enabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
    }



    @Override
    public Object invoke(Object composer, Object integer) {
        // A null or non-Integer second argument throws during unboxing. Otherwise Unit.INSTANCE is
        // returned after the button call.
        invoke((Composer) composer, ((Integer) integer).intValue());
        return Unit.INSTANCE;
    }

    // 0 selects the plain button, any other value the scaled one
    public final int mode;

}
