/*
 * Scrolls the category pager to a category requested before the pager was ready. The effect is
 * keyed on whether the view model has resolved that category.
 */
package app.category2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import pelnoRia.SplashViewModel
import app.splash.state.MainUiState
import app.ui.bottomnav.CategoryPagerScroller
import com.melnelia.mandalacolor.bean.CategoryBean

@Composable
fun PagerScrollEffect(
    viewModel: SplashViewModel,
    pagerState: PagerState,
    uiState: MutableState<MainUiState>,
    isManualScrolling: MutableState<Boolean>
) {
    LaunchedEffect(viewModel.categoryResolved) {
        // Until the category is resolved, the effect only collects the event flow. Collection
        // lasts until the flow ends or a change of key cancels it.
        if (!viewModel.categoryResolved) {
            viewModel.eventFlow.collect(CategoryPagerScroller(pagerState, uiState, isManualScrolling, viewModel))
            return@LaunchedEffect
        }
        val shouldScroll = pagerState.pageCount > 1 && 
                          pagerState.currentPage == 0 && 
                          !isManualScrolling.value
        // Example: with five pages, page 0 showing and no manual scroll, a pendingCategoryId
        // matching index 3 animates to page 3. No match (-1) leaves the pager in place.
        if (shouldScroll) {
            val targetIndex = uiState.value.categoryList.indexOfFirst {
                (it as CategoryBean).id == viewModel.pendingCategoryId
            }
            if (targetIndex != -1 && targetIndex < pagerState.pageCount) {
                pagerState.animateScrollToPage(targetIndex)
            }
        }
    }
}
