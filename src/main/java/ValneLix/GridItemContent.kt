/*
 * Adapts one lazy grid cell to one of two item renderers, chosen by kind. Own gallery entries go
 * to renderItem with a callback built from a SplashViewModel. Library entries of a category go to
 * the library Content composable. The grid calls the instance with an index into items, which must
 * hold MyGalleryData for kinds 0 and 1 and LibraryData otherwise. The payload must match the
 * constructor that was used.
 */
package ValneLix

import android.graphics.Rect
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.model.LibraryData
import com.melnelia.mandalacolor.model.MyGalleryData
import app.library.ui.ActionCallback2
import app.library.ui.Content as LibraryItemViewContent
import pelnoRia.SplashViewModel

class GridItemContent {
    // 0 and 1: own gallery items with different click callbacks; 2: library items of a category
    val kind: Int
    val items: SnapshotStateList<Any>
    val visibleRect: Rect
    val payload: Any

    /**
     * The caller chooses kind here, and any value other than 0 or 1 takes the library branch in
     * invoke.
     */
    constructor(items: SnapshotStateList<Any>, visibleRect: Rect, payload: SplashViewModel, kind: Int) {
        this.kind = kind
        this.items = items
        this.payload = payload
        this.visibleRect = visibleRect
    }

    /**
     * In this library variant, kind is fixed at 2 and the category supplies the name placed in
     * each item's color source.
     */
    constructor(items: SnapshotStateList<Any>, payload: CategoryBean, visibleRect: Rect) {
        this.kind = 2
        this.items = items
        this.payload = payload
        this.visibleRect = visibleRect
    }

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        when (kind) {
            0 -> {
                val data = items[index] as MyGalleryData
                var intValue = index
                // The color source position is 1-based, so the item at index 0 is reported as
                // position 1. Incrementing the local copy leaves index itself unchanged.
                val colorSource = ColorSourceData("My", ++intValue)
                val viewModel = payload as SplashViewModel
                // Keyed on the view model, so the same callback instance survives recompositions
                // and renderItem's remembered click lambda is not rebuilt because of it.
                val callback = androidx.compose.runtime.remember(
                    viewModel
                ) { GalleryCallback(viewModel, 0) }
                renderItem(data, colorSource, visibleRect, Modifier, callback)
            }
            1 -> {
                val data = items[index] as MyGalleryData
                var intValue = index
                val colorSource = ColorSourceData("My", ++intValue)
                val viewModel = payload as SplashViewModel
                val callback = androidx.compose.runtime.remember(
                    viewModel
                ) { GalleryCallback(viewModel, 1) }
                renderItem(data, colorSource, visibleRect, Modifier, callback)
            }
            else -> {
                val data = items[index] as LibraryData
                var intValue = index
                // A category without a name contributes an empty string instead of null.
                val colorSource = ColorSourceData("Library", ++intValue, (payload as CategoryBean).categoryName ?: "")
                // Remembered without keys, so one ActionCallback2 per cell slot is reused for as
                // long as that slot stays composed.
                val callback: (LibraryData, ColorSourceData) -> Unit = androidx.compose.runtime.remember { ActionCallback2(0) }::invoke
                LibraryItemViewContent(data, colorSource, visibleRect, Modifier, callback)
            }
        }
    }
}
