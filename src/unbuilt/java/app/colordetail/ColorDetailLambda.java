/*
 * Holds the arguments of one ColorDetailPanel call so the Compose runtime can run that call again.
 * The constructor captures the panel's eleven arguments plus two flag masks. invoke receives the
 * Composer and an int, then replays ColorDetailPanel with the same values and re-encoded masks,
 * and returns Unit.
 */
package app.colordetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import colorstripe.ColorViewHolder;
import app.colordetail2.ShareHandler;
import app.color.model.PaletteManager;

import com.melnelia.color.view.ColorView;
import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that recomposes the color detail panel with its captured arguments. */
public final class ColorDetailLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final ColorDetail $colorDetail;
    public final ColorView $colorView;
    public final ShareHandler $controller;
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final PaletteManager $callbacks;
    public final Modifier $modifier;
    public final State $selectedState;
    public final ColorSourceData $sourceData;
    public final ColorViewHolder $holder;
    public final State $loadingState;

    /**
     * The parameters arrive in ColorDetailPanel's order, where state is the ColorSourceData. i and
     * i2 become the changed and default masks.
     */
    public ColorDetailLambda(ColorDetail colorDetail, ColorSourceData state, PaletteManager callbacks, ColorView colorView, ColorViewHolder holder, ShareHandler controller, State loadingState, State selectedState, Function0 onClick, Function0 onDismiss, Modifier modifier, int i, int i2) {
        this.$colorDetail = colorDetail;
        this.$sourceData = state;
        this.$callbacks = callbacks;
        this.$colorView = colorView;
        this.$holder = holder;
        this.$controller = controller;
        this.$loadingState = loadingState;
        this.$selectedState = selectedState;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // OR-ing in 1 sets the low bit of the changed mask before it is re-encoded, so a stored 4
        // becomes 5. The runtime reads that bit as a forced call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int defaults = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        // The argument order must match ColorDetailPanel's signature. Swapping the two State
        // fields would still compile but would pass the wrong states.
        ColorDetailPanelKt.ColorDetailPanel(this.$colorDetail, this.$sourceData, this.$callbacks, this.$colorView, this.$holder, this.$controller, this.$loadingState, this.$selectedState, this.$onClick, this.$onDismiss, this.$modifier, (Composer) obj, changed, defaults);
        return Unit.INSTANCE;
    }
}
