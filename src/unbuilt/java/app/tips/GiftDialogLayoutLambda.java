/*
 * Recomposition callback that calls GiftDialogLayoutKt.GiftDialogLayout again with the height,
 * flag, alpha and modifier captured at creation.
 */
package app.tips;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GiftDialogLayoutLambda implements Function2 {
    public final float $height;
    public final float $alpha;
    public final Modifier $modifier;
    public final int $collection;
    /**
     * Holds the boolean passed as visible. It is forwarded as the second argument of
     * GiftDialogLayout.
     */
    public final boolean $onDismiss;

    public GiftDialogLayoutLambda(float height, boolean visible, float alpha, Modifier modifier, int collection) {
        this.$height = height;
        this.$onDismiss = visible;
        this.$alpha = alpha;
        this.$modifier = modifier;
        this.$collection = collection;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $this$Composable = (Composer) p1;
        ((Integer) p2).getClass();
        // $collection carries the caller's original changed flags. ORing in 1 sets the force bit
        // before updateChangedFlags.
        GiftDialogLayoutKt.GiftDialogLayout(this.$height, this.$onDismiss, this.$alpha, this.$modifier, $this$Composable, RecomposeScopeImplKt.updateChangedFlags(this.$collection | 1));
        return Unit.INSTANCE;
    }
}
