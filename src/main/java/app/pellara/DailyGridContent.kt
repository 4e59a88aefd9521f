package app.pellara

import android.graphics.Rect
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.melnelia.mandalacolor.model.DailyData
import screen.ScreenUtils

/**
 * Items of the Daily grid (the decompiled ComposeLambda(6, items, rect)): today's card and the month
 * labels span the whole row (3 cells in portrait, 2 in landscape), other days take one cell.
 */
class DailyGridContent(
    private val items: SnapshotStateList<DailyData>,
    private val itemBounds: Rect,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(
            items.size,
            span = { index ->
                val data = items[index]
                if (data.isToday || data.isMonth) GridItemSpan(if (ScreenUtils.isPortrait) 3 else 2) else GridItemSpan(1)
            },
            itemContent = { DailyGridItemContent(items, itemBounds)(this, it) },
        )
    }
}
