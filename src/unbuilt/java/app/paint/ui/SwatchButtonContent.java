/*
 * Restart lambda for IndexedButtonKt.IndexedButton. It holds the index, click callback, modifier,
 * packed colour, selected flag and changed mask, and each invoke replays that call on the Composer
 * it receives.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwatchButtonContent implements Function2 {
    public final int index;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long color;
    public final boolean selected;
    public final int changed;

    public SwatchButtonContent(final int index, final Function0 onClick, final Modifier modifier, final long color, final boolean selected, final int changed) {
        this.index = index;
        this.onClick = onClick;
        this.modifier = modifier;
        this.color = color;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The incoming Int is unboxed and dropped. The stored mask is used instead, with bit 0x1
        // set and passed through updateChangedFlags.
        IndexedButtonKt.IndexedButton(this.index, this.onClick, this.modifier, this.color, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
