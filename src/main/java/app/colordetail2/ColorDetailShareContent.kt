/*
 * Builds the full-screen share-or-save screen for a color detail: a Box filled with
 * AppColors.colorWhite, a drawn backdrop, a close icon, a pager of frames, and a bottom dialog
 * whose taps become view-model intents. All state comes in through the constructor; this code
 * itself writes only pendingState, barVisible and ownerState, plus its own capturing flag. A share
 * or save tap on page 0 goes straight to the view model. On pages 1 to 3, a coroutine first
 * captures the page to a bitmap and hands it to a callback, before or after the intent depending
 * on whether the capture succeeded.
 */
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
import app.colordetail.ActionRunner
import app.colordetail.ColorDetailBackdrop
import app.colordetail.showSharePager
import app.colordetail.shareOrSaveDialog
import android.graphics.Canvas
import app.color.model.PaletteManager
import app.sharing.DetailStatus
import app.sharing.PlayClick
import app.sharing.SaveImageRequest
import app.sharing.ShareImageRequest
import app.capture.ImageSize
import app.capture.rememberCaptureController
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import selnoVio.ButtonState
import app.compose.clickable.ClickModifiers
import com.melnelia.mandalacolor.R
import app.theme.AppColors
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Keeps no state of its own beyond these references; because Content reads colorTypeState.value
 * and pagerState.currentPage while composing, a change to either recomposes it.
 */
class ColorDetailShareContent(
    private val colorDetail: ColorDetail,
    private val checkReady: () -> Boolean,
    private val pagerState: PagerState,
    private val visibleState: State<DetailStatus>,
    private val sheetState: State<DetailStatus>,
    private val viewModel: ColorDetailViewModel,
    private val sourceData: ColorSourceData,
    private val colorView: ColorView,
    private val selectedState: State<ButtonState>,
    private val shareState: State<Boolean>,
    private val saveState: State<Int>,
    private val dialogState: State<Color>,
    private val progressState: State<Color>,
    private val ownerState: MutableState<Canvas?>,
    private val pendingState: MutableState<Boolean>,
    private val colorTypeState: State<PaletteManager?>,
    private val barVisible: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // Frames 2 to 4 (pages 1 to 3) are saved or shared from what their panels last drew.
        val captureControllers = listOf(rememberCaptureController(), rememberCaptureController(), rememberCaptureController())
        // The scope is tied to this composition, so a capture still running when the screen leaves
        // composition is cancelled.
        val scope = rememberCoroutineScope()
        // Remembered so the flag survives recomposition; it is set before each capture and passed
        // on to AdLoadCallback.
        val capturing = remember { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(AppColors.colorWhite.toULong()))
        ) {
            // Drawn as the Box's first child, so the Column and the dialog are drawn over it.
            ColorDetailBackdrop.drawColorDetail(colorDetail)
            Column(
                modifier = ClickModifiers.consumeClicks(Modifier.fillMaxSize()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A tint of Color.Unspecified draws the drawable in its own colors instead of
                // tinting it.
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
                        // Each tap flips the flag, so two quick taps bring it back to where it
                        // started; whoever observes pendingState decides what a change means.
                        pendingState.value = !pendingState.value
                    },
                    tint = Color.Unspecified
                )
                // Of the callbacks passed here, the first toggles barVisible, the second sends
                // PlayClick, and the two-argument one ignores both arguments and clears ownerState
                // only while checkReady() is true.
                showSharePager(
                    colorDetail,
                    pagerState,
                    colorTypeState.value,
                    sourceData,
                    colorView,
                    viewModel.colorCallback,
                    viewModel.replayCallback,
                    selectedState,
                    shareState,
                    saveState,
                    dialogState,
                    progressState,
                    { barVisible.value = !barVisible.value },
                    { viewModel.handleIntent(PlayClick) },
                    ownerState,
                    { _, _ -> if (checkReady()) ownerState.value = null },
                    captureControllers,
                    Modifier.padding(top = dimensionResource(R.dimen.share_or_save_pager_content_top))
                )
            }
            // Passed to the dialog as a plain Boolean, so the dialog sees a new value only when
            // this Box recomposes.
            val isReady = checkReady()
            // Placed last in the Box so it draws above the pager, anchored at the bottom center;
            // its second argument is true only on page 0.
            shareOrSaveDialog(
                isReady,
                pagerState.currentPage == 0,
                visibleState,
                sheetState,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(dimensionResource(R.dimen.share_or_save_button_text_bottom)),
                {
                    // checkReady tells share from save; it is read again at tap time.
                    val page = pagerState.currentPage
                    val request = if (checkReady()) ShareImageRequest(page) else SaveImageRequest(page)
                    // Page 0 has no capture controller, so its request goes to the view model with
                    // no bitmap step.
                    if (page == 0) {
                        viewModel.handleIntent(request)
                    } else {
                        // Frames 2 to 4: their panel's capture is handed on by the capture callback, AdLoadCallback
                        // case 0 (no bitmap: the failure; its flag, the capture asked for, goes back to false), and
                        // before the request, which marks the image as saving (a bitmap handed on while saving is dropped).
                        capturing.value = true
                        // The capture runs in a coroutine so the tap handler returns at once.
                        scope.launch {
                            // Page 1 uses controller 0 and page 3 uses controller 2; any exception
                            // from load or await becomes null through getOrNull, so a failed
                            // capture takes the same path as a missing bitmap.
                            val bitmap = runCatching { captureControllers[page - 1].load(ImageSize(1024, 1536)).await() }.getOrNull()
                            // runCatching also catches CancellationException, so this rethrows
                            // cancellation after the await, and nothing is sent if the scope was
                            // cancelled in the meantime.
                            ensureActive()
                            if (bitmap == null) viewModel.handleIntent(request)
                            // A new callback is built for each tap and receives the page index
                            // along with a bitmap that may be null.
                            AdLoadCallback(checkReady, viewModel, capturing, 0).invoke(page, bitmap)
                            if (bitmap != null) viewModel.handleIntent(request)
                        }
                    }
                },
                // the video: ActionRunner case 3 (below API 29 it asks for the storage permission first)
                ActionRunner(3, checkReady, viewModel)::invoke
            )
        }
    }
}
