/*
 * Feeds every value emitted by the view model's event flow into one collector built from the
 * category list, page state, load-more state and loading state.
 */
package app.pellara

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.library.ui.ListUpdateCollector as CategoryFlowCollector
import ui.compose.LoadingState
import app.loadmore.LoadMoreState

/**
 * Suspends until the flow completes or the calling coroutine is cancelled, so callers need to
 * launch it separately.
 */
internal suspend fun DailyViewModel.collectCategories(
    categoryItems: SnapshotStateList<Any?>,
    pageState: LoadingState,
    repositoryRef: LoadMoreState,
    loadingState: MutableState<Any?>
) {
    eventFlow.collect(CategoryFlowCollector(categoryItems, pageState, repositoryRef, loadingState, 3))
}
