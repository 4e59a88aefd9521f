package app.ui.bottomnav

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.splash.state.SplashStateHolder.MainUiState
import app.splash.state.SplashStateHolder.SplashState
import pelnoRia.SplashViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Scrolls the pager to the pending category when content arrives. Every other state is ignored.
 */
class CategoryPagerScroller(
    private val pagerState: PagerState,
    private val titleState: MutableState<MainUiState>,
    private val loadingState: MutableState<Boolean>,
    private val categoryId: SplashViewModel
) : FlowCollector<SplashState> {

    override suspend fun emit(value: SplashState) {
        if (value == SplashState.ContentLambda) {
            // Moves only from the first page, with more than one page and nothing loading, so a
            // page already moved to is left alone.
            if (pagerState.pageCount > 1 &&
                pagerState.currentPage == 0 &&
                !loadingState.value
            ) {
                val targetIndex = titleState.value.categoryList
                    .indexOfFirst { it.id == categoryId.pendingCategoryId }

                if (targetIndex == -1) return

                // categoryList can hold more entries than the pager has pages, so an index past
                // the last page is skipped.
                if (targetIndex < pagerState.pageCount) {
                    pagerState.scrollToPage(targetIndex)
                }
            }
        }
    }

}
