/*
 * Scrolls a category pager to a pending category when a category-selected snapshot arrives. Only
 * then is titleState's category list searched for the CategoryBean whose id equals
 * categoryId.pendingCategoryId.
 */
package app.ui.bottomnav

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.splash.state.CategorySelected
import app.splash.state.MainUiState
import app.viewmodel.UiStateSnapshot
import com.melnelia.mandalacolor.bean.CategoryBean
import pelnoRia.SplashViewModel
import kotlinx.coroutines.flow.FlowCollector

class CategoryPagerScroller(
    private val pagerState: PagerState,
    private val titleState: MutableState<MainUiState>,
    private val loadingState: MutableState<Boolean>,
    private val categoryId: SplashViewModel
) : FlowCollector<UiStateSnapshot> {

    override suspend fun emit(value: UiStateSnapshot) {
        if (value == CategorySelected) {
            // Jumps only from page 0 of a pager with more than one page while nothing is loading,
            // so once the pager has left page 0 it is not moved here.
            if (pagerState.pageCount > 1 &&
                pagerState.currentPage == 0 &&
                !loadingState.value
            ) {
                val targetIndex = titleState.value.categoryList
                    .indexOfFirst { (it as CategoryBean).id == categoryId.pendingCategoryId }

                // indexOfFirst gives -1 when no id matches; a match past the last page, e.g. index
                // 4 with 3 pages, is skipped too.
                if (targetIndex == -1) return

                if (targetIndex < pagerState.pageCount) {
                    pagerState.scrollToPage(targetIndex)
                }
            }
        }
    }

}
