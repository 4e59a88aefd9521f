/*
 * Captures a painter, a placeholder, a secondary painter and the display options for one
 * PaintImageRenderer.drawRoundedImage call, so that call can be repeated unchanged. The erased
 * Function2 invoke casts the composer, unboxes the integer and delegates to the typed invoke,
 * which replays the draw. The change bits come from the stored mask rather than from the caller.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImagePainterLambda implements Function2 {
    public final Painter painter;
    public final Modifier modifier;
    public final Painter placeholder;
    public final Painter secondaryPainter;
    public final boolean clip;
    public final boolean enabled;
    public final float alpha;
    public final ContentScale contentScale;
    public final int changed;

    public ImagePainterLambda(Painter painter, Modifier modifier, Painter placeholder, Painter secondaryPainter, boolean clip, boolean enabled, float alpha, ContentScale contentScale, int changed) {
        this.painter = painter;
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.secondaryPainter = secondaryPainter;
        this.clip = clip;
        this.enabled = enabled;
        this.alpha = alpha;
        this.contentScale = contentScale;
        this.changed = changed;
    }

    public final void invoke(Composer composer, int flags) {
        // The caller's flags are discarded. The stored changed value gets bit 0 set and then goes
        // through updateChangedFlags; for example, 0 becomes updateChangedFlags(1).
        PaintImageRenderer.drawRoundedImage(this.painter, this.modifier, this.placeholder, this.secondaryPainter, this.clip, this.enabled, this.alpha, this.contentScale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        // A null or non-Integer second argument fails here with an exception before any drawing
        // happens.
        invoke((Composer) composer, ((Integer) integer).intValue());
        return Unit.INSTANCE;
    }
}
