package app.colordetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import com.melnelia.mandalacolor.R
import app.paint.ui.drawColorPaint
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * An object that provides the color detail backdrop/background for the share panel.
 */
object ColorDetailBackdrop {
    /**
     * @param colorDetail
     * All required information can be retrieved from the given [ColorDetail].
     *
     * @param modifier Not applied to the layout.
     */
    @Composable
    fun drawColorDetail(colorDetail: ColorDetail, modifier: Modifier = Modifier) {
        // Shared base chain; each call below builds a new modifier from it, so the Box's blur is
        // not carried into the Spacer.
        val fillModifier = Modifier.fillMaxSize()
        // The Box blur covers both children, dim layer included; the image gets the same radius
        // again from its own modifier.
        val blurModifier = fillModifier.blur(dimensionResource(R.dimen.share_or_save_background_blur))
        // The modifier parameter is never used here; the size comes from fillMaxSize.
        Box(blurModifier, contentAlignment = Alignment.Center) {
            /** Draw the background blur. */
            drawColorPaint(
                colorDetail = colorDetail,
                modifier = fillModifier.blur(dimensionResource(R.dimen.share_or_save_background_blur)),
                scale = ContentScale.Crop,
            )

            /** Draw the dimmed surface. */
            Spacer(
                modifier = fillModifier.background(color = Color(0x66000000), shape = RectangleShape)
            )
        }
    }
}
