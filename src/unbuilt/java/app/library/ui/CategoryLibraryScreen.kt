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
import app.category2.IndexLoadState
import app.core.CoreCtxHolder
import app.loadmore.LoadMoreState
import app.loadmore.grid.rememberLoadMoreGridState
import pelnoRia.SplashViewModel
import app.statepage.CachePagingState
import app.statepage.ErrorPage
import app.statepage.LoadPage
import app.statepage.StatePage
import app.statepage.SuccessPage
import app.statepage.rememberLoadState
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.bean.CategoryBean
import kotlinx.coroutines.flow.collectLatest

@Composable
fun Content(
    categoryBean: CategoryBean,
    isSubcategory: Boolean
) {
    // Scoped to the activity, not this composable; the cast throws if the context is not a
    // ComponentActivity.
    val splashViewModel: SplashViewModel = viewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity
    )

    // Keyed by categoryUid so each category gets its own activity-scoped instance; the factory is
    // only used when no instance exists yet for that key.
    val categoryViewModel: CategoryViewModel = viewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity,
        key = categoryBean.categoryUid,
        factory = CategoryViewModelFactory(categoryBean, isSubcategory)
    )

    val newPublishFlowState =
        categoryViewModel.newPublishFlow.collectAsStateWithLifecycle()
    val loadingState =
        rememberLoadState<CachePagingState>(requestKey = categoryBean.categoryUid)
    // Three columns in portrait, two in landscape.
    val gridColumn = if (CoreCtxHolder.isPortrait) 3 else 2
    val coroutineScope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    // The "library-" prefix plus categoryUid keeps paging state separate per category.
    val loadMoreState: LoadMoreState = rememberLoadMoreGridState(
        "library-${categoryBean.categoryUid}",
        coroutineScope,
        gridState,
        onLoadMore = categoryViewModel::loadMore
    )
    // Filled once from the flow's value at first composition; later emissions of newPublishFlow
    // are not copied into this list.
    val premiumSelectedSet = remember {
        mutableStateListOf<Pair<CategoryBean, CachePagingState>>().apply {
            addAll(newPublishFlowState.value.items)
        }
    }
    // Window bounds minus the bottom navigation bar
    val headBounds = remember {
        CoreCtxHolder.getWindowBounds().also {
            it.bottom -= CoreCtxHolder.dimensToPx(R.dimen.bottom_nav_height)
        }
    }
    LaunchedEffect(Unit) {
        // collectLatest cancels handling of an emission when a newer one arrives.
        categoryViewModel.dataFlow.collectLatest {
            // Every emission settles the load-more footer before the page state changes.
            loadMoreState.loadSuccess()
            loadMoreState.loadMoreFailed()
            when (it) {
                is IndexLoadState.Error -> {
                    loadingState.switch(ErrorPage())
                }
                IndexLoadState.Loading -> {
                    loadingState.switch(LoadPage())
                }
                // RefreshNew leaves the current page as it is.
                IndexLoadState.RefreshNew -> {}
                IndexLoadState.Success -> {
                    loadingState.switch(SuccessPage())
                }
            }
        }
    }

    // Unit key: runs once each time this composable enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        categoryViewModel.selectedRefresh()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        StatePage(
            pagingState = loadingState,
            onReload = { categoryViewModel.loadFirst() },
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
