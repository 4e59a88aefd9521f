/*
 * Recomposition callback that calls TipsBadgeKt.TipsNumberBadge again with the int, boolean and
 * Modifier captured at creation.
 */
package app.tips;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntBoolContentLambda implements Function2 {
    public final int $drawFunc;
    public final boolean $width;
    public final Modifier $height;
    public final int $cx;

    /**
     * $drawFunc holds the number, $width the flag, $height the modifier and $cx the changed flags,
     * whatever the field names suggest. TipsNumberBadge receives them in that order.
     */
    public IntBoolContentLambda(int number, boolean flag, Modifier modifier, int cx) {
        this.$drawFunc = number;
        this.$width = flag;
        this.$height = modifier;
        this.$cx = cx;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $this$Composable = (Composer) p1;
        ((Integer) p2).getClass();

        TipsBadgeKt.TipsNumberBadge(
                this.$drawFunc,
                this.$width,
                this.$height,
                $this$Composable,
                RecomposeScopeImplKt.updateChangedFlags(this.$cx | 1)
        );
        return Unit.INSTANCE;
    }
}
