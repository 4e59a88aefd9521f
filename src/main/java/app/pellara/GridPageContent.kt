package app.pellara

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
import app.paint.ui.ColorDetailContent.NoMoreData
import app.loadmore.LoadMoreGrid
import app.loadmore.LoadMoreState
import com.melnelia.mandalacolor.model.DailyData
import com.melnelia.mandalacolor.R

// Page body: the footer state followed by the paged grid.
fun GridPageContent(
    repository: LoadMoreState,
    columnCount: Int,
    itemRect: Rect,
    pageItems: SnapshotStateList<DailyData>,
): @Composable BoxScope.() -> Unit = {
    NoMoreData(repository)
    LoadMoreGrid(
        GridCells.Fixed(columnCount),
        Modifier.fillMaxSize().padding(horizontal = dimensionResource(R.dimen.paint_item_margin_horizontal)),
        layoutState = repository,
        content = remember(itemRect) { DailyGridContent(pageItems, itemRect) },
    )
}
