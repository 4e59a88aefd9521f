/*
 * Composes a dialog card for one ColorDetail as a stack of layers inside nested Boxes. The layers
 * are a stretched background image, the centered colored painting in a white rounded frame, a
 * bottom image box hosting ExitDialogContent, and a close icon at the top. The visibility state
 * and both click callbacks are passed unchanged into ExitDialogContent. The close icon only writes
 * false into dismissState.
 */
package app.tips

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import app.cache3.AppResources
import app.cache3.DrawableResources
import app.compose.clickable.ClickModifiers
import app.paint.ui.drawColorPaint
import app.paint.ui.ResourcePainters.painterForResource
import app.theme.ColorPaletteHolder.AppColors
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Box children draw in declaration order, so each later layer paints over the earlier ones and the
 * close icon ends up on top.
 */
@Composable
fun ColorDetailDialogContent(
    colorDetail: ColorDetail,
    visibleState: MutableState<Boolean>,
    onImageClick: () -> Unit,
    onCloseClick: () -> Float,
    dismissState: MutableState<Boolean>,
) {
    // The outer Box has no size of its own and wraps its children, so the close icon's TopCenter
    // alignment is measured against the padded card and sits outside its horizontal inset. The
    // icon's click lambda is remembered, so the same lambda object is reused on every
    // recomposition.
    Box(
        modifier = Modifier
    ) {
        // The background image and the bottom image box use identical top padding and size, so
        // they overlap exactly; only the painting is centered independently.
        Box(
            modifier = Modifier.padding(horizontal = dimensionResource(AppResources.color_dialog_exit_horizontal))
        ) {
            // 背景
            Image(
                painter = painterForResource(DrawableResources.img_dialog_bg),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = dimensionResource(AppResources.color_dialog_exit_top))
                    .size(
                        dimensionResource(AppResources.color_dialog_exit_width),
                        dimensionResource(AppResources.color_dialog_exit_height)
                    ),
                contentScale = ContentScale.FillBounds
            )

            // Modifier order shapes the frame: the white rounded background covers the full image
            // size, padding then insets the painting, and the clip that follows also bounds the
            // grey border drawn after it.
            drawColorPaint(
                colorDetail = colorDetail,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(dimensionResource(AppResources.color_dialog_exit_img_size))
                    .background(
                        color = AppColors.colorWhite,
                        shape = RoundedCornerShape(dimensionResource(AppResources.color_dialog_exit_img_round))
                    )
                    .padding(dimensionResource(AppResources.paint_item_padding))
                    .clip(RoundedCornerShape(dimensionResource(AppResources.paint_item_border_round)))
                    .border(
                        width = dimensionResource(AppResources.paint_item_border),
                        color = Color(0xFF555555),
                        shape = RoundedCornerShape(dimensionResource(AppResources.paint_item_border_round))
                    )
            )
            // The content lambda builds an ExitDialogContent from visibleState, onImageClick and
            // onCloseClick, then calls its invoke within the box.
            app.paint.ui.ImageBoxComposables.drawImageBox(
                resId = DrawableResources.img_dialog_bottom,
                modifier = Modifier
                    .padding(top = dimensionResource(AppResources.color_dialog_exit_top))
                    .size(
                        dimensionResource(AppResources.color_dialog_exit_width),
                        dimensionResource(AppResources.color_dialog_exit_height)
                    ),
                null,
                content = {
                    with(ExitDialogContent(visibleState, onImageClick, onCloseClick)) { invoke() }
                }
            )
        }

        // 关闭按钮
        Image(
            painter = painterForResource(DrawableResources.icon_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = dimensionResource(AppResources.color_dialog_exit_close_top))
                .size(dimensionResource(AppResources.color_dialog_exit_close_size))
                .let { ClickModifiers.onClick(it, remember { { dismissState.value = false } }) },
        )
    }
}
