/*
 * Stores a resource id, a modifier, an alignment and composable content so that
 * ImageBoxComposables.drawImageBox can be called again with them. Compose enters through the
 * erased two-argument invoke. It casts and unboxes, then calls the typed invoke, which forwards
 * the stored values together with a change mask derived from the saved one.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlignmentLambda implements Function2 {
    public final Modifier modifier;
    public final Alignment alignment;
    public final ComposableLambdaImpl content;
    public final int changed;

    public AlignmentLambda(int resourceId, Modifier modifier, Alignment alignment, ComposableLambdaImpl content, int changed) {
        this.resourceId = resourceId;
        this.modifier = modifier;
        this.alignment = alignment;
        this.content = content;
        this.changed = changed;

    }

    /**
     * The flags argument plays no part; the saved changed value with bit 0 set is normalized by
     * updateChangedFlags.
     */
    public final void invoke(Composer composer, int flags) {
            ImageBoxComposables.drawImageBox(this.resourceId, this.modifier, this.alignment, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        invoke((Composer) composer, ((Integer) integer).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Assigned from the constructor's first argument and passed on as drawImageBox's first
     * parameter.
     */
    public final int resourceId;

}
