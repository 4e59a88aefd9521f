/*
 * LibraryPageContent shows the category's items in a load-more grid with a fixed column count.
 * LoadMoreObserver and the grid both get the same loadMoreState. GridItemContent builds each cell
 * from the shared selectedItems list, the category and the bounds.
 */
package app.library.ui

import android.graphics.Rect
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.loadmore.LoadMoreGrid
import app.loadmore.LoadMoreState
import app.paint.ui.ColorDetailContent.NoMoreData as LoadMoreObserver
import ValneLix.GridItemContent
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.bean.CategoryBean

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LibraryPageContent(
    loadMoreState: LoadMoreState,
    columns: Int,
    category: CategoryBean,
    bounds: Rect,
    selectedItems: SnapshotStateList<Any>
) {
    // This is called with the same state object the grid uses as layoutState.
    LoadMoreObserver(loadMoreState)
    LoadMoreGrid(
        GridCells.Fixed(columns),
        Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.paint_item_bg_margin_horizontal))
            .semantics { testTagsAsResourceId = true },
        layoutState = loadMoreState,
    ) {
        // The count comes from a snapshot list, so adding or removing entries recomposes the grid.
        // GridItemContent returns a lambda that is called with the item scope and index.
        items(selectedItems.size, itemContent = { GridItemContent(selectedItems, category, bounds)(this, it) })
    }
}
