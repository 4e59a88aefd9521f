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
import app.cache3.AppResources
import app.colordetail2.PaintResultModels.SelectedPaintSupplier
import app.delete.ConfirmDeleteDialog
import app.delete.ConfirmDialog
import app.paint.ui.DialogAlignment
import app.paint.ui.DialogLayout
import app.paint.ui.WindowProperties
import app.theme.ColorPaletteHolder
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
        val config = ColorViewHolder.rememberColorView()
        val selectedPaint = remember{ derivedStateOf{ app.colordetail2.SelectedPaintSupplier(detail)  } }
        val settingsProvider = remember { derivedStateOf{ app.settings2.SettingsActionFunction()  }}

        // The action holds both the live provider and the snapshot, so it can read the current
        // detail or the one taken at open.
        val colorDetailAction = remember(colorDetail, viewModel, detail) {
            ColorDetailAction(
                colorDetailProvider = colorDetail,
                viewModel = viewModel,
                snapshotColorDetail = detail,
                colorSourceData = colorSourceData
            )
        }
        // A Unit key runs this once per opening; recompositions do not repeat it.
        LaunchedEffect(key1 = Unit) {
            viewModel.updateUiState(colorDetailAction)
        }
        val colorWatermarkAction = remember(viewModel, config, showDialog, detail) {
            ColorWatermarkCollect(
                viewModel=viewModel,
                colorViewConfiguration =config,
                showDialog=showDialog,
                snapshotColorDetail = detail,
                colorSourceData = colorSourceData
            )
        }
        // Launched once per opening, like the effect above.
        LaunchedEffect(key1 = Unit) {
            viewModel.produceColorDetailState(
                colorWatermarkCollect=colorWatermarkAction,
            )
        }
        // Visibility follows dialogState, which starts false. showDialog only decides whether this
        // block composes at all.
        DialogLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ColorPaletteHolder.AppColors.colorAlert,
                    shape = RoundedCornerShape(dimensionResource(AppResources.DimenIds.continue_dialog_round),dimensionResource(AppResources.DimenIds.continue_dialog_round)),
                ),
            windowProperties = WindowProperties(
                alignment = DialogAlignment.BOTTOM,
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
            ),
            showDialog = dialogState.value,
            onDismissRequest = remember(viewModel, showDialog) {
                // Back press dismisses through this reset; outside taps are ignored.
                ResetStateAction(
                    showDialog = showDialog,
                    viewModelProvider = viewModel,
                )
            },
            content = {
                ContinueDialogContent(
                    showDialog = showDialog,
                    viewModelProvider = viewModel,
                    colorDetailProvider = detail,
                    confirmDialog = confirmDialog,
                    goContinue = goContinue,
                    dialogState = dialogState,
                    configuration = config,
                    colorSourceData = colorSourceData,
                    selectedPaintProvider = selectedPaint,
                    uiState = uiState,
                    settingsProvider=settingsProvider,
                )
            },
        )
        // Handle 0 confirms the delete and handle 1 confirms continuing. Both dialogs open from
        // flags the content sets.
        ConfirmDeleteDialog(
            show = confirmDialog,
            confirmAction = remember(viewModel,detail) {ObserverHandle(viewModel,detail, colorSourceData, handle = 0)},
        )
        ConfirmDialog(
            show = goContinue,
            confirmAction = remember(viewModel,detail) {ObserverHandle(viewModel,detail,colorSourceData, handle = 1)},
        )
    }
}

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
