/*
 * Wraps a ColorDetail so that it can be the content of an AnimatedVisibility block, where
 * drawColorPaint draws it to fill all the space it is given.
 */
package app.colordetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.paint.ui.drawColorPaint
import com.melnelia.mandalacolor.model.ColorDetail

internal class ColorDetailVisibilityContent(private val colorDetail: ColorDetail) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        drawColorPaint(colorDetail = colorDetail, modifier = Modifier.fillMaxSize())
    }
}
