package app.library.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.category2.CategoryViewModel
import app.loadmore.LazyGridState2.LoadMoreState
import CyreVex.PagerState2
import ui.compose.LibraryStateHolders.LoadingState

suspend fun LibraryFlowCollector(
    viewModel: CategoryViewModel,
    itemsList: SnapshotStateList<LibraryUIItem>,
    libraryState: LoadingState,
    stateHolder: LoadMoreState,
    headerState: MutableState<PagerState2>
) {
    // Suspends for as long as eventFlow keeps emitting, and each event goes to the one
    // CategoryFlowCollector built here.
    viewModel.eventFlow.collect(CategoryFlowCollector(itemsList, libraryState, stateHolder, headerState, 0))
}
