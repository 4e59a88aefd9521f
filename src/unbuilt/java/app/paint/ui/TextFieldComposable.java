/*
 * Replays StyledTextKt.StyledText with the text, modifier, selected and enabled flags, three text
 * styles, line limit and alignment captured from one call. Compose can then repeat that call on
 * recomposition. Each invoke recomputes the changed flags with the force bit set and passes the
 * stored defaults mask unchanged.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final boolean selected;
    public final boolean enabled;
    public final TextStyle style;
    public final TextStyle selectedStyle;
    public final TextStyle disabledStyle;
    public final int maxLines;
    public final TextAlign textAlign;
    public final int changed;
    /**
     * Defaults bitmask from the original call. A parameter defaulted then stays defaulted on every
     * replay.
     */
    public final int defaults;

    public TextFieldComposable(String text, Modifier modifier, boolean selected, boolean enabled, TextStyle style,
            TextStyle selectedStyle, TextStyle disabledStyle, int maxLines, TextAlign textAlign, int changed,
            int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.style = style;
        this.selectedStyle = selectedStyle;
        this.disabledStyle = disabledStyle;
        this.maxLines = maxLines;
        this.textAlign = textAlign;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing 1 sets the force bit, so StyledText runs its body on replay even when text, styles
        // and flags compare as unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TextAlign textAlign = this.textAlign;
        int defaults = this.defaults;
        // maxLines and the three styles pass through as captured, so the replay cannot restyle or
        // re-limit the text.
        StyledTextKt.StyledText(this.text, this.modifier, this.selected, this.enabled, this.style,
                this.selectedStyle, this.disabledStyle, this.maxLines, textAlign, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
