/*
 * Collects the view model's event flow until the calling coroutine is cancelled or the flow ends.
 * Each event goes to a ListUpdateCollector built over the list, the loading state, the load-more
 * holder and the header state.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.category2.CategoryViewModel
import app.loadmore.LoadMoreState
import CyreVex.PagerState2
import com.melnelia.mandalacolor.model.LibraryData
import ui.compose.LoadingState

suspend fun LibraryFlowCollector(
    viewModel: CategoryViewModel,
    itemsList: SnapshotStateList<Any>,
    libraryState: LoadingState,
    stateHolder: LoadMoreState,
    headerState: State<*>
) {
    viewModel.eventFlow.collect(ListUpdateCollector(itemsList, libraryState, stateHolder, headerState, 0))
}
