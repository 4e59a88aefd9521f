/*
 * Builds a share card centered in all available space. A fixed-width, full-height panel with a
 * shadow, rounded corners and a white fill is handed to PanelContent together with the capture
 * controller. Inside it, a cropped frame image, the square painting of the color detail and, only
 * while hadWaterMark is true, a tappable watermark are layered in that order. ShareSaveContent
 * keeps no state of its own: the watermark's visibility and what a tap on it does both come from
 * the caller.
 */
package app.colordetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.capture.ImageLoader2
import app.capture.PanelContent
import app.compose.clickable.noRippleClickable
import app.paint.ui.drawColorPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.melnelia.mandalacolor.R
import app.theme.AppColors
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Section containing the share and save functionality, including the watermark.
 *
 * - Show shareable image with frame
 * - Add watermark if applicable
 * - Wrap the content in the capture controller for sharing
 */
object ShareSaveSection {
    /**
     * Share and save content with image preparation for sharing.
     */
    @Composable
    fun ShareSaveContent(
        colorDetail: ColorDetail,
        hadWaterMark: State<Boolean>,
        showRemoveWatermark: () -> Unit,
        captureController: ImageLoader2,
        modifier: Modifier = Modifier,
    ) {
        // The outer Box only fills the space so the panel can be centered in it. The caller's
        // modifier goes on the panel instead, ahead of its fixed settings. In that chain, shadow
        // comes before clip, so the elevation is drawn around the rounded outline. Clip comes
        // before background, so the white fill gets rounded corners even though it is given
        // RectangleShape.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Prepare content for screenshot
            PanelContent(
                controller = captureController,
                modifier = modifier
                    .align(Alignment.Center)
                    .shadow(
                        dimensionResource(R.dimen.share_or_save_pager_content_elevation)
                    )
                    .width(dimensionResource(R.dimen.share_or_save_pager_content_width))
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            dimensionResource(R.dimen.share_or_save_color_round)
                        )
                    )
                    .background(
                        color = Color(AppColors.colorWhite.toULong()),
                        shape = RectangleShape
                    )
            ) {
                // Children stack in the order written. The frame draws first as the bottom layer,
                // cropped to cover the whole panel. The painting comes next, centered, pushed down
                // by its top padding and kept square by aspectRatio(1.0f) at its fixed width. The
                // watermark comes last, so it sits on top in the bottom-end corner.
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Background frame
                    Image(
                        painter = painterResource(R.drawable.img_share_frame_4),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                    // Paint image
                    drawColorPaint(
                        colorDetail = colorDetail,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = dimensionResource(R.dimen.share_or_save_pager_top_4))
                            .width(dimensionResource(R.dimen.share_or_save_pager_size_4))
                            .aspectRatio(1.0f)
                    )

                    // Watermark if needed
                    if (hadWaterMark.value) {
                        // Reading hadWaterMark.value here ties this branch to the state, so
                        // flipping it to false removes the watermark at the next recomposition.
                        // The Button role marks the image as actionable for accessibility,
                        // although it has no content description.
                        Image(
                            painter = painterResource(R.drawable.img_watermark),
                            contentDescription = null,
                            modifier = Modifier
                                .semantics { role = Role.Button }
                                .align(Alignment.BottomEnd)
                                .size(
                                    dimensionResource(
                                        R.dimen.completed_watermark_width
                                    ),
                                    dimensionResource(
                                        R.dimen.completed_watermark_height
                                    )
                                )
                                .noRippleClickable {
                                    // The tap only notifies the caller; the watermark stays until
                                    // the caller sets hadWaterMark to false.
                                    showRemoveWatermark()
                                }
                        )
                    }
                }
            }
        }
    }
}
