/*
 * Recomposition callback that calls SettingItems.TypedItem again with the selector, position,
 * theme, modifier and onClick it captured. It expects a Composer and a boxed Integer. Bit 0 of the
 * stored changed flags is set, and the result goes through updateChangedFlags before it is passed
 * on as the flags argument.
 */
package app.settings.highlight;

import app.color.model.MetricEvent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeSelectorComposable implements Function2 {
    public final int selector;
    public final int position;
    public final MetricEvent theme;
    public final Modifier modifier;
    public final Function0<Unit> onClick;
    public final int changed;

    public ThemeSelectorComposable(int selector, int position, MetricEvent theme, Modifier modifier, Function0<Unit> onClick, int changed) {
        this.selector = selector;
        this.position = position;
        this.theme = theme;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object k2Renderer, Object content) {
        Composer composer = (Composer) k2Renderer;
        ((Integer) content).intValue();
        // Setting bit 0 turns a stored 4 into 5, for example, before updateChangedFlags normalises
        // it.
        int service = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingItems.TypedItem(this.selector, this.position, this.theme, this.modifier, this.onClick, composer, service);
        return Unit.INSTANCE;
    }
}
