/*
 * Captures every argument of one LoadMoreGrid call so that the call can be repeated later.
 * Invoking the object with a Composer runs LoadMoreGridKt.LoadMoreGrid again with the same grid
 * settings, LoadMoreState, prefetch distance and content. The second invoke argument is ignored,
 * and the changed mask is the only value adjusted on each repeat.
 */
package app.loadmore;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridComposable implements Function2 {
    public final GridCells.Fixed cells;

    public final Modifier modifier;

    public final PaddingValues contentPadding;

    public final boolean reverseLayout;

    public final Arrangement.Vertical verticalArrangement;

    public final Arrangement.Horizontal horizontalArrangement;

    public final FlingBehavior flingBehavior;

    public final boolean userScrollEnabled;

    public final LoadMoreState loadMoreState;

    public final int prefetchDistance;

    public final Function1 content;

    /**
     * This mask is not forwarded as it is: each invoke ORs it with 1 and passes the result through
     * updateChangedFlags.
     */
    public final int changed;

    /**
     * Forwarded unchanged, so the repeated call gets the same default mask as the first call.
     */
    public final int defaults;

    public LazyGridComposable(GridCells.Fixed cells, Modifier modifier, PaddingValues contentPadding, boolean reverseLayout, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior, boolean userScrollEnabled, LoadMoreState loadMoreState, int prefetchDistance, Function1 content, int changed, int defaults) {
        this.cells = cells;
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.loadMoreState = loadMoreState;
        this.prefetchDistance = prefetchDistance;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low bit is always set here, whatever the captured mask held.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int $default2 = defaults;
        LoadMoreGridKt.LoadMoreGrid(cells, modifier, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement, flingBehavior, userScrollEnabled, loadMoreState, prefetchDistance, content, composer, $changed2, $default2);
        // Returns Unit because Function2 must return an Object. Nothing from the grid call is
        // passed back.
        return Unit.INSTANCE;
    }
}
