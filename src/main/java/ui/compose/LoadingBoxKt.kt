/*
 * Keeps a saveable page status and shows one of several slots for it inside a Box.
 * rememberLoadState starts at Loading and survives recreation through LoadingState.SAVER.
 * LoadingBox reads the status on each recomposition, picks the matching slot, and while the status
 * is Loading runs the caller's loading callback.
 */
package ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

@Composable
fun rememberLoadState(key: String? = null): LoadingState {
    val initial = PageEvent.Loading
    // With a null key, rememberSaveable keys the state by call position, so two states in one
    // composable need distinct keys.
    return rememberSaveable(saver = LoadingState.SAVER, key = key) { LoadingState(initial) }
}

@Composable
fun LoadingBox(
    modifier: Modifier = Modifier,
    state: LoadingState,
    loading: () -> Unit,
    loadingContent: (@Composable BoxScope.() -> Unit)? = null,
    retryContent: (@Composable BoxScope.() -> Unit)? = null,
    errorContent: (@Composable BoxScope.() -> Unit)? = null,
    emptyContent: (@Composable BoxScope.() -> Unit)? = null,
    contentComponentBlock: (@Composable BoxScope.() -> Unit)
) {
    Box(modifier = modifier) {
        // Reading status.value subscribes the Box to the state, so any change recomposes it and
        // swaps the slot. A null slot leaves the Box empty for that status.
        when (state.status.value) {
            PageEvent.Loading -> {
                loadingContent?.invoke(this)
                // Invoked once each time the state enters Loading
                LaunchedEffect(state) { loading() }
            }
            PageEvent.Error -> errorContent?.invoke(this)
            PageEvent.Success -> contentComponentBlock()
            PageEvent.Retry -> retryContent?.invoke(this)
            PageEvent.Empty -> emptyContent?.invoke(this)
        }
    }
}
