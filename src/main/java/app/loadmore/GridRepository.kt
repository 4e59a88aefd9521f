/*
 * Holds a lazy grid's load-more state together with the coroutine scope, grid scroll state and
 * load callback that the grid and its footer read. handleState does not write state during the
 * call. Each branch launches a coroutine on the main dispatcher, and that coroutine performs the
 * write later.
 */
package app.loadmore

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * If coroutineScope is cancelled, any launched state writes that have not run yet never take
 * effect.
 */
class GridRepository(
    val coroutineScope: CoroutineScope,
    val gridState: LazyGridState,
    val onLoadMoreListener: suspend () -> Unit
) {


    // UI 可观察状态
    val state = mutableStateOf<LoadState>(LoadState.Idle)

    // Every state change is applied on the main dispatcher
    fun handleState(state: LoadState) {
        // Each call starts its own coroutine, so every call costs one launch even when the state
        // is unchanged, except that NoMore skips the write itself.
        when (state) {
            LoadState.Idle -> {
                coroutineScope.launch(Dispatchers.Main) {
                    this@GridRepository.state.value = LoadState.Idle
                }
            }

            LoadState.Pending -> {
                coroutineScope.launch(Dispatchers.Main) {
                    this@GridRepository.state.value = LoadState.Pending
                }
            }

            LoadState.Error -> {
                coroutineScope.launch(Dispatchers.Main) {
                    this@GridRepository.state.value = LoadState.Error
                }
            }
            LoadState.Success -> {
                coroutineScope.launch(Dispatchers.Main) {
                    this@GridRepository.state.value = LoadState.Success
                }
            }
            LoadState.NoMore -> {
                coroutineScope.launch(Dispatchers.Main) {
                    // Written only on change, as SetNoMoreStateJob does.
                    if (this@GridRepository.state.value != LoadState.NoMore) {
                        this@GridRepository.state.value = LoadState.NoMore
                    }
                }
            }
        }
    }
}

/** The decompile's name for the load-more state; Java callers name GridRepository. */
typealias LoadMoreState = GridRepository
