/*
 * Builds the body of a load-more grid. Given a Composer and a change mask, it either skips or lays
 * out a LazyVerticalGrid whose scroll state is the gridState of the captured LoadMoreState, so the
 * grid and the end-of-list check read the same state. The item content and the LoadMoreState are
 * wrapped in a ComposeLambda that is remembered across passes and rebuilt only when either of them
 * changes.
 */
package app.loadmore;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;

import app.navigation.ComposeLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridContentLambda implements Function2 {
    public final GridCells.Fixed cells;

    public final LoadMoreState loadMoreState;

    public final PaddingValues contentPadding;

    public final boolean reverseLayout;

    public final Arrangement.Vertical verticalArrangement;

    public final Arrangement.Horizontal horizontalArrangement;

    public final FlingBehavior flingBehavior;

    public final boolean userScrollEnabled;

    public final Function1 content;

    public LazyGridContentLambda(GridCells.Fixed cells, LoadMoreState loadMoreState, PaddingValues contentPadding, boolean reverseLayout, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content) {
        this.cells = cells;
        this.loadMoreState = loadMoreState;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the inputs are unchanged.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.i1iL1ILlll1lL()) {
            composer.IIiLLLI1IIi11();
        } else {
            // The grid's modifier is this fixed FillElement rather than a modifier supplied by the
            // caller.
            FillElement element = SizeKt.IIILLlIi1IilI;
            LoadMoreState state = loadMoreState;
            LazyGridState gridState = state.gridState;
            composer.IILiiIiLIi1i(1381913675);
            Function1 itemContent = content;
            // The non-short-circuit | runs both IlLL1ILilL calls every time, even when the first
            // one already reports a change.
            boolean changed = composer.IlLL1ILilL(itemContent) | composer.IlLL1ILilL(state);
            Object remembered = composer.iILlIl1IilI1i();
            // Rebuild the grid content only when its inputs change.
            if (changed || remembered == Composer.Companion.i1lLLiILI) {
                // Holds itemContent and state, the two values whose change forces this rebuild.
                remembered = new ComposeLambda(2, itemContent, state);
                composer.II1LlI1i(remembered);
            }
            Function1 function = (Function1) remembered;
            composer.Ill1L1lILi1();
            // gridState is the same object that IsNearEndPredicate queries through loadMoreState,
            // so scrolling this grid changes what that check returns.
            LazyGridDslKt.LazyVerticalGrid(cells, element, gridState, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement, flingBehavior, userScrollEnabled, function, composer, 48, 0);
        }
        return Unit.INSTANCE;
    }
}
