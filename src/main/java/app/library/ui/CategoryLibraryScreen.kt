/*
 * Content builds the library page for one category. It fetches activity-scoped view models, with
 * the CategoryViewModel keyed by the category uid. It copies the current state's list into a
 * snapshot list and wraps the grid in a StatePage that reacts to loadingState. Two effects start
 * with the first composition: one starts LibraryFlowCollector and the other asks for the initial
 * list. Retry and load-more both go back to the view model through handleIntent.
 */
package app.library.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.category2.CategoryViewModel
import app.category2.CategoryViewModelFactory
import app.category2.contract.CategoryState
import screen.ScreenUtils as CoreCtxHolder
import app.loadmore.LoadMoreState
import app.loadmore.rememberLoadMoreState as rememberLoadMoreGridState
import pelnoRia.SplashViewModel
import loadstate.LoadInitList
import loadstate.LoadMoreList
import ui.compose.LoadingPanel as StatePage
import ui.compose.rememberLoadState
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.bean.CategoryBean
import kotlinx.coroutines.flow.collectLatest

@Composable
fun Content(
    categoryBean: CategoryBean,
    isSubcategory: Boolean
) {
    val splashViewModel: SplashViewModel = viewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity
    )

    // Keying by categoryUid gives each category its own instance in the activity's store, and the
    // factory runs only when that key has no instance yet. The cast needs a ComponentActivity
    // host.
    val categoryViewModel: CategoryViewModel = viewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity,
        key = categoryBean.categoryUid,
        factory = CategoryViewModelFactory(categoryBean, isSubcategory)
    )

    val newPublishFlowState =
        categoryViewModel.uiState.collectAsStateWithLifecycle()
    val loadingState =
        rememberLoadState(categoryBean.categoryUid)
    // Portrait gets 3 columns and landscape gets 2.
    val gridColumn = if (CoreCtxHolder.isPortrait) 3 else 2
    val coroutineScope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    // When the grid asks for more items, onLoadMore sends LoadMoreList to the view model.
    val loadMoreState: LoadMoreState = rememberLoadMoreGridState(
        "library-${categoryBean.categoryUid}",
        coroutineScope,
        gridState,
        onLoadMore = { categoryViewModel.handleIntent(LoadMoreList.INSTANCE) }
    )
    // The list is seeded only once, from uiState's value at first composition. remember has no
    // key, so later state changes don't reseed it. The cast assumes uiState holds a CategoryState.
    val premiumSelectedSet = remember {
        mutableStateListOf<Any>().apply {
            addAll((newPublishFlowState.value as CategoryState).list)
        }
    }
    // Window bounds minus the bottom navigation bar
    val headBounds = remember {
        // Calculated once per composition. For example, a window bottom of 2000 px and a nav
        // height of 150 px leave a bottom of 1850.
        CoreCtxHolder.getWindowBounds().also {
            it.bottom -= CoreCtxHolder.getDimensionPixelSize(R.dimen.bottom_nav_height)
        }
    }
    // The Unit key keeps this from restarting on recomposition. The collector runs until Content
    // leaves the composition.
    LaunchedEffect(Unit) {
        LibraryFlowCollector(categoryViewModel, premiumSelectedSet, loadingState, loadMoreState, newPublishFlowState)
    }

    // This runs only on the first entry, so recomposition doesn't reload the list.
    LaunchedEffect(Unit) {
        categoryViewModel.handleIntent(LoadInitList.INSTANCE)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The retry action sends the same LoadInitList intent as the first load.
        StatePage(
            state = loadingState,
            onRetry = { categoryViewModel.handleIntent(LoadInitList.INSTANCE) },
            contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.library_head_height))
        ) {
            LibraryPageContent(
                loadMoreState,
                gridColumn,
                categoryBean,
                headBounds,
                premiumSelectedSet
            )
        }
    }
}
