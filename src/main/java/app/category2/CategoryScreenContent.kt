/*
 * Draws the category screen: when categories exist, a tab row sits above a pager, both driven by
 * one pager state so tapping tabs and swiping stay in step.
 */
package app.category2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import app.library.ui.TabsContent
import app.splash.state.MainUiState
import com.melnelia.mandalacolor.bean.CategoryBean

@Composable
fun CategoryScreenContent(
    uiState: State<MainUiState>,
    pagerState: PagerState,
    localValue: CategoryLocalValue,
    viewConfiguration: ViewConfiguration
) {
    // With an empty category list nothing is composed, so neither the tabs nor the pager exist.
    if (uiState.value.categoryList.isEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabsContent(pagerState, uiState.value.categoryList as List<CategoryBean>)
        // Only the pager sees localValue as its view configuration; the tabs keep the surrounding
        // one.
        CompositionLocalProvider(
            LocalViewConfiguration provides localValue
        ) {
            CategoryPager(pagerState, viewConfiguration, uiState)
        }
    }
}
