/*
 * Shows a color's detail page once both the detail and its source data are present, and a black
 * placeholder with an empty top bar otherwise. The paint view model is built from those two
 * values, and its UI state flow is read as CompleteUiState. Two values derived from that state
 * decide whether the finished picture shows and which paint data the layout gets. On first
 * composition the page starts loading, runs a collector and registers a lifecycle listener, while
 * the layout panel and four dialogs share boolean states that open and close them.
 */
package app.colordetail3

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

import app.paint.ui.TopBar
import app.paint.ui.ErrorView
import app.paint.ui.LifecycleEffectFactory
import app.colordetail2.ColorShareDialogHost
import app.viewmodel.ColorViewProvider.currentColorView
import app.colordetail2.ShareDialog as CompletedPanel
import app.colordetail2.WatermarkClickAction
import app.colordetail3.model.PaintEvent
import selnoVio.ButtonState
import selnoVio.CompleteUiState
import selnoVio.GameState
import ValneLix.ConfirmDeleteDialog
import ValneLix.ConfirmDialog
import pelnoRia.SplashViewModel
import app.theme.AppColors

/**
 * 颜色详情内容
 *
 * 数据不可用时显示占位视图；否则创建ViewModel、注册副作用，
 * 并组合详情布局与各个弹窗。
 *
 * @param detail 颜色详情
 * @param sourceData 颜色的源数据
 * @param isExpanded 传给生命周期监听的展开标记
 */
@Composable
fun DetailContent(
    detail: ColorDetail?,
    sourceData: ColorSourceData?,
    isExpanded: Boolean
) {
    // If either value is null the placeholder shows, and the early return keeps the view model and
    // effects from being created with missing data.
    if (detail == null || sourceData == null) {
        // 页面数据可用前不组合内容组件，显示占位视图
        Column(
            modifier = Modifier.fillMaxSize().background(Color(AppColors.colorBlack.toULong())),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back handler does nothing, so the placeholder has no navigation of its own.
            TopBar(title = "", onBackClick = {})
            ErrorView(
                modifier = Modifier.fillMaxSize().background(Color(AppColors.colorBlack.toULong()))
            )
        }
        return
    }

    // 确保Activity范围的ViewModel已创建
    val activity = LocalContext.current as ComponentActivity
    // The cast requires a ComponentActivity host, and passing it as owner scopes this view model
    // to the activity rather than to this screen.
    val splashViewModel = viewModel<SplashViewModel>(viewModelStoreOwner = activity)

    // 通过工厂传入ColorDetail和ColorSourceData创建ViewModel
    val viewModelFactory = ColorDetailViewModelFactory(detail, sourceData)
    // The factory is used only when the store has no PaintViewModel yet, so an existing instance
    // is returned unchanged.
    val paintViewModel = viewModel<PaintViewModel>(
        factory = viewModelFactory
    )

    // 收集加载状态
    val uiStateFlow = paintViewModel.uiStateFlow.collectAsStateWithLifecycle()
    // The derived value updates on each emission, and the cast assumes every emitted state is a
    // CompleteUiState.
    val uiState = remember { derivedStateOf { uiStateFlow.value as CompleteUiState } }

    // 获取ColorView实例
    val colorView = currentColorView()

    // 删除确认弹窗状态
    var confirmDeleteState = remember { mutableStateOf(false) }

    // 签到确认弹窗状态
    var confirmSignState = remember { mutableStateOf(false) }

    // 分享弹窗状态
    val shareDialogState = remember { mutableStateOf(false) }

    // 五维面板显示状态
    var fiveDimensionVisibility = remember { mutableStateOf(false) }

    // 完成画作面板显示状态
    var completedState = remember { mutableStateOf(false) }

    // The finished picture shows unless a replay is playing on a loaded, live render view.
    val isLoaded = remember {
        derivedStateOf {
            val it = uiState.value
            // For example, Play with non-null color data and a state other than ReleaseRenderView
            // gives false, and changing any one of the three gives true.
            it.buttonState != ButtonState.Play || it.colorData == null || it.state == GameState.ReleaseRenderView
        }
    }
    // Null while loading, so the layout gets the paint data only after loading ends.
    val loadedDetail = remember { derivedStateOf { uiState.value.colorData } }

    // 页面启动时加载颜色数据
    LaunchedEffect(Unit) {
        // Because the key is Unit, loading starts once per entry into composition, not on
        // recomposition.
        paintViewModel.handleIntent(PaintEvent.StartGame)
    }

    LaunchedEffect(Unit) {
        // The collector runs in its own coroutine alongside the start request and is cancelled
        // when the screen leaves composition.
        ColorDetailCollector(paintViewModel, colorView, detail, sourceData).run()
    }

    // 注册生命周期监听
    DisposableEffect(Unit) {
        // The factory's result is called with the effect scope and returns the dispose result, and
        // with a Unit key a later isExpanded value is not picked up.
        LifecycleEffectFactory(paintViewModel, detail, isExpanded)(this)
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppColors.colorBlack.toULong()))
    ) {
        // The panel gets the mutable states so it can open the dialogs composed below.
        CompletedPanelContent(
            paintViewModel,
            confirmSignState,
            uiState,
            colorView,
            sourceData,
            loadedDetail,
            isLoaded,
            detail,
            shareDialogState,
            fiveDimensionVisibility,
            completedState,
            confirmDeleteState
        )
    }

    // The top bar's delete icon opens the delete confirm; the whole picture directory goes.
    ConfirmDeleteDialog(confirmSignState) {
        paintViewModel.launchInScope { BottomBarLambda(paintViewModel)() }
    }

    // The bottom bar's replay button opens the restart confirm; drawing cache and progress go.
    ConfirmDialog(confirmDeleteState) {
        ResultActionCallback(paintViewModel, detail, sourceData, 1).invoke()
    }

    ColorShareDialogHost(shareDialogState) {
        WatermarkClickAction(detail, sourceData, 0).invoke()
    }

    // The callback tells the dialog whether it was opened by share (true) or by save (false).
    CompletedPanel(detail, sourceData, { fiveDimensionVisibility.value }, completedState)
}
