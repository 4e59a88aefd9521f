package app.color

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import ValneLix.ConfirmDeleteDialog as DeleteColorDialog
import ValneLix.ConfirmDialog as SaveColorDialog
import app.paint.ui.Dialog as BottomDialog
import app.paint.ui.DialogAlignment as DialogGravity
import app.paint.ui.WindowProperties as DialogStyle
import app.paint.ui.BottomButtonLambda
import com.melnelia.mandalacolor.R
import app.paint.ui.RenderStatus as LoadState
import app.theme.ColorPaletteHolder.AppColors.colorBlack
import app.paint.ui.DismissEvent
import app.paint.ui.PaintDetailIntent
import app.paint.ui.PaintEditState
import androidx.compose.runtime.State
import app.colordetail2.ColorShareDialogHost as ColorInfoDialog
import app.colordetail2.ShareDialog as ColorCameraDialog
import app.colordetail2.WatermarkClickAction
import app.viewmodel.ColorViewProvider.currentColorView as rememberColorView

@Composable
fun ColorDetailDialog2(
    colorDetail: () -> ColorDetail?,
    colorSource: () -> ColorSourceData?,
    showDialog: MutableState<Boolean>
) {
    val isDialogVisible = rememberSaveable {
        mutableStateOf(false)
    }
    if (showDialog.value) {
        // The non-null assertions below rely on this check. Opening with no detail or source
        // closes the dialog and draws nothing.
        if (colorDetail() == null || colorSource() == null) {
            showDialog.value = false
            return
        }
    } else {
        // Read as the initial value the next time the dialog opens
        isDialogVisible.value = true
        return
    }
    // This is read once per opening. It is false only when the dialog opens before any closed pass
    // or load has set the flag, and the write below does not change it.
    val initialDialogVisible = remember {
        isDialogVisible.value
    }
    // The detail and source are frozen at the first composition of this opening. Later changes to
    // the lambdas reach only loadColor.
    val rememberCanValue = remember {
        colorDetail()!!
    }
    val result = remember {
        colorSource()!!
    }
    val contentVisible = remember {
        mutableStateOf(false)
    }
    val isDeleteVisible = remember {
        mutableStateOf(false)
    }
    val isSaveState = remember {
        mutableStateOf(false)
    }
    val isDefText = remember {
        mutableStateOf(false)
    }
    val isReplayVisible = remember {
        mutableStateOf(false)
    }
    val showCameraDialog = remember {
        mutableStateOf(false)
    }
    val closeFlag = remember { mutableStateOf(false) }
    val uiStateRef = viewModel<ColorDetailViewModel>()
    @Suppress("UNCHECKED_CAST") val uiState = uiStateRef.uiStateFlow.collectAsStateWithLifecycle() as State<PaintEditState>
    val colorViewRef = rememberColorView()
    // This stays null until the load state becomes LoadSuccess, so the content can wait for the
    // load.
    val rememberColorDetail = remember {
        derivedStateOf {
            // The palette is set once loaded (ColorLoadCoroutine) and the render then moves renderStatus on (RenderSuccess).
            uiState.value.palette
        }
    }
    /* PaintEditState holds no completion flag; the picture fades in with the dialog (contentVisible).
    val isComplete = remember {
        derivedStateOf {
            uiState.value.isCompleted
        }
    }
    */
    LaunchedEffect(Unit) {
        uiStateRef.handleIntent(PaintDetailIntent(colorDetail() ?: rememberCanValue, false))
        // After the first load, any later opening starts with the flag already true.
        isDialogVisible.value = true
        contentVisible.value = true
    }
    // The view model's events: its HideEvent (after a delete) closes the dialog, as in showColorDialog.
    LaunchedEffect(Unit) {
        uiStateRef.ColorWatermarkCollect(colorViewRef, showDialog, rememberCanValue, result)
    }
    // The close icon raises closeFlag: the dialog goes the way a dismiss does.
    LaunchedEffect(closeFlag.value) { if (closeFlag.value) { showDialog.value = false; uiStateRef.resetState() } }
    /* attachColorView (the live render's view binding) stands nowhere in this tree, as the live render doesn't.
    LaunchedEffect(Unit) {
        // If attaching the view fails, the dialog closes.
        if (!uiStateRef.attachColorView(colorViewRef, rememberCanValue, result)) {
            showDialog.value = false
        }
    }
    */
    DisposableEffect(Unit) {
        // Id 2 selects the branch that registers the listener, and its result is this effect's
        // disposable.
        ColorDetailEffectLambda(uiStateRef, 2)(this) as DisposableEffectResult
    }
    BottomDialog(
        show = contentVisible.value,
        buttonClick =
        DialogStyle(direction = DialogGravity.BOTTOM, dismissOnClickOutside = true),
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorBlack, RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.continue_dialog_round),
                    topEnd = dimensionResource(R.dimen.continue_dialog_round)
                )
            ),
        onDismiss = {
            // Dismissing also resets the view model, so the next opening starts from a clean
            // state.
            showDialog.value = false
            uiStateRef.resetState()
        }
    ) {
        ColorSourceDialogContent(
            isSaveState,
            isDeleteVisible,
            closeFlag,
            colorViewRef,
            result,
            uiStateRef,
            rememberColorDetail,
            uiState,
            contentVisible,
            rememberCanValue,
            showDialog,
            isReplayVisible,
            showCameraDialog
        )()
    }
    DeleteColorDialog(isDeleteVisible) {
        uiStateRef.handleIntent(DismissEvent)
    }
    SaveColorDialog(isSaveState) {
        uiStateRef.handleIntent(BottomButtonLambda)
    }
    // The remove-watermark dialog: its watch button asks for the rewarded ad "watermark" (WatermarkClickAction,
    // branch 2 for this dialog, as WatermarkRemover's type 2 is this dialog's view model).
    ColorInfoDialog(isDefText) {
        WatermarkClickAction(rememberCanValue, result, 2).invoke()
    }
    // The share/save dialog of the completed page: isReplayVisible tells it share (true) from save (false).
    ColorCameraDialog(rememberCanValue, result, { isReplayVisible.value }, showCameraDialog)
}
