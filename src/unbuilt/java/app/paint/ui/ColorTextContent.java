/*
 * Restart lambda for ColoredTextKt.drawColoredTextAnimated, carrying all thirteen of its value
 * arguments plus two changed masks. invoke feeds them, in constructor order, to that function
 * together with the Composer it is given.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorTextContent implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final float size1;
    public final float size2;
    public final float size3;
    /**
     * The colours are held as packed long values, the form in which Compose passes Color.
     */
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final float factor;
    public final String text;
    public final String label;
    public final TextStyle textStyle;
    /**
     * drawColoredTextAnimated takes two changed ints, one for each group of its parameters, so
     * both are stored.
     */
    public final int changed;
    public final int changed1;

    public ColorTextContent(final boolean enabled, final Modifier modifier, final float size1, final float size2, final float size3, final long color1, final long color2, final long color3, final long color4, final float factor, final String text, final String label, final TextStyle textStyle, final int changed, final int changed1) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.size1 = size1;
        this.size2 = size2;
        this.size3 = size3;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.factor = factor;
        this.text = text;
        this.label = label;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Only changed gets bit 0x1, the forced-restart marker, which lives in the first mask.
        // changed1 goes through updateChangedFlags without it.
        ColoredTextKt.drawColoredTextAnimated(this.enabled, this.modifier, this.size1, this.size2, this.size3, this.color1, this.color2, this.color3, this.color4, this.factor, this.text, this.label, this.textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
