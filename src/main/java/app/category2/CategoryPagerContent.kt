package app.category2

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import app.library.ui.Content
import app.splash.state.MainUiState
import com.melnelia.mandalacolor.bean.CategoryBean

/**
 * Pager page content. Every page is composed with this.viewConfiguration supplied, and its
 * content is bound to the shared state and that page's index.
 */
class CategoryPagerContent(
    val viewConfiguration: ViewConfiguration,
    val state: State<MainUiState>
) {
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int
    ) {
        CompositionLocalProvider(
            LocalViewConfiguration provides this.viewConfiguration
        ) {
            // Library pages come from the home pager.
            Content(this.state.value.categoryList[page] as CategoryBean, true)
        }
    }
}

/**
 * The category pager of the library; each page shows one category of the list.
 */
@Composable
fun CategoryPager(pagerState: PagerState, viewConfiguration: ViewConfiguration, uiState: State<MainUiState>) {
    val pageContent = remember(viewConfiguration, uiState) { CategoryPagerContent(viewConfiguration, uiState) }
    HorizontalPager(state = pagerState) { page ->
        pageContent(this, page)
    }
}
