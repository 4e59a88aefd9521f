package app.paint.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import app.cache3.DrawableResources
import app.theme.ColorPaletteHolder

/**
 * Composable helpers for drawing image boxes with a background and overlaid content.
 */
object ImageBoxComposables {

    /**
     * Fills the available space with the main background color and the main background image.
     */
    @JvmStatic
    @Composable
    fun drawMainBackground() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPaletteHolder.AppColors.colorBackground, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // No prior knowledge about resId is given to the painter.
            Image(
                painter = ResourcePainters.painterForResource(DrawableResources.img_main_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
    }

    /**
     * Draws a box filled with the given image resource, with [content] drawn on top. [alignment]
     * is not used: the content is always centred.
     */
    @JvmStatic
    @Composable
    fun drawImageBox(
        resId: Int,
        modifier: Modifier = Modifier,
        alignment: Alignment? = null,
        content: @Composable BoxScope.() -> Unit,
    ) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Image(
                painter = ResourcePainters.painterForResource(resId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            content()
        }
    }
}
