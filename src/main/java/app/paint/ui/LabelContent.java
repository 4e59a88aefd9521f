/*
 * Replays a text-and-click composable as a Compose restart lambda. Variant 0 redraws
 * TopBarKt.TopBar, and any other value redraws DebugScreenKt.DebugButton; both get the same stored
 * text, onClick and changed mask.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.debug2.DebugScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final int variant;
    public final String text;
    public final Function0 onClick;
    public final int changed;

    /**
     * The constructor takes onClick before text, but invoke passes text first to both callees.
     */
    public LabelContent(final Function0 onClick, final String text, final int changed, final int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        switch (variant) {
            case 0: {
                // The stored mask with bit 0x1 set takes the place of the Int argument, which is
                // unboxed but not used.
                TopBarKt.TopBar(this.text, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                DebugScreenKt.DebugButton(this.text, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
