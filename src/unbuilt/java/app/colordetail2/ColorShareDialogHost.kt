package app.colordetail2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import app.dialog.AnimationStyle.CenterFade
import app.dialog.ClickAction
import app.paint.ui.DialogComposables
import app.paint.ui.WindowProperties
import app.gradient.differentGradientImageColorView
import app.processing.ProcessingDialog

import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

import kotlinx.coroutines.flow.collectLatest

@Composable
fun ShareDialog(
    initialDetail: ColorDetail?,
    initialSourceData: ColorSourceData?,
    share: () -> Unit,
    showDialog: MutableState<Boolean>
) {
    // Returning before any remember drops all state below whenever the dialog is hidden, so each
    // showing starts fresh and sends Init again.
    if (!showDialog.value) return
    if (initialDetail == null || initialSourceData == null) {
        // Clearing the flag stops the host from asking for a dialog that can never show.
        showDialog.value = false
        return
    }

    // Starts false so the first frame is composed hidden and the switch to true plays the
    // CenterFade entry.
    var isDialogVisible by remember { mutableStateOf(false) }
    val viewModel: ColorDetailViewModel = viewModel()
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Falls back to initialDetail until the view model has loaded its own detail.
    val latestDetail by remember {
        derivedStateOf { uiState.colorDetailWithHistory?.colorDetail ?: initialDetail }
    }
    val showBashiList by remember { derivedStateOf { uiState.showBashiList } }
    val errorMessage by remember { derivedStateOf { uiState.errorMessage } }
    val sourceDataList by remember { derivedStateOf { uiState.sourceDataList } }
    val existingDetail by remember { derivedStateOf { uiState.existingDetail } }
    val existingSourceData by remember { derivedStateOf { uiState.existingSourceData } }
    val isProcessing = remember { mutableStateOf(false) }
    var isBottomBarVisible by remember { mutableStateOf(false) }
    val totalDataVersion by remember { derivedStateOf { uiState.totalDataVersion } }
    val productionType by remember { derivedStateOf { uiState.productionType } }
    val pagerPageCount = remember { { 2 } }
    val pagerState = rememberPagerState(pageCount = pagerPageCount)


    val colorView: ColorView = differentGradientImageColorView

    LaunchedEffect(Unit) {
        viewModel.processEvent(ColorDetailEvent.Init(initialDetail, initialSourceData))
    }

    // collectLatest cancels an unfinished capture when a new share event arrives; the bitmap is
    // captured before share() runs.
    LaunchedEffect(Unit) {
        viewModel.shareEvent.collectLatest {
            viewModel.shareCapturedBitmap(colorView)
            share()
        }
    }

    // Also runs on first composition, and every page change resets the production type to the
    // default.
    LaunchedEffect(pagerState.currentPage) {
        viewModel.processEvent(ColorDetailEvent.ChangeProductionType(defaultGradientType, emptyList()))
    }


    // Fires when showDialog goes false and this function returns early, so the next showing starts
    // from a reset view model.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.processEvent(ColorDetailEvent.Reset)
        }
    }


    // onDismiss clears showDialog, which removes this whole composable after the hide.
    DialogComposables.Dialog(
        modifier = Modifier.fillMaxSize(),
        properties = WindowProperties(
            animationStyle = CenterFade,
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        ),
        show = isDialogVisible,
        onDismiss = { viewModel.processEvent(ClickAction.Close);showDialog.value = false }
    ) {
        // 首次组合时显示弹窗，关闭时先隐藏，再由 onDismiss 移除
        LaunchedEffect(Unit) {
            isDialogVisible = true
        }
        /**
         * 图片绘制
         */
        ImageBox(
            detail = latestDetail,
            sourceData = if (pagerState.currentPage == 0) null else sourceDataList[pagerState.currentPage - 1],
            totalDataVersion = totalDataVersion
        )
        /**
         * 底部栏
         */
        BottomBar(
            currentPage = pagerState.currentPage,
            pageCount = pagerState.pageCount,
            showBashiList = showBashiList,
            isBottomBarVisible = isBottomBarVisible
        )
        /**
         * 顶部栏
         */
        ShareTopBar(
            isBottomBarVisible = isBottomBarVisible,
            onSave = {
                viewModel.saveAndShare(
                    colorDetail = latestDetail,
                    sourceData = if(pagerState.currentPage == 0) sourceDataList.firstOrNull() else sourceDataList.getOrNull(pagerState.currentPage - 1),
                    context = colorView.context,
                    isSideLoopEnabled = false
                )
                isDialogVisible = false
                viewModel.processEvent(ClickAction.Close)
            },
            onShare = {
                share()
                isDialogVisible = false
                viewModel.processEvent(ClickAction.Close)
            },
            onClose = {
                isDialogVisible = false
                viewModel.processEvent(ClickAction.Close)
            }
        )


        // Only audio color lists need the glow reset, repeated whenever either hue changes.
        if (initialDetail.face is AudioColorList) {
            LaunchedEffect(initialDetail.hue1, initialDetail.hue2) {
                viewModel.processEvent(ColorDetailEvent.ChangeFadeGlowStrength(isSideLoopEnabled = false))
            }
        }
    }

    ProcessingDialog(isProcessing) {
        onProcessingDismissed(initialDetail, initialSourceData)
    }
}
