package ValneLix

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pelnoRia.SplashViewModel
import app.gallery.ui.GalleryViewModel
import app.loadmore.rememberLazyGridState2
import ui.compose.LoadingPanel
import app.ui.compose.rememberLoadState
import appres.Dimens
import screen.ScreenUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Gallery Screen Composable
 */
@Composable
fun GalleryScreen() {
    // Requires the composition's context to be a ComponentActivity; any other context type makes
    // this cast throw.
    val activity = LocalContext.current as ComponentActivity

    // SplashViewModel is shared with the activity, GalleryViewModel comes from the local owner
    val splashViewModel = viewModel<SplashViewModel>(activity)
    val galleryViewModel = viewModel<GalleryViewModel>()
    val loadState = rememberLoadState()
    // Collect finished items list
    val uiState = galleryViewModel.uiState.collectAsStateWithLifecycle()
    // Three columns in portrait, two in landscape.
    val spanCount = if (ScreenUtils.isPortrait) 3 else 2

    // List scroll state
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val gridState: LazyGridState = rememberLazyGridState()
    // Keyed on the view model so the lambda stays the same across recompositions.
    val onLoadMore: (Int) -> Unit = remember(galleryViewModel) { { index -> galleryViewModel.loadMore(index) } }
    val loadMoreState = rememberLazyGridState2("finished", coroutineScope, gridState, onLoadMore)

    // List data Compose state list
    val list = remember { mutableStateListOf<Any>().also { it.addAll(uiState.value.listData) } }
    // Screen area above the bottom navigation bar
    val rect = remember {
        // Computed once. For example, a 2000px-tall screen with a 150px navigation bar gives a
        // bottom of 1850.
        ScreenUtils.getScreenRect().apply {
            bottom -= ScreenUtils.getDimensionPixelSize(Dimens.bottom_nav_height)
        }
    }

    // Refresh the list after each load
    LaunchedEffect(Unit) {
        // Each result replaces the whole list, then updates the panel state and ends the load-more
        // request so another page can be requested.
        galleryViewModel.loadResult.collect { result ->
            list.clear()
            list.addAll(uiState.value.listData)
            loadState.update(result)
            loadMoreState.finishLoading()
        }
    }

    // Trigger the first load
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition; retries go through onRetry.
        galleryViewModel.loadData()
    }

    LoadingPanel(
        state = loadState,
        onRetry = {
            // Retry logic
            galleryViewModel.loadData()
        },
        emptyContent = {},
        content = {
            // Finished card list
            StatePageContent2(
                gridState = loadMoreState,
                spanCount = spanCount,
                contentPadding = rect,
                viewModel = splashViewModel,
                listData = list
            )
        }
    )
}
