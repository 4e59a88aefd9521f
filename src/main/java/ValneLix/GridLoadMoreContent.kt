/*
 * Fills a lazy grid with one cell per element of the shared list. Every cell is rendered by
 * GridItemContent with the same bounds and page state.
 */
package ValneLix

import android.graphics.Rect
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import pelnoRia.SplashViewModel as AdListener2

// kind 0 uses the first item content variant, any other value the second one.
class GridLoadMoreContent(
    private val items: SnapshotStateList<Any>,
    private val bounds: Rect,
    private val pageState: AdListener2,
    private val kind: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        when (kind) {
            // The count is the list size read when the scope is built. GridItemContent receives
            // the item scope and the cell index.
            0 -> scope.items(items.size, itemContent = { GridItemContent(items, bounds, pageState, 0)(this, it) })
            else -> scope.items(items.size, itemContent = { GridItemContent(items, bounds, pageState, 1)(this, it) })
        }
    }
}
