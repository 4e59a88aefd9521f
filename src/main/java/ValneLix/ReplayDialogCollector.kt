/*
 * Collects the view model's event flow with a ListUpdateCollector that receives the shared item
 * list, loading state, load-more session and dialog state.
 */
package ValneLix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.gallery.ui.ColorGalleryViewModel
import app.library.ui.ListUpdateCollector
import app.loadmore.LoadMoreState
import ui.compose.LoadingState

internal class ReplayDialogCollector(
    private val stateHolder: ColorGalleryViewModel,
    private val items: SnapshotStateList<Any>,
    private val pageState: LoadingState,
    private val session: LoadMoreState,
    private val showDialog: State<*>
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectEvents() {
        stateHolder.eventFlow.collect(ListUpdateCollector(items, pageState, session, showDialog, 1))
    }
}
