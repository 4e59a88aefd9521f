/*
 * Builds the in-progress screen from two view models: a ColorListViewModel drives the data, and an
 * activity-scoped SplashViewModel is only passed through to the grid content. On first composition
 * one effect starts collecting view-model events into a snapshot item list, and another sends
 * LoadIntent to request the first page. LoadingPanel reads the shared load state to choose between
 * a placeholder grid, an empty page and the real grid, and its retry sends LoadIntent again.
 * LoadMoreIntent is sent only through the callback handed to the load-more state.
 */
package ValneLix

import app.gallery.ui.LoadIntent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melnelia.mandalacolor.R
import app.gallery.ui.ColorListViewModel
import app.gallery.ui.LoadMoreIntent
import ui.compose.LoadingPanel
import ui.compose.rememberLoadState
import app.loadmore.rememberLoadMoreState
import pelnoRia.SplashViewModel
import screen.ScreenUtils
import ui.state.InProgressUiState

/**
 * Screen that shows the in-progress items in a load-more grid with 3 or 2 items per row.
 */
@Composable
fun ProgressScreen() {
    // The as cast throws ClassCastException when the composition's context is not itself a
    // ComponentActivity.
    val viewModelStoreOwner = LocalContext.current as ComponentActivity

    // Activity-scoped view model.
    val splashViewModel: SplashViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)

    // Unlike the splash model, this one is scoped to the nearest provided owner, which need not be
    // the activity.
    val viewModelStoreOwnerProvider = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel = viewModel<ColorListViewModel>(viewModelStoreOwnerProvider)
    val gridProgressBar = rememberLoadState(null)
    val restoreActions = viewModel.uiState.collectAsStateWithLifecycle()
    // Three columns in portrait and two in landscape.
    val rowColumnCount = if (ScreenUtils.isPortrait) 3 else 2
    val coroutineScope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    // Keyed on the view model, so the load-more callback keeps the same identity across
    // recompositions.
    val colorFactory = remember(viewModel) { { viewModel.handleIntent(LoadMoreIntent) } }
    val itemClickState = rememberLoadMoreState("inProgress", coroutineScope, gridState, colorFactory)
    // Seeded once from the state at first composition, and the cast fails if that state is not
    // InProgressUiState; later changes arrive only through StateCollector.
    val itemList = remember {
        mutableStateListOf<Any>().apply { addAll((restoreActions.value as InProgressUiState).listData) }
    }
    // Window bounds without the bottom navigation bar.
    val screenH = remember { ScreenUtils.getWindowBounds().let { it.bottom -= ScreenUtils.getDimensionPixelSize(R.dimen.bottom_nav_height); it } }
    // A Unit key runs this once per entry into composition, and collection is cancelled when the
    // screen leaves.
    LaunchedEffect(Unit) { StateCollector(viewModel, itemList, gridProgressBar, itemClickState, restoreActions).invoke(this) }
    // Runs after the collector effect is launched, so the collector is already set up to receive
    // the load's events.
    LaunchedEffect(Unit) { viewModel.handleIntent(LoadIntent) }

    LoadingPanel(
        state                 = gridProgressBar,
        onRetry               = remember(viewModel) { { viewModel.handleIntent(LoadIntent) } },
        emptyContent          = { with(StatePageLambda.SHOWN) { invoke() } },
        loadingContent        = {
            val sw = ScreenUtils.screenWidth
            val gridLoad = dimensionResource(R.dimen.grid_column_width)
            val colLoad = rememberLazyGridState()
            LoadingGrid(modifier = Modifier.padding(top = gridLoad * 2, start = (sw * 0.08f).dp, end = (sw * 0.08f).dp), state = colLoad)
        }) {
        StatePageContent(itemClickState, rowColumnCount, screenH, splashViewModel, itemList).invoke(this)
    }
}
