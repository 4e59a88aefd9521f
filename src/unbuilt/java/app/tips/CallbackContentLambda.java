/*
 * Recomposition callback that re-invokes ToolbarKt.Toolbar with the same arguments captured when
 * it was made. The Composer arrives as the first argument. The second, an Integer, is only
 * null-checked through getClass and otherwise unused.
 */
package app.tips;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.paint.ui.TimedAction;

public final class CallbackContentLambda implements Function2 {
    public final int $y;
    public final Function0 $dismissDialog;
    public final TimedAction $needShowLoading;
    public final Modifier $modifier;
    public final Function0 $showLoading;
    public final Function0 $onDraw;
    public final Function1 $dialogLayout;
    public final int $collection;

    /**
     * Parameters arrive in Toolbar's argument order rather than field declaration order.
     * $collection receives the caller's original changed flags, not a collection.
     */
    public CallbackContentLambda(int y, TimedAction needShowLoading, Function1 dialogLayout, Function0 showLoading, Function0 dismissDialog, Function0 onDraw, Modifier modifier, int collection) {
        this.$y = y;
        this.$needShowLoading = needShowLoading;
        this.$dialogLayout = dialogLayout;
        this.$showLoading = showLoading;
        this.$dismissDialog = dismissDialog;
        this.$onDraw = onDraw;
        this.$modifier = modifier;
        this.$collection = collection;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer $this$Composable = (Composer) p1;
        ((Integer) p2).getClass();
        // ORing 1 into the captured flags sets the low bit, which Compose treats as a forced call,
        // before updateChangedFlags adjusts them. Without it the restarted Toolbar could skip
        // recomposing.
        ToolbarKt.Toolbar(this.$y, this.$needShowLoading, this.$dialogLayout, this.$showLoading, this.$dismissDialog, this.$onDraw, this.$modifier, $this$Composable, RecomposeScopeImplKt.updateChangedFlags(this.$collection | 1));
        return Unit.INSTANCE;
    }
}
