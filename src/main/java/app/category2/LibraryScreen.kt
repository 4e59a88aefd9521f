/*
 * Builds the library screen: a background, a header and a ScrollableLayout around the category
 * pager. Two pager states are kept. PagerState2 drives the header and the scrollable layout and is
 * saved across recreation by its page index. The Compose pager state sizes the category pages from
 * the list in the shared SplashViewModel's state. LibraryPager watches the visible page and asks
 * the view model to load each category that is not yet lazyLoaded. When it leaves composition, it
 * records the last shown page in LibraryPageStore.
 */
package app.category2

import app.paint.ui.ImageBoxComposables
import app.cache3.AppResources
import CyreVex.PagerState2
import CyreVex.ScrollableLayout
import app.library.ui.LibraryHeader
import app.library.ui.NoOpListContent
import pelnoRia.SplashViewModel
import app.splash.state.MainUiState
import app.theme.ColorPaletteHolder
import privacy.consent.AppContextHolder
import com.melnelia.mandalacolor.R

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melnelia.mandalacolor.bean.CategoryBean
import kotlinx.coroutines.flow.StateFlow

@Composable
fun LibraryScreen() {
    LaunchedEffect(Unit) {
        onLibraryScreenStart()
    }
    val context = LocalContext.current
    val activity = context as ComponentActivity
    val viewModel = viewModel<SplashViewModel>(activity)
    // The view model is scoped to the activity, so this screen shares its state with anything else
    // in the same activity.
    val uiState = (viewModel.uiStateFlow as StateFlow<MainUiState>).collectAsStateWithLifecycle()

    // Only pageIndex is saved. On restore, the second constructor argument is reset to 0.
    val pagerState = rememberSaveable(
        saver = listSaver(
            save = { listOf(it.pageIndex.intValue) },
            restore = { PagerState2(it[0], 0) }
        )
    ) {
        PagerState2(0, 0)
    }

    // The page count is read from the current state each time it is needed, so pages appear as
    // categories arrive.
    val pp = rememberPagerState { uiState.value.categoryList.size }

    LibraryPager(viewModel, pp, uiState)

    // Header height in pixels; 0 when the dimension cannot be read.
    val leftPadding = remember {
        val resId = R.dimen.library_head_height
        if (resId != 0) {
            try {
                AppContextHolder.appContext.resources.getDimensionPixelSize(resId)
            } catch (e: Throwable) {
                0
            }
        } else {
            0
        }
    }
    val viewConfiguration = LocalViewConfiguration.current
    // This is created once with the first view configuration. Because remember has no keys, later
    // changes to that configuration are not picked up here.
    val awaitReleaseFlag = remember {
        CategoryLocalValue(viewConfiguration)
    }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPaletteHolder.AppColors.colorRed)
    ) {
        ImageBoxComposables.drawMainBackground()
        LibraryHeader(Modifier, pagerState)
        ScrollableLayout(
            Modifier.fillMaxSize(),
            pagerState,
            leftPadding,
            null,
            // The header slot is the decompile's empty ComposableLambdas.headerLambda.
            NoOpListContent,
        ) {
            CategoryScreenContent(
                uiState = uiState,
                pagerState = pp,
                viewConfiguration = viewConfiguration,
                localValue = awaitReleaseFlag
            )
        }
    }
}

@androidx.compose.runtime.Composable
fun LibraryPager(viewModel: SplashViewModel, pagerState: PagerState, uiState: State<MainUiState>) {
    // This copy of the page index survives recreation. It is also the value stored in
    // LibraryPageStore when the screen leaves composition.
    val pageState = rememberSaveable {
        mutableIntStateOf(0)
    }
    // If the list shrinks below the current page, the pager is moved to the last valid page. For
    // example, being on page 4 when the list drops to 3 items moves the pager to page 2. An empty
    // list leaves the page unchanged.
    LaunchedEffect(uiState.value.categoryList.size) {
        val size = uiState.value.categoryList.size
        if (size > 0 && pagerState.currentPage >= size) {
            pagerState.scrollToPage(size - 1)
        }
    }
    // This mirrors the pager's page into pageState, so the snapshotFlow below reacts to page
    // changes.
    LaunchedEffect(pagerState.currentPage) {
        pageState.value = pagerState.currentPage
    }
    LaunchedEffect(Unit) {
        snapshotFlow { pageState.value to uiState.value.categoryList.size }.collect { (index, _) ->
            if (index >= pagerState.pageCount) return@collect
            val category = uiState.value.categoryList.getOrNull(index) as CategoryBean? ?: return@collect
            // snapshotFlow emits when the page index or the list size changes, so each category
            // not yet lazyLoaded is requested once its page is shown.
            if (!category.lazyLoaded) viewModel.loadCategoryList(index, category)
        }
    }
    DisposableEffect(Unit) {
        onDispose {
            LibraryPageStore.lastPage = pageState.value
        }
    }
}
