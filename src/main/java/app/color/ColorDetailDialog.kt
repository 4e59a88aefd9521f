package app.color

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melnelia.mandalacolor.R
import ValneLix.ConfirmDeleteDialog
import ValneLix.ConfirmDialog
import app.paint.ui.DialogAlignment
import app.paint.ui.Dialog as DialogLayout
import app.paint.ui.WindowProperties
import app.theme.ColorPaletteHolder
import app.paint.ui.BackEvent
import app.paint.ui.BottomButtonLambda
import app.paint.ui.DismissEvent
import app.paint.ui.PaintDetailIntent
import app.paint.ui.PaintEditState
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

@Composable
fun showColorDialog(
    colorDetail: () -> ColorDetail?,
    colorSource: () -> ColorSourceData?,
    showDialog: MutableState<Boolean>,
) {
    // Everything below, including the remembered snapshots and flags, exists only while showDialog
    // is true, so reopening the dialog starts from fresh state.
    if (showDialog.value) {
        // Closes itself when either provider yields null, so the non-null assertions below never
        // run on null.
        if (colorDetail()==null || colorSource()==null) {
            showDialog.value=false
            return
        }
        // Snapshots taken once when the dialog is first composed
        val detail = remember {  colorDetail()!!}
        val colorSourceData = remember {  colorSource()!!}
        val dialogState = remember { mutableStateOf(false) }
        val confirmDialog = remember { mutableStateOf(false) }
        val goContinue = remember { mutableStateOf(false) }
        val viewModel = viewModel<ColorDetailViewModel>()
        val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
        // The ColorView (GL canvas) only serves the render view left out of ContinueDialogContent;
        // creating it loads its shaders, which don't load on this host.
        val config: ColorView? = null /* ColorViewHolder.currentColorView() */
        val paintState = remember { derivedStateOf { uiState.value as PaintEditState } }
        val paletteState = remember { derivedStateOf { paintState.value.palette } }
        val closeFlag = remember { mutableStateOf(false) }

        // ColorDetailAction (a coroutine lambda over a MetricEvent channel that stands nowhere)
        // hands the detail to the view model: PaintDetailIntent is that intent in this tree.
        val colorDetailAction = remember(viewModel, detail) { PaintDetailIntent(detail, false) }
        // A Unit key runs this once per opening; recompositions do not repeat it.
        LaunchedEffect(key1 = Unit) {
            viewModel.handleIntent(colorDetailAction)
            dialogState.value = true
        }
        // Launched once per opening, like the effect above.
        LaunchedEffect(key1 = Unit) {
            viewModel.ColorWatermarkCollect(config, showDialog, detail, colorSourceData)
        }
        // The close icon raises closeFlag: the dialog goes the way a back press does.
        LaunchedEffect(closeFlag.value) { if (closeFlag.value) { showDialog.value = false; viewModel.handleIntent(BackEvent) } }
        val body = remember(viewModel, detail) {
            ContinueDialogContent(
                showDialog, viewModel, detail, goContinue, confirmDialog, closeFlag, config,
                colorSourceData, paletteState, paintState, dialogState,
            )
        }
        // Visibility follows dialogState, which starts false. showDialog only decides whether this
        // block composes at all.
        DialogLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ColorPaletteHolder.AppColors.colorAlert,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.continue_dialog_round),dimensionResource(R.dimen.continue_dialog_round)),
                ),
            buttonClick = WindowProperties(
                direction = DialogAlignment.BOTTOM,
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
            ),
            show = dialogState.value,
            onDismiss = remember(viewModel, showDialog) {
                // Back press dismisses through this reset (ResetStateAction's work: state false,
                // then the reset event); outside taps are ignored.
                { showDialog.value = false; viewModel.handleIntent(BackEvent) }
            },
            content = { body() },
        )
        // Handle 0 confirms the delete and handle 1 confirms the restart. Both dialogs open from
        // flags the content sets.
        ConfirmDeleteDialog(
            confirmDialog,
            remember(viewModel,detail) { { viewModel.handleIntent(DismissEvent) } },
        )
        ConfirmDialog(
            goContinue,
            remember(viewModel,detail) { { viewModel.handleIntent(BottomButtonLambda) } },
        )
    }
}

/* DialogContent (the alpha-range body) stands nowhere; the ContinueDialogContent class above is the body.
/**
 * Fixes the alpha range passed to DialogContent at 0.2 to 0.8.
 */
@Composable
private fun ContinueDialogContent(
    showDialog: MutableState<Boolean>,
    viewModelProvider: ColorDetailViewModel,
    colorDetailProvider: ColorDetail,
    colorSourceData: ColorSourceData,
    confirmDialog: MutableState<Boolean>,
    goContinue:MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    configuration: ColorView,
    selectedPaintProvider: State<SelectedPaintSupplier>,
    uiState: State<PaintUiState>,
    settingsProvider: State<SettingsActionFunction>,
) = DialogContent(
    showDialog = showDialog,
    viewModelProvider = viewModelProvider,
    colorDetailProvider=colorDetailProvider,
    dialogState=dialogState,
    configuration=configuration,
    getMaxAlpha = 0.8f,
    getMinAlpha = 0.2f,
    selectedPaint=selectedPaintProvider,
    uiState=uiState,
    settingsProvider=settingsProvider,
    confirmDialog = confirmDialog,
    goContinue=goContinue,
    colorSourceData = colorSourceData,
)
*/
