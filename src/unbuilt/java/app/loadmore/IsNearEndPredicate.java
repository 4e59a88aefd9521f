/*
 * Reports, each time it is invoked, whether the grid in a LoadMoreState has scrolled close enough
 * to its last items that more should be loaded, by comparing the layout item count with the
 * visible items and prefetchDistance.
 */
package app.loadmore;

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.jvm.functions.Function0;

public final class IsNearEndPredicate implements Function0 {
    public final LoadMoreState loadMoreState;

    public final int prefetchDistance;

    public IsNearEndPredicate(LoadMoreState pagingState, int prefetchDistance) {
        loadMoreState = pagingState;
        this.prefetchDistance = prefetchDistance;
    }

    @Override
    public final Object invoke() {
        LazyGridState gridState = loadMoreState.gridState;
        LazyGridLayoutInfo info = gridState.getLayoutInfo();
        int totalItemsCount = info.IlLL11iiiIlLL();
        // With 50 items, 10 visible and a distance of 5, this is true once ILill1111LIIi() exceeds
        // 35. A count of 0 always yields false.
        return Boolean.valueOf(totalItemsCount > 0 && totalItemsCount - info.getVisibleItemsInfo().size() - prefetchDistance < gridState.ILill1111LIIi());
    }
}
