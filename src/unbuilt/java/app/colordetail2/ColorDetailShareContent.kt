package app.colordetail2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.colordetail.ColorDetailBackdrop
import app.colordetail.SharePagerScreen
import app.colordetail.shareOrSaveDialog
import app.color.model.PaintSessionModel
import app.compose.clickable.ClickModifiers
import app.res.R
import app.theme.ColorPaletteHolder
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Holds state handles owned by the caller; Content reads them during composition, and only share,
 * save and the pager's owner callback write ownerState, each gated by checkReady.
 */
class ColorDetailShareContent(
    private val colorDetail: ColorDetail,
    private val checkReady: () -> Boolean,
    private val pagerState: PagerState,
    private val visibleState: State<Boolean>,
    private val sheetState: State<Boolean>,
    private val viewModel: ColorDetailViewModel,
    private val sourceData: ColorSourceData,
    private val colorView: ColorView,
    private val selectedState: State<Int>,
    private val shareState: State<Boolean>,
    private val saveState: State<Boolean>,
    private val dialogState: State<Boolean>,
    private val progressState: State<Boolean>,
    private val ownerState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val colorTypeState: State<PaintSessionModel>,
    private val barVisible: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPaletteHolder.colorWhite)
        ) {
            // Box draws children in order, so the backdrop goes first and the column and dialog
            // are drawn on top of it.
            ColorDetailBackdrop.drawColorDetail(colorDetail, null)
            Column(
                modifier = ClickModifiers.consumeClicks(Modifier.fillMaxSize()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_share_close),
                    contentDescription = null,
                    modifier = ClickModifiers.onClick(
                        Modifier
                            .padding(
                                start = dimensionResource(R.dimen.share_or_save_bar_icon_start),
                                top = dimensionResource(R.dimen.share_or_save_bar_icon_top)
                            )
                            .size(dimensionResource(R.dimen.share_or_save_bar_icon_size))
                    ) {
                        // Toggles instead of setting, so each tap flips pendingState and two taps
                        // leave it unchanged.
                        pendingState.value = !pendingState.value
                    },
                    tint = Color.Unspecified
                )
                // Reading colorTypeState.value here makes a type change recompose the pager with
                // the new value; the owner callback ignores both arguments and sets ownerState
                // only when checkReady passes.
                SharePagerScreen.showSharePager(
                    colorDetail,
                    pagerState,
                    colorTypeState.value,
                    sourceData,
                    colorView,
                    viewModel.colorCallback,
                    viewModel.flowCollector,
                    selectedState,
                    shareState,
                    saveState,
                    dialogState,
                    progressState,
                    { barVisible.value = !barVisible.value },
                    { viewModel.refreshPreview() },
                    ownerState,
                    { _, _ -> if (checkReady()) ownerState.value = true },
                    Modifier.padding(top = dimensionResource(R.dimen.share_or_save_pager_content_top))
                )
            }
            // Snapshot from this composition, used only to configure the dialog; the click
            // handlers below call checkReady again at tap time.
            val isReady = checkReady()
            shareOrSaveDialog(
                isReady,
                pagerState.currentPage == 0,
                visibleState,
                sheetState,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(dimensionResource(R.dimen.share_or_save_button_text_bottom)),
                {
                    // Readiness can change after composition, so isReady above is not trusted for
                    // the click itself.
                    if (checkReady()) {
                        viewModel.share(pagerState.currentPage)
                        // Set only after a share is requested; saving leaves ownerState unchanged.
                        ownerState.value = true
                    }
                },
                { if (checkReady()) viewModel.save() }
            )
        }
    }
}
