/*
 * Holds a pager's current page index and its fraction of pageCount as Compose snapshot state, plus
 * a ScrollableState and a nested-scroll connection bound to this instance. scrollToPage writes
 * both values together, so the fraction stays equal to the index divided by pageCount.
 */
package CyreVex;

import ads.interstitial.NavigationLambdas;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.gestures.ScrollableStateKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class PagerState2 {
    public final MutableFloatState pageFraction;
    public final MutableIntState pageIndex;
    /**
     * Plain field, not snapshot state; changing it does not recompute pageFraction until the next
     * scrollToPage.
     */
    public int pageCount;
    public final ScrollableState scrollableState;
    public final PagerNestedScrollConnection nestedScrollConnection;

    public PagerState2(int initialPage, int pageCount) {
        // Float division with a zero guard: initialPage 3 of 4 gives 0.75, and a pageCount of 0
        // gives 0 rather than NaN.
        this.pageFraction = PrimitiveSnapshotStateKt.mutableFloatStateOf(pageCount == 0 ? 0.0f : (float) initialPage / pageCount);
        this.pageIndex = SnapshotIntStateKt.mutableIntStateOf(initialPage);
        this.pageCount = pageCount;
        this.scrollableState = ScrollableStateKt.ScrollableState((kotlin.jvm.functions.Function1) new NavigationLambdas(17));
        this.nestedScrollConnection = new PagerNestedScrollConnection(this);
    }

    public static final void scrollToPage(PagerState2 pagerState, int i) {
        pagerState.pageIndex.setIntValue(i);
        int pc = pagerState.pageCount;
        // Uses the current pageCount, and the index is not clamped here, so index 10 of 8 gives a
        // fraction of 1.25.
        float f = pc == 0 ? 0.0f : (float) i / pc;
        pagerState.pageFraction.setFloatValue(f);
    }
}
