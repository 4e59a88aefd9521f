package app.tips

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.ColorPaletteHolder.AppColors
import com.melnelia.mandalacolor.R

// Written from ProgressOverlay's call (ProgressOverlayKt.kt); the first commit's form stands nowhere.

/**
 * The loading page's progress under the picture, inside ProgressOverlay's ConstraintLayout: the bar fills as [progress] runs from 0 to 1
 * (ProgressOverlay's 3 s run); once that run has [finished] and the picture is still loading, the
 * bar runs on without an end.
 */
@Composable
fun ConstraintLayoutScope.ProgressContent(progress: Float, finished: Boolean) {
    // ProgressOverlay's layout wraps the bar, which stands in it alone
    val modifier = Modifier
        .constrainAs(createRef()) { centerTo(parent) }
        .width(dimensionResource(R.dimen.color_loading_box_size))
        .height(dimensionResource(R.dimen.color_loading_progress_height))
    if (finished) {
        LinearProgressIndicator(modifier = modifier, color = AppColors.colorSunset, trackColor = AppColors.colorWarmGray, strokeCap = StrokeCap.Round)
    } else {
        LinearProgressIndicator(progress = { progress }, modifier = modifier, color = AppColors.colorSunset, trackColor = AppColors.colorWarmGray, strokeCap = StrokeCap.Round)
    }
}
