/*
 * Produces the Box content for a paged grid. It first shows the NoMoreData indicator for the
 * current load state, then a LoadMoreGrid with a fixed column count that fills the box minus
 * horizontal padding. The grid cells come from a remembered GridLoadMoreContent using item variant
 * 0.
 */
package ValneLix

import com.melnelia.mandalacolor.R

import android.graphics.Rect
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import app.paint.ui.ColorDetailContent.NoMoreData
import pelnoRia.SplashViewModel as AdListener2
import app.loadmore.LoadMoreGrid as LoadMoreLayout
import app.loadmore.LoadMoreState

/**
 * The remember keys are bounds and pageState only, so the items list captured on first composition
 * stays in use until one of those changes.
 */
fun StatePageContent2(
    loadState: LoadMoreState, columns: Int,
    bounds: Rect, pageState: AdListener2, items: SnapshotStateList<Any>
): @Composable BoxScope.() -> Unit = {
    NoMoreData(loadState)
    val gridCells = GridCells.Fixed(columns)
    val modifier = Modifier
        .semantics(mergeDescendants = false) { SemanticsUiStateLambda(3)(this) }
        .fillMaxSize()
        .padding(horizontal = dimensionResource(R.dimen.paint_item_bg_margin_horizontal))
    LoadMoreLayout(
        gridCells,
        modifier,
        layoutState = loadState,
        content = remember(bounds, pageState) { GridLoadMoreContent(items, bounds, pageState, 0) },
    )
}
