/*
 * Renders the layered body of a dialog: one inner padded box holds a cropped background image, a
 * centered icon and an image box hosting RemoveWatermarkDialogContent, with a close icon layered
 * over the outer box. Because Box draws children in order, each later child paints above the
 * earlier ones. The close icon only sets closeState to true; showDialogState and onDismiss go to
 * RemoveWatermarkDialogContent.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import app.cache3.AppResources
import androidx.compose.ui.res.painterResource
import app.compose.clickable.noRippleClickable
import app.paint.ui.ImageBoxComposables.drawImageBox

@Composable
fun DialogContent(
    showDialogState: MutableState<Boolean>,
    closeState: MutableState<Boolean>,
    onDismiss: () -> Unit
) {
    Box(
        modifier = Modifier
    ) {
        // The horizontal padding here applies to all three layered children but not to the close
        // icon, which stays aligned to the outer box's top-end corner.
        Box(
            modifier = Modifier
                .padding(horizontal = dimensionResource(AppResources.color_dialog_exit_horizontal))
        ) {
            Image(
                painter = painterResource(app.cache3.DrawableResources.img_dialog_bg),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = dimensionResource(AppResources.color_dialog_exit_top))
                    .size(
                        width = dimensionResource(AppResources.color_dialog_exit_width),
                        height = dimensionResource(AppResources.color_dialog_exit_height)
                    ),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the background, so the icon sits above it, centered in the padded box
            // rather than in the padded image area.
            Image(
                painter = painterResource(app.cache3.DrawableResources.icon_remove_watermark),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(size = dimensionResource(AppResources.remove_watermark_dialog_icon_size))
            )
            // Uses the same top padding and size as the background image, so this layer covers
            // exactly the same region and paints above both earlier images.
            drawImageBox(
                resId = app.cache3.DrawableResources.img_dialog_bottom,
                modifier = Modifier
                    .padding(top = dimensionResource(AppResources.color_dialog_exit_top))
                    .size(
                        width = dimensionResource(AppResources.color_dialog_exit_width),
                        height = dimensionResource(AppResources.color_dialog_exit_height)
                    ),
                null,
            ) {
                RemoveWatermarkDialogContent(
                    showDialog = showDialogState,
                    onRemove = onDismiss
                )
            }
        }
        // Placed last in the outer box so it is drawn on top of the whole dialog and receives taps
        // first where it overlaps.
        Image(
            painter = painterResource(app.cache3.DrawableResources.icon_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = dimensionResource(AppResources.color_dialog_exit_close_top))
                .size(size = dimensionResource(AppResources.color_dialog_exit_close_size))
                .noRippleClickable(remember {
                    {
                        closeState.value = true
                    }
                })
        )
    }
}
