package app.category2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.I11iLlLIiIi1l
import androidx.compose.ui.platform.ViewConfiguration
import app.library.ui.TabsContent
import app.splash.state.MainUiState
import app.ui.modifier.applyDefaults

@Composable
fun CategoryScreenContent(
    uiState: MutableState<MainUiState>,
    pagerState: PagerState,
    localValue: CategoryLocalValue,
    viewConfiguration: ViewConfiguration
) {
    // With no categories nothing is drawn, so tabs and pager never get zero pages.
    if (uiState.value.categoryList.isEmpty()) return
    Column(
        modifier = Modifier
            .applyDefaults()
            .fillMaxSize(),
        verticalArrangement = Arrangement.IIILLlIi1IilI,
        horizontalAlignment = Alignment.Ill1L1lILi1
    ) {
        TabsContent(pagerState, uiState.value.categoryList)
        // localValue is provided only to the pager, not to the tabs above it.
        CompositionLocalProvider(
            I11iLlLIiIi1l provides localValue
        ) {
            CategoryPager(pagerState, viewConfiguration, uiState)
        }
    }
}
