/*
 * Builds the gallery screen as a full-size box: the main background, then a column with a settings
 * row, a tab row and a horizontal pager with one page per title, followed by the picture dialogs.
 * State comes from the view model's UI state flow, collected with lifecycle awareness. A count
 * refresh starts once when the screen enters composition, and the pager and tab row share one
 * pager state so swiping and tab selection stay in step.
 */
package app.gallery.ui

import com.melnelia.mandalacolor.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ValneLix.SettingItem
import pelnoRia.ColorDetailScreen
import ValneLix.GalleryTabRow
import app.paint.ui.ImageBoxComposables.drawMainBackground

@Composable
fun GalleryScreen() {
    val viewModel: GalleryViewModel = viewModel()
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    val titles = listOf(
        stringResource(id = R.string.progress),
        stringResource(id = R.string.finished)
    )
    // The page count is read from titles, so there are two pages, progress then finished.
    val pagerState = rememberPagerState { titles.size }

    // Keyed on Unit, so the refresh runs once per entry into composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.LaunchCountRefresh()

    }

    LaunchedEffect(Unit) {

    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        drawMainBackground()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The settings row's callback reloads the color detail screen's data.
            SettingItem(Modifier) { ColorDetailScreen.reloadDetail() }

            // The cast throws if the state is not a GalleryUiState; the view model's initial state
            // is one.
            GalleryTabRow(
                pagerState = pagerState,
                titles = titles,
                uiState = uiState as GalleryUiState,
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.dp_30),
                    bottom = dimensionResource(id = R.dimen.my_gallery_tab_bottom)
                )
            )


            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
            ) { page ->
                HorizontalPagerContent(this, page)
            }
        }
    }
    app.color.PictureDialogs()

}
