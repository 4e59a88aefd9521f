/*
 * Shows the daily list as a grid under a top bar, with pull-to-refresh and load-more both sent to
 * DailyViewModel as intents. The view model answers through its event flow. The collector below
 * copies the current DailyUiState list into a local snapshot list and stops the refresh and
 * load-more indicators. One LoadMoreIntent is sent when the screen enters composition, so the
 * first page comes through the same path as later pages.
 */
package app.pellara

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melnelia.mandalacolor.R
import app.pellara.contract.DailyUiState
import app.pellara.contract.DataChangedEffect
import app.pellara.contract.LoadFailedEffect
import app.pellara.contract.LoadMoreIntent
import app.pellara.contract.LoadSuccessEffect
import app.pellara.contract.RefreshIntent
import app.loadmore.rememberLoadMoreState as rememberLoadMoreLayoutState
import app.daily.ui.DailyTopBar
import app.refresh.RefreshLayout
import app.refresh.rememberRefreshState
import pelnoRia.SplashViewModel
import app.tracker.DailyTracker
import screen.ScreenUtils
import com.melnelia.mandalacolor.model.DailyData

@Composable
fun DailyScreen() {
    val activity = LocalContext.current as ComponentActivity
    // Passing the activity as owner returns the activity-scoped instance, while vm below comes
    // from the nearest default owner.
    val splashVm: SplashViewModel = viewModel(activity)
    val vm: DailyViewModel = viewModel()

    LaunchedEffect(Unit) {
        DailyTracker.trackPageShow()
    }

    val refreshState = rememberRefreshState()
    // Read only through casts to DailyUiState, which holds because both the view model's initial
    // state and DailyStateMapper produce DailyUiState.
    val listState = vm.uiState.collectAsStateWithLifecycle()
    // tablets show three columns, phones two
    val columns = if (ScreenUtils.isPad) { 3 } else { 2 }
    val coroutineScope = rememberCoroutineScope()
    // The lambda sends LoadMoreIntent, which the view model ignores while a load or refresh is
    // running.
    val loadMoreListState = rememberLoadMoreLayoutState("daily", coroutineScope,
        rememberLazyGridState()) {
        vm.handleIntent(LoadMoreIntent)
    }
    // This is a snapshot copy, filled once from the state at first composition. Later state
    // changes reach the grid only when an effect below copies the list again, so the grid does not
    // follow uiState directly.
    val listData = remember {
        mutableStateListOf<DailyData>().apply {
            this.addAll((listState.value as DailyUiState).listData)
        }
    }
    // screen area left above the bottom navigation bar
    val contentRect = remember {
        ScreenUtils.getWindowBounds().apply {
            // For example, a window bottom of 2400 px and a nav bar height of 168 px leave 2232
            // px.
            this.bottom -= ScreenUtils.getDimensionPixelSize(R.dimen.bottom_nav_height)
        }
    }

    // Runs for as long as this composition lasts. Each result effect stops the matching
    // indicators.
    LaunchedEffect(Unit) {
        vm.eventFlow.collect { effect ->
            when (effect) {
                is LoadSuccessEffect -> {
                    listData.clear()
                    listData.addAll((listState.value as DailyUiState).listData)
                    refreshState.finishRefresh()
                    // noMoreData is true when the page came back shorter than requested, which
                    // tells the load-more state the end was reached.
                    loadMoreListState.finishLoadMore(effect.noMoreData)
                }
                is LoadFailedEffect -> {
                    refreshState.finishRefresh()
                    // Passing false leaves load-more open, so scrolling can ask for the page
                    // again.
                    loadMoreListState.finishLoadMore(false)
                }
                is DataChangedEffect -> {
                    // Sent after a color deletion or progress event. Only the list is copied
                    // again, and no indicator is touched.
                    listData.clear()
                    listData.addAll((listState.value as DailyUiState).listData)
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        // With offset still 0, this loads the first, double-size page.
        vm.handleIntent(LoadMoreIntent)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        DailyTopBar()
        RefreshLayout(state = refreshState, onRefresh = { vm.handleIntent(RefreshIntent) }) {
            // GridPageContent returns a function of the layout's scope, which is applied here to
            // this.
            GridPageContent(loadMoreListState, columns, contentRect, listData)(this)
        }
    }
}
