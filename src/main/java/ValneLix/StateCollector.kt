/*
 * Suspend lambda that collects the view model's event flow for as long as its coroutine lives.
 * Each event goes to a ListUpdateCollector built from the shared item list, loading state,
 * load-more state and UI state.
 */
package ValneLix

import app.library.ui.ListUpdateCollector
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.gallery.ui.ColorListViewModel
import kotlinx.coroutines.CoroutineScope
import ui.compose.LoadingState
import app.loadmore.LoadMoreState

/**
 * Collects the view model's events into a [ListUpdateCollector].
 */
class StateCollector(private val detailViewModel: ColorListViewModel, private val items: SnapshotStateList<Any>, private val scaffoldState: LoadingState, private val progressState: LoadMoreState, private val visibility: State<Any?>) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new collector is built on each invoke, so a relaunched effect starts from fresh
        // collector state.
        val collector = ListUpdateCollector(items, scaffoldState, progressState, visibility, 2)
        detailViewModel.eventFlow.collect(collector)
    }
}
