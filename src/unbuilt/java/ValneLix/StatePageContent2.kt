package ValneLix

import accessibility.SemanticsSetter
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
import components.NoMoreData
import listeners.AdListener2
import loadmore.LoadMoreLayout
import app.loadmore.LoadMoreState
import resources.DimenIds

/**
 * The Box draws NoMoreData first, so the grid is drawn over it. GridCells.Fixed rejects a columns
 * value of zero or less. The grid content is remembered by bounds and pageState only, and always
 * uses variant 0.
 */
fun StatePageContent2(
    loadState: LoadMoreState, columns: Int,
    bounds: Rect, pageState: AdListener2, items: SnapshotStateList<Any?>
): @Composable BoxScope.() -> Unit = {
    NoMoreData(loadState, null)
    val gridCells = GridCells.Fixed(columns)
    val modifier = Modifier
        .semantics(mergeDescendants = false, properties = remember { SemanticsSetter(26) })
        .fillMaxSize()
        .padding(horizontal = dimensionResource(DimenIds.paint_item_bg_margin_horizontal))
    LoadMoreLayout(
        gridCells,
        modifier,
        null,
        false,
        null,
        null,
        null,
        false,
        loadState,
        0,
        remember(bounds, pageState) { GridLoadMoreContent(items, bounds, pageState, 0) },
    )
}
