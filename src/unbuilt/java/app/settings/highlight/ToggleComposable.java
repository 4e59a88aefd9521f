/*
 * Recomposition callback that calls SettingItems.SwitchItem again with the selector, position,
 * enabled flag, modifier and onChange it captured. It casts the first argument to Composer and
 * unboxes the second as an Integer whose value is ignored. Bit 0 of the stored changed flags is
 * set and normalised with updateChangedFlags before being passed on.
 */
package app.settings.highlight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final int selector;
    public final int position;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function1<? super Boolean, Unit> onChange;
    public final int changed;

    public ToggleComposable(int selector, int position, boolean enabled, Modifier modifier, Function1<? super Boolean, Unit> onChange, int changed) {
        this.selector = selector;
        this.position = position;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object iActionButton) {
        Composer composer1 = (Composer) composer;
        ((Integer) iActionButton).intValue();
        // Setting bit 0 turns a stored 0 into 1, for example; the stored field itself stays
        // unchanged across calls.
        int widget = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingItems.SwitchItem(this.selector, this.position, this.enabled, this.modifier, this.onChange, composer1, widget);
        return Unit.INSTANCE;
    }
}
