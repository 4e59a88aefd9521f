/*
 * Replays ScaleButtons.IndexedButtonDefault with the index, click callback, modifier, colour and
 * enabled flag captured at construction. Compose can then redraw that button by calling invoke
 * with a Composer.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelayedActionComposable implements Function2 {
    public final int index;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long color;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public DelayedActionComposable(int index, Function0 onClick, Modifier modifier, long color, boolean enabled, int changed, int defaults) {
        this.index = index;
        this.onClick = onClick;
        this.modifier = modifier;
        this.color = color;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the force bit on the stored flags before updating them. The replayed button
        // therefore runs its body even if none of the captured values differ.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean enabled = this.enabled;
        int defaults = this.defaults;
        // The stored defaults mask passes through unchanged. Parameters that took their default in
        // the first call keep that default on every replay.
        ScaleButtons.IndexedButtonDefault(this.index, this.onClick, this.modifier, this.color, enabled, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
