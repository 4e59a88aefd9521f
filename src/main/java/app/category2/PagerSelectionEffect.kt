package app.category2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.navigation.ActionCollector
import app.splash.state.MainUiState
import coroutine.dispatch.MainDispatcherHolder
import coroutine.flow.asFlow
import coroutine.flow.flowOn
import coroutine.jobs.CategoryRepository

@Composable
fun PagerSelectionEffect(
    pagerState: PagerState,
    uiState: MutableState<MainUiState>
) {
    // Keyed on the list, so collection restarts whenever categoryList changes.
    LaunchedEffect(uiState.value.categoryList) {
        val list = uiState.value.categoryList
        // No events are collected while the list is empty.
        if (list.isEmpty()) return@LaunchedEffect
        CategoryRepository.categoryEvents.asFlow()
            .flowOn(MainDispatcherHolder.dispatcher)
            .collect(ActionCollector(10, uiState, pagerState))
    }
}
