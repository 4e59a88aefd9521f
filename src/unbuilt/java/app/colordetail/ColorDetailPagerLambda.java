/*
 * Stores the arguments of one SharePagerScreen.showSharePager call so the Compose runtime can
 * repeat it when this part of the UI recomposes. The constructor captures seventeen arguments plus
 * the changed and default masks. invoke takes the Composer and an ignored int, re-encodes both
 * masks, and calls showSharePager with the same values.
 */
package app.colordetail;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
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

/** Restart lambda that recomposes the share pager with its captured arguments. */
public final class ColorDetailPagerLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final ColorDetail $colorDetail;
    public final ColorView $colorView;
    public final ShareHandler $controller;
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final PaletteManager $callbacks;
    /**
     * This two-argument function is handed to showSharePager unchanged; invoke never calls it
     * itself.
     */
    public final Function2 $pageContent;
    public final Modifier $modifier;
    public final PagerState $pagerState;
    public final State $selectedState;
    public final ColorSourceData $sourceData;
    public final ColorViewHolder $holder;
    public final State $hiddenState;
    public final State $expandedState;
    public final State $loadingState;
    public final State $visibleState;
    /**
     * This is the only captured MutableState; the four other State fields go through typed as
     * read-only State.
     */
    public final MutableState $editingState;

    /**
     * The order follows showSharePager, not the field list: pagerState comes second and state, the
     * ColorSourceData, comes fourth. The five State arguments must stay in the order loading,
     * selected, expanded, hidden, visible.
     */
    public ColorDetailPagerLambda(ColorDetail colorDetail, PagerState pagerState, PaletteManager callbacks, ColorSourceData state, ColorView colorView, ColorViewHolder holder, ShareHandler controller, State loadingState, State selectedState, State expandedState, State hiddenState, State visibleState, Function0 onClick, Function0 onDismiss, MutableState editingState, Function2 pageContent, Modifier modifier, int i, int i2) {
        this.$colorDetail = colorDetail;
        this.$pagerState = pagerState;
        this.$callbacks = callbacks;
        this.$sourceData = state;
        this.$colorView = colorView;
        this.$holder = holder;
        this.$controller = controller;
        this.$loadingState = loadingState;
        this.$selectedState = selectedState;
        this.$expandedState = expandedState;
        this.$hiddenState = hiddenState;
        this.$visibleState = visibleState;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
        this.$editingState = editingState;
        this.$pageContent = pageContent;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Setting bit 0 forces the replayed call, so a stored mask of 8 becomes 9. The defaults
        // mask keeps its own bits and is only re-encoded.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int defaults = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        // The Composer comes from the first invoke argument. Because the State arguments share a
        // type, a mismatch between this order and the constructor's would swap them without any
        // compile error.
        SharePagerScreen.showSharePager(this.$colorDetail, this.$pagerState, this.$callbacks, this.$sourceData, this.$colorView, this.$holder, this.$controller, this.$loadingState, this.$selectedState, this.$expandedState, this.$hiddenState, this.$visibleState, this.$onClick, this.$onDismiss, this.$editingState, this.$pageContent, this.$modifier, (Composer) obj, changed, defaults);
        return Unit.INSTANCE;
    }
}
