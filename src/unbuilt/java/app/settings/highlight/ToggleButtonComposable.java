/*
 * Recomposition callback that calls SettingItems.ArrowItem again with the selector, position,
 * modifier and onClick it captured. It expects a Composer and a boxed Integer. Bit 0 of the stored
 * changed flags is set and normalised by updateChangedFlags, and the defaults mask is passed
 * unchanged as the final argument.
 */
package app.settings.highlight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleButtonComposable implements Function2 {
    public final int selector;
    public final int position;
    public final Modifier modifier;
    public final Function0<Unit> onClick;
    public final int changed;
    public final int defaults;

    public ToggleButtonComposable(int selector, int position, Modifier modifier, Function0<Unit> onClick, int changed, int defaults) {
        this.selector = selector;
        this.position = position;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object k2Renderer, Object content) {
        Composer composer = (Composer) k2Renderer;
        ((Integer) content).intValue();
        // Setting bit 0 turns a stored 6 into 7, for example, before normalisation.
        int service = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        Function0<Unit> function0 = this.onClick;
        int intValue = this.defaults;
        // Argument order matters here: the normalised flags come before defaults, matching
        // ArrowItem's trailing two int parameters.
        SettingItems.ArrowItem(this.selector, this.position, modifier, function0, composer, service, intValue);
        return Unit.INSTANCE;
    }
}
