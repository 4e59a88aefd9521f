/*
 * Forwards pending category jumps to the pager once categories exist.
 */
package app.category2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.navigation.ActionCollector
import app.splash.state.MainUiState
import home.CategoryJump

@Composable
fun PagerSelectionEffect(
    pagerState: PagerState,
    uiState: MutableState<MainUiState>
) {
    // Keyed on the list, so a new list cancels the running collection and starts it again. An
    // empty list leaves nothing collecting.
    LaunchedEffect(uiState.value.categoryList) {
        val list = uiState.value.categoryList
        if (list.isEmpty()) return@LaunchedEffect
        // Collected in the effect's (main) scope; flowOn has no effect on a StateFlow.
        CategoryJump.pendingCategoryUid
            .collect(ActionCollector(10, uiState, pagerState))
    }
}
