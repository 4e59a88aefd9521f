package app.loadmore

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * The load-more state of one paged grid, kept across recompositions under [key] ("finished",
 * "inProgress", "daily", "library-<uid>"). When the grid nears its end, [onLoadMore] runs only if
 * the footer is Idle, which then turns Pending (as the decompiled ScrollLoadTriggerJob does): a
 * running load, an error or NoMore is left as it is until the page's collector settles it.
 */
@Composable
fun rememberLoadMoreState(
    key: String,
    coroutineScope: CoroutineScope,
    gridState: LazyGridState,
    onLoadMore: () -> Unit,
): GridRepository = remember(key, gridState) {
    lateinit var repository: GridRepository
    repository = GridRepository(coroutineScope, gridState) {
        if (repository.state.value == LoadState.Idle) {
            repository.state.value = LoadState.Pending
            onLoadMore()
        }
    }
    repository
}
