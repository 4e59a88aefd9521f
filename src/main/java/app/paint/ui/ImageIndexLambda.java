/*
 * Holds every argument of one PaintImageRenderer.drawResourceImage call so the same draw can be
 * run again later. Compose reaches it through the generic Function2 invoke, which unboxes the flag
 * and forwards to the typed invoke. The typed invoke redraws with the stored values. The saved
 * changed mask, not the incoming flags, decides the change bits passed on.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageIndexLambda implements Function2 {
    public final int resourceId;
    public final Modifier modifier;
    public final int defaultIndex;
    public final int enabledIndex;
    public final boolean clip;
    public final boolean enabled;
    public final float alpha;
    public final ContentScale contentScale;
    public final int changed;

    public ImageIndexLambda(int resourceId, Modifier modifier, int defaultIndex, int enabledIndex, boolean clip, boolean enabled, float alpha, ContentScale contentScale, int changed) {
        this.resourceId = resourceId;
        this.modifier = modifier;
        this.defaultIndex = defaultIndex;
        this.enabledIndex = enabledIndex;
        this.clip = clip;
        this.enabled = enabled;
        this.alpha = alpha;
        this.contentScale = contentScale;
        this.changed = changed;
    }

    public final void invoke(Composer composer, int flags) {
        // The flags parameter is ignored. Bit 0 is ORed into the saved mask before
        // updateChangedFlags normalizes it, so a saved value of 4 reaches the renderer as
        // updateChangedFlags(5).
        PaintImageRenderer.drawResourceImage(this.resourceId, this.modifier, this.defaultIndex, this.enabledIndex, this.clip, this.enabled, this.alpha, this.contentScale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        // The unboxing throws if the second argument is null or not an Integer. The result is
        // always Unit.INSTANCE, whatever the draw did.
        invoke((Composer) composer, ((Integer) integer).intValue());
        return Unit.INSTANCE;
    }
}
