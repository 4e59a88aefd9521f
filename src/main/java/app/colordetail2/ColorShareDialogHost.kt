package app.colordetail2

import android.graphics.Canvas
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import app.dialog.DialogContent
import app.sharing.CloseRequest
import app.sharing.LoadData
import app.sharing.ShareOrSaveUiState
import app.viewmodel.ColorViewProvider.currentColorView

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

@Composable
fun ShareDialog(
    initialDetail: ColorDetail?,
    initialSourceData: ColorSourceData?,
    isShare: () -> Boolean,
    showDialog: MutableState<Boolean>
) {
    // Returning before any remember drops all state below whenever the dialog is hidden, so each
    // showing starts fresh and sends LoadData again.
    if (!showDialog.value) return
    if (initialDetail == null || initialSourceData == null) {
        // Clearing the flag stops the host from asking for a dialog that can never show.
        showDialog.value = false
        return
    }

    val viewModel: ColorDetailViewModel = viewModel()
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val shareOrSave = remember { derivedStateOf { uiState.value as ShareOrSaveUiState } }
    val imageSaveState = remember { derivedStateOf { shareOrSave.value.imageSaveState } }
    val videoSaveState = remember { derivedStateOf { shareOrSave.value.videoSaveState } }
    val buttonState = remember { derivedStateOf { shareOrSave.value.buttonState } }
    val waterMark = remember { derivedStateOf { shareOrSave.value.waterMark } }
    val totalTime = remember { derivedStateOf { shareOrSave.value.totalTime } }
    val dominantColor = remember { derivedStateOf { shareOrSave.value.dominantColor } }
    val titleColor = remember { derivedStateOf { shareOrSave.value.titleColor } }
    // The replay data is handed to the pager only once it is loaded for this picture.
    val paletteManager = remember { derivedStateOf { BottomButtonLambda(initialDetail, uiState, 0)() } }
    val saveCanvas = remember { mutableStateOf<Canvas?>(null) }
    val removeWatermarkVisible = remember { mutableStateOf(false) }
    val pagerState = rememberPagerState(pageCount = { 4 })
    val colorView = currentColorView()

    LaunchedEffect(Unit) {
        viewModel.handleIntent(LoadData(initialDetail, initialSourceData))
    }

    // The view model's share/save results reach the user as the collector's toasts (none for a
    // shared image); isShare tells the collector which of the two the dialog was opened for.
    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        ColorViewCollector(viewModel, colorView, isShare as () -> Unit).collectActions()
    }

    // Registers the watermark reward listener; the returned disposable removes it again.
    DisposableEffect(Unit) {
        StateHandler(viewModel, 0)(null) as DisposableEffectResult
    }

    // Fires when showDialog goes false and this function returns early, so the next showing starts
    // from a reset view model.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.handleIntent(CloseRequest)
        }
    }

    Dialog(
        onDismissRequest = { showDialog.value = false },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        ColorDetailShareContent(
            initialDetail,
            isShare,
            pagerState,
            imageSaveState,
            videoSaveState,
            viewModel,
            initialSourceData,
            colorView,
            buttonState,
            waterMark,
            totalTime,
            dominantColor,
            titleColor,
            saveCanvas,
            showDialog,
            paletteManager,
            removeWatermarkVisible
        ).Content()
    }

    ColorShareDialogHost(removeWatermarkVisible) {
        WatermarkClickAction(initialDetail, initialSourceData, 1).invoke()
    }
}

/**
 * Remove-watermark dialog of the completed page. onRemove runs when the watch button is tapped
 * (the dialog content clears showDialog first); the close icon only raises closeState, which
 * hides the dialog here.
 */
@Composable
fun ColorShareDialogHost(showDialog: MutableState<Boolean>, onRemove: () -> Unit) {
    if (!showDialog.value) return
    val closeState = remember { mutableStateOf(false) }
    LaunchedEffect(closeState.value) {
        if (closeState.value) showDialog.value = false
    }
    Dialog(onDismissRequest = { showDialog.value = false }) {
        DialogContent(showDialog, closeState, onRemove)
    }
}
