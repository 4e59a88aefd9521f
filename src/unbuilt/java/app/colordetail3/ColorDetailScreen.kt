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
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

import app.paint.ui.TopBar
import app.paint.ui.LoadingPlaceholder
import app.colordetail2.ColorShareDialogHost
import app.colorview.currentColorView
import app.completed.CompletedPanel
import app.dialog.ConfirmDeleteDialog
import app.dialog.ConfirmDialog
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
    // The early return comes before any remember call, so dialog and panel states start fresh once
    // data arrives. The factory below also needs both values non-null.
    if (detail == null || sourceData == null) {
        // 页面数据可用前不组合内容组件，显示占位视图
        Column(
            modifier = Modifier.fillMaxSize().background(AppColors.BG),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopBar(title = "", onBackClick = {})
            LoadingPlaceholder(
                modifier = Modifier.fillMaxSize().background(AppColors.PlaceholderBG)
            )
        }
        return
    }

    // 确保Activity范围的ViewModel已创建
    val activity = LocalContext.current as ComponentActivity
    // The cast throws unless the context is a ComponentActivity. This instance is shared with
    // other screens of the same activity.
    val splashViewModel = viewModel<SplashViewModel>(viewModelStoreOwner = activity)

    // 通过工厂传入ColorDetail和ColorSourceData创建ViewModel
    val viewModelFactory = ColorDetailViewModelFactory(detail, sourceData)
    // The factory runs only when the owner has no PaintViewModel stored yet. A stored instance
    // keeps the detail and sourceData it was first built with.
    val paintViewModel = viewModel<PaintViewModel>(
        factory = viewModelFactory
    )

    // 收集加载状态
    val isLoading by paintViewModel.isLoading.collectAsStateWithLifecycle()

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

    val isLoaded by remember { derivedStateOf { !isLoading } }
    // Null while loading, so the layout gets the detail only after loading ends.
    val loadedDetail by remember { derivedStateOf { if (isLoading) null else detail } }

    // 页面启动时加载颜色数据
    LaunchedEffect(Unit) {
        paintViewModel.loadColorData()
    }

    // The Unit key runs this once per entry into composition. Later changes to detail or
    // sourceData do not restart it.
    LaunchedEffect(Unit) {
        paintViewModel.startWatchingCollection(colorView, detail, sourceData)
    }

    // 注册生命周期监听
    DisposableEffect(Unit) {
        // isExpanded is read only here, so later changes are not reported. onScreenHidden pairs
        // with this call when the content leaves composition.
        paintViewModel.onScreenShown(detail, isExpanded)
        onDispose { paintViewModel.onScreenHidden() }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.DetailBG)
    ) {
        DetailLayout(
            paintViewModel,
            confirmSignState,
            isLoading,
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

    ConfirmDeleteDialog(confirmDeleteState) {
        paintViewModel.deleteColor(detail, sourceData)
    }

    ConfirmDialog(confirmSignState) {
        paintViewModel.signIn(detail, sourceData)
    }

    ColorShareDialogHost(shareDialogState) {
        shareColor(detail, sourceData)
    }

    // The callback opens the five-dimension panel.
    CompletedPanel(detail, sourceData, { fiveDimensionVisibility.value = true }, completedState)
}
