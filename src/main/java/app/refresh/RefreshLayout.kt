package app.refresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Pull-to-refresh state of a page: refreshing from the pull until the page calls finishRefresh(). */
class RefreshState {
    val isRefreshing = mutableStateOf(false)

    fun finishRefresh() {
        isRefreshing.value = false
    }
}

@Composable
fun rememberRefreshState(): RefreshState = remember { RefreshState() }

/** Pull-to-refresh container: a pull shows the indicator and calls onRefresh once. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshLayout(
    state: RefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier.fillMaxSize(),
    content: @Composable BoxScope.() -> Unit,
) {
    PullToRefreshBox(
        isRefreshing = state.isRefreshing.value,
        onRefresh = {
            state.isRefreshing.value = true
            onRefresh()
        },
        modifier = modifier,
        content = content,
    )
}
