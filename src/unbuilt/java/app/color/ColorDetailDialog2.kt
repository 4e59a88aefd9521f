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
import colorview.rememberColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import confirm.DeleteColorDialog
import confirm.SaveColorDialog
import dialog.BottomDialog
import dialog.DialogGravity
import dialog.DialogStyle
import info.ColorInfoDialog
import resources.R
import state.LoadState
import theme.colorBlack
import widgets.ColorCameraDialog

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
    val uiStateRef = viewModel<ColorDetailViewModel>()
    val uiState = uiStateRef.uiStateFlow.collectAsStateWithLifecycle()
    val colorViewRef = rememberColorView()
    // This stays null until the load state becomes LoadSuccess, so the content can wait for the
    // load.
    val rememberColorDetail = remember {
        derivedStateOf {
            rememberCanValue.takeIf { uiState.value.loadState == LoadState.LoadSuccess }
        }
    }
    val isComplete = remember {
        derivedStateOf {
            uiState.value.isCompleted
        }
    }
    LaunchedEffect(Unit) {
        uiStateRef.loadColor(colorDetail() ?: rememberCanValue, result, initialDialogVisible)
        // After the first load, any later opening starts with the flag already true.
        isDialogVisible.value = true
    }
    LaunchedEffect(Unit) {
        // If attaching the view fails, the dialog closes.
        if (!uiStateRef.attachColorView(colorViewRef, rememberCanValue, result)) {
            showDialog.value = false
        }
    }
    DisposableEffect(Unit) {
        // Id 2 selects the branch that registers the listener, and its result is this effect's
        // disposable.
        ColorDetailEffectLambda(uiStateRef, 2)(this) as DisposableEffectResult
    }
    BottomDialog(
        initialDialogVisible,
        contentVisible.value,
        DialogStyle(gravity = DialogGravity.BOTTOM, dismissAutomatically = true),
        Modifier
            .fillMaxSize()
            .background(
                colorBlack, RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.continue_dialog_round),
                    topEnd = dimensionResource(R.dimen.continue_dialog_round)
                )
            ),
        {
            // Dismissing also resets the view model, so the next opening starts from a clean
            // state.
            showDialog.value = false
            uiStateRef.resetState()
        }
    ) {
        ColorSourceDialogContent(
            isDeleteVisible,
            isSaveState,
            contentVisible,
            colorViewRef,
            result,
            uiStateRef,
            rememberColorDetail,
            uiState,
            isComplete,
            rememberCanValue,
            isDefText,
            isReplayVisible,
            showCameraDialog
        )
    }
    DeleteColorDialog(isDeleteVisible) {
        uiStateRef.deleteColor(rememberCanValue, result)
    }
    SaveColorDialog(isSaveState) {
        uiStateRef.saveColor(rememberCanValue, result)
    }
    ColorInfoDialog(isDefText) {
        shareColor(rememberCanValue, result)
    }
    ColorCameraDialog(rememberCanValue, result, { isReplayVisible.value = true }, showCameraDialog)
}
