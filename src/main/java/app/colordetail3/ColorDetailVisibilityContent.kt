/*
 * Builds the content lambda for an AnimatedVisibility that draws the captured ColorDetail through
 * drawColorPaint, filling all available space.
 */
package app.colordetail3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.paint.ui.drawColorPaint
import com.melnelia.mandalacolor.model.ColorDetail

fun colorDetailVisibilityContent(
    colorDetail: ColorDetail
): @Composable AnimatedVisibilityScope.() -> Unit = {
    drawColorPaint(
        colorDetail = colorDetail,
        modifier = Modifier.fillMaxSize()
    )
}
