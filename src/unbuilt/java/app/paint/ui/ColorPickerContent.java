/*
 * Restart lambda for PickerDialogKt.PickerDialog. It keeps the visibility flag, dismiss callback,
 * window properties, content lambda and changed mask, and on each invoke passes them back to
 * PickerDialog with the Composer it receives.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorPickerContent implements Function2 {
    public final boolean visible;
    public final Function0 onDismiss;
    public final WindowProperties properties;
    public final ComposableLambdaImpl content;
    public final int changed;

    public ColorPickerContent(final boolean visible, final Function0 onDismiss, final WindowProperties properties, final ComposableLambdaImpl content, final int changed) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.properties = properties;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Bit 0x1 goes into the changed mask before updateChangedFlags, marking the call as a
        // forced restart; the Int argument is ignored.
        PickerDialogKt.PickerDialog(this.visible, this.onDismiss, this.properties, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
