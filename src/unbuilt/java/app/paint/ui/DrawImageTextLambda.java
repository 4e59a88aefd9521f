/*
 * Replays AnimatedLabelUtils.drawImageTextAnimated, holding the thirteen values of one call so
 * that Compose can repeat it when this scope recomposes. The target takes two changed-flag words,
 * and both are stored and passed through updateChangedFlags on every invoke. No defaults mask is
 * stored or passed, so each parameter always comes from a field.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawImageTextLambda implements Function2 {
    public final boolean visible;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final float cornerRadius;
    public final int backgroundColor;
    public final int contentColor;
    public final int iconRes;
    public final int textRes;
    public final float elevation;
    public final String title;
    public final String subtitle;
    public final TextStyle textStyle;
    /**
     * First changed-flag word. It is the only word that gets the low force bit ORed in before
     * updating.
     */
    public final int changed;
    /**
     * Second changed-flag word for the parameters beyond the first word. invoke updates it without
     * ORing 1, because the force bit is set on the first word alone.
     */
    public final int changed1;

    public DrawImageTextLambda(boolean visible, Modifier modifier, float width, float height, float cornerRadius,
            int backgroundColor, int contentColor, int iconRes, int textRes, float elevation, String title,
            String subtitle, TextStyle textStyle, int changed, int changed1) {
        this.visible = visible;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.elevation = elevation;
        this.title = title;
        this.subtitle = subtitle;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        String subtitle = this.subtitle;
        TextStyle textStyle = this.textStyle;
        // Every value comes from a field captured at construction, so a replay draws the same
        // visibility, sizes, colours, resources, elevation, texts and style as the original call.
        AnimatedLabelUtils.drawImageTextAnimated(this.visible, this.modifier, this.width, this.height,
                this.cornerRadius, this.backgroundColor, this.contentColor, this.iconRes, this.textRes,
                this.elevation, this.title, subtitle, textStyle, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
