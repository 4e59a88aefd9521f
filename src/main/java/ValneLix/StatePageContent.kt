/*
 * Renders the grid part of the in-progress screen inside LoadingPanel's content box. It first
 * draws the NoMoreData state for the shared load-more state, then a LoadMoreGrid with a fixed
 * column count. The cell content comes from GridLoadMoreContent over the shared snapshot item
 * list.
 */
package ValneLix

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
import com.melnelia.mandalacolor.R
import app.paint.ui.ColorDetailContent.NoMoreData
import app.loadmore.LoadMoreGrid
import app.loadmore.LoadMoreState
import pelnoRia.SplashViewModel

/**
 * Content of the in-progress page: the load-more indicator and the grid of items
 * with a fixed number of columns.
 */
class StatePageContent(
    private val loadMoreState: LoadMoreState,
    private val columns: Int,
    private val padding: Rect,
    private val viewModel: SplashViewModel,
    private val items: SnapshotStateList<Any>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        NoMoreData(loadMoreState)
        // GridCells.Fixed requires a positive count, so with three columns each column takes a
        // third of the width left after padding.
        val gridCells = GridCells.Fixed(columns)
        // Padding is applied after fillMaxSize, so the horizontal margin is inset within the full
        // size instead of added to it.
        val gridModifier = Modifier
            .semantics(false) { SemanticsUiStateLambda(2)(this) }
            .then(Modifier.fillMaxSize())
            .padding(
                horizontal = dimensionResource(R.dimen.paint_item_bg_margin_horizontal)
            )
        // Rebuilt only when the padding rect or view model changes. The item list is not a key
        // because it is the same snapshot list object throughout.
        val gridContent = remember(padding, viewModel) { GridLoadMoreContent(items, padding, viewModel, 1) }
        LoadMoreGrid(
            gridCells, gridModifier, layoutState = loadMoreState, content = gridContent
        )
    }
}
