/*
 * Builds the content lambda for an AnimatedVisibility block, which draws the given color detail's
 * paint across all the space it gets.
 */
package app.color

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.paint.ui.drawColorPaint
import com.melnelia.mandalacolor.model.ColorDetail

fun AnimatedVisibilityContent(colorDetail: ColorDetail): @Composable AnimatedVisibilityScope.() -> Unit = {
    drawColorPaint(colorDetail = colorDetail, modifier = Modifier.fillMaxSize())
}
