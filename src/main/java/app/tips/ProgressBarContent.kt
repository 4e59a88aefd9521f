/*
 * Composable that builds a linear progress bar and, when showGuideline is set, a treasure-box icon
 * pinned to a vertical guideline, inside a ConstraintLayoutScope supplied by the caller. Each
 * composition writes the shared state, resets the scope, creates fresh refs and compares the
 * scope's helpersHashCode before and after. onFinished runs as a side effect only when that hash
 * changed, such as when the guideline appears, disappears or moves.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tips

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.melnelia.mandalacolor.R
import app.theme.ColorPaletteHolder.AppColors

// 进度条内容区域
class ProgressBarContent(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onFinished: () -> Unit,
    private val startFraction: Float,
    private val showGuideline: Boolean,
    private val guidelinePercent: Float
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        state.value = Unit
        // Hash of the helpers before rebuilding, compared at the end to detect that helpers
        // changed.
        val layoutSize = scope.helpersHashCode
        // Clearing the scope first lets createRefs and the guideline start over on every
        // composition instead of adding to the previous run's helpers.
        scope.reset()
        with(scope) {
            val (progressRef, iconRef) = createRefs()
            LinearProgressIndicator(
                progress = remember(startFraction) { ProgressProvider(startFraction) },
                modifier = Modifier
                    .constrainAs(progressRef, remember { IndicatorConstraints })
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.color_progress_height)),
                color = AppColors.colorSunset,
                trackColor = AppColors.colorWarmGray,
                strokeCap = StrokeCap.Round,
                gapSize = 0.dp,
                drawStopIndicator = remember { SemanticsTags.linearIndicatorStyleB }
            )
            // With showGuideline false no guideline is created, so the hash differs from a run
            // that had one.
            if (showGuideline) {
                // Placed at guidelinePercent of the width from the start edge; 0.25 puts it a
                // quarter of the way along.
                val vertical = createGuidelineFromStart(guidelinePercent)
                TreasureBoxIcon(
                    Modifier
                        .semantics(properties = remember { SemanticsTags.linearIndicatorStyleC })
                        .constrainAs(iconRef, remember(vertical) { GuidelineIconConstraints(vertical) })
                )
            }
        }
        // 辅助线变化时通知更新
        if (scope.helpersHashCode != layoutSize) {
            // SideEffect calls onFinished after this composition is applied, not while it runs.
            SideEffect(onFinished)
        }
    }
}
