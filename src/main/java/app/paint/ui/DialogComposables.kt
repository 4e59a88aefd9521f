package app.paint.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * 对话框 Composable
 */
@Composable
fun Dialog(
    modifier: Modifier = Modifier,
    show: Boolean,
    buttonClick: WindowProperties,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // 内部 body 只接收一个 slot（content）
    DialogBody(
        show = show,
        onDismiss = onDismiss,
        buttonClick = buttonClick,
        content = { GridRepository(buttonClick, modifier, content) }
    )
}

/**
 * 对话框容器 Composable
 */
@Composable
fun DialogBody(
    show: Boolean,
    onDismiss: () -> Unit,
    buttonClick: WindowProperties,
    content: @Composable () -> Unit
) {
    // 核心状态：控制对话框可见性
    val isDialogVisible = remember { mutableStateOf(false) }
    // 跟踪对话框是否处于显示流程中
    val isDialogActive = remember { mutableStateOf(false) }

    // 监听显示状态变化
    LaunchedEffect(show) {
        // The effect reruns only when show changes value, not on every recomposition.
        if (show) {
            // 仅在未处于显示流程时触发显示（避免重复触发）
            if (!isDialogActive.value) {
                isDialogActive.value = true
                isDialogVisible.value = true
            } else {
                // Still in the exit animation: make it visible again.
                isDialogVisible.value = true
            }
        } else {
            // 仅在处于显示流程时触发关闭（避免重复触发）
            if (isDialogActive.value) {
                // Only visibility is cleared here. The active flag stays true until the exit
                // animation reports completion, so a show that turns true again before then
                // restores visibility.
                isDialogVisible.value = false
            }
        }
    }

    // 关闭对话框后重置状态
    val closeDialog = remember {
        {
            // Runs when the exit animation finishes. Clearing both flags lets the next change of
            // show to true start a fresh enter animation.
            isDialogVisible.value = false
            isDialogActive.value = false
        }
    }

    // 渲染对话框容器与动画内容
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false, 
            securePolicy = buttonClick.securePolicy,
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = false
        )
    ) {
        // 进入/退出动画容器
        DialogAnim(
            visible = isDialogVisible.value,
            onExitFinished = closeDialog,
            content = content
        )
    }
}
