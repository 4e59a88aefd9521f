/*
 * Shows the gallery of finished pictures. The view model's FinishedUiState list is copied into a
 * Compose state list, and LoadingPanel renders it as a grid once the load state allows content.
 * Two one-time effects run on entry: one collects view model events through ReplayDialogCollector
 * to refresh the list and load states, and the other sends GalleryLoadIntent for the first load.
 * Further pages are requested by the load-more state through onLoadMore.
 */
package ValneLix

import com.melnelia.mandalacolor.R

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
import app.gallery.ui.ColorGalleryViewModel
import app.loadmore.rememberLoadMoreState as rememberLazyGridState2
import app.gallery.ui.GalleryLoadIntent
import app.gallery.ui.GalleryLoadMoreIntent
import ui.state.FinishedUiState
import ui.compose.LoadingPanel
import ui.compose.rememberLoadState
import screen.ScreenUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Gallery Screen Composable
 */
@Composable
fun GalleryScreen() {
    // The cast throws if the current context is not itself a ComponentActivity, so this screen
    // must be hosted directly in one.
    val activity = LocalContext.current as ComponentActivity

    // SplashViewModel is shared with the activity, GalleryViewModel comes from the local owner
    val splashViewModel = viewModel<SplashViewModel>(activity)
    val galleryViewModel = viewModel<ColorGalleryViewModel>()
    val loadState = rememberLoadState()
    // Collect finished items list
    val uiState = galleryViewModel.uiState.collectAsStateWithLifecycle()
    // Portrait screens get three grid columns, landscape two.
    val spanCount = if (ScreenUtils.isPortrait) 3 else 2

    // List scroll state
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val gridState: LazyGridState = rememberLazyGridState()
    // Keyed on the view model, so the same lambda survives recompositions and the load-more state
    // keeps a stable callback.
    val onLoadMore: () -> Unit = remember(galleryViewModel) { { galleryViewModel.handleIntent(GalleryLoadMoreIntent) } }
    val loadMoreState = rememberLazyGridState2("finished", coroutineScope, gridState, onLoadMore)

    // List data Compose state list
    val list = remember { mutableStateListOf<Any>().also { it.addAll((uiState.value as FinishedUiState).listData) } }
    // Screen area above the bottom navigation bar
    val rect = remember {
        // The window bounds minus the bottom nav height, computed once; later window changes do
        // not update it while this stays composed.
        ScreenUtils.getWindowBounds().apply {
            bottom -= ScreenUtils.getDimensionPixelSize(R.dimen.bottom_nav_height)
        }
    }

    // Refresh the list after each load
    LaunchedEffect(Unit) {
        ReplayDialogCollector(galleryViewModel, list, loadState, loadMoreState, uiState).collectEvents()
    }

    // Trigger the first load
    LaunchedEffect(Unit) {
        // Runs once on entering composition because its key is Unit.
        galleryViewModel.handleIntent(GalleryLoadIntent)
    }

    // Retry resends the first-load intent, and an empty result shows the HIDDEN state page in
    // place of the grid.
    LoadingPanel(
        state = loadState,
        onRetry = {
            // Retry logic
            galleryViewModel.handleIntent(GalleryLoadIntent)
        },
        emptyContent = { with(StatePageLambda.HIDDEN) { invoke() } },
        contentComponentBlock = {
            // Finished card list
            StatePageContent2(loadMoreState, spanCount, rect, splashViewModel, list)(this)
        }
    )
}
