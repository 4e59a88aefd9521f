/*
 * Runs a one-shot progress value from 0 to 1 over three seconds and passes both the animated value
 * and a finished flag to ProgressContent inside a ConstraintLayout.
 */
package app.tips

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

// 组件管理与数据绑定：ProgressOverlay
@Composable
fun ProgressOverlay(modifier: Modifier) {
    // Remembered so that recomposition does not reset the target to 0 and restart the run.
    val progressState = remember { mutableFloatStateOf(0f) }
    val finishedState = remember { mutableStateOf(false) }
    var animatedProgress by progressState
    var finishedFlagState by finishedState
    // The target jumps to 1 once, so the value moves linearly, for example 0.5 at 1500 ms; the
    // listener then sets the finished flag.
    val animatedValue by animateFloatAsState(
        targetValue = animatedProgress, // 进度目标值
        animationSpec = tween(durationMillis = 3000, easing = LinearEasing),
        label = "",
        finishedListener = { // 动画完成回调
            finishedFlagState = true
        },
    )
    // 启动后把进度目标推到终点
    LaunchedEffect(Unit) { animatedProgress = 1f }

    // 3. 核心渲染：约束布局容器
    ConstraintLayout(
        modifier = modifier, // 适配外部传入的修饰符
    ) {
        ProgressContent(animatedValue, finishedFlagState)
    }
}
