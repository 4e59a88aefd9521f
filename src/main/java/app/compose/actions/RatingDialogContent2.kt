/*
 * Builds the rating dialog as stacked images, with RatingDialogContent hosted inside a bottom
 * image box and a close icon in the corner. The host scope, onClick, value2 and value pass
 * straight through to RatingDialogContent. value is also handed to the close button's StateProbe,
 * so both hold the same state object.
 */
package app.compose.actions

import ads.interstitial.NavigationLambdas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import cache3.AppResources
import app.compose.clickable.ClickModifiers
import app.dialog.StateProbe
import app.paint.ui.ImageBoxComposables
import app.paint.ui.ResourcePainters
import kotlinx.coroutines.CoroutineScope as DialogHost

@Composable
internal fun RatingDialogContent2(
    host: DialogHost,
    onClick: (Int) -> Unit,
    value2: MutableIntState,
    value: MutableState<Boolean>
) {
    // The outer box has no modifier, so it wraps its children. The close icon aligns to this box's
    // corner rather than to the horizontally padded inner box.
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .padding(horizontal = dimensionResource(AppResources.DimenIds.color_dialog_exit_horizontal)),
            contentAlignment = Alignment.Center
        ) {
            // The background and the bottom box use the same top padding, width and height, so
            // they cover the same area. The rating image skips that padding and starts at the
            // inner box's top edge.
            val painter1 = ResourcePainters.painterForResource(AppResources.DrawableResources.img_dialog_bg)
            Image(
                painter = painter1,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = dimensionResource(AppResources.DimenIds.color_dialog_exit_top))
                    .size(
                        width = dimensionResource(AppResources.DimenIds.color_dialog_exit_width),
                        height = dimensionResource(AppResources.DimenIds.color_dialog_exit_height)
                    ),
                contentScale = ContentScale.Fit
            )

            // Later Box children draw above earlier ones, so this image covers the background
            // where they overlap.
            Image(
                painter = ResourcePainters.painterForResource(AppResources.DrawableResources.img_rating),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(
                        width = dimensionResource(AppResources.DimenIds.color_dialog_exit_width),
                        height = dimensionResource(AppResources.DimenIds.rating_dialog_img_size)
                    )
            )
            // This comes last in the inner box, so it draws over both earlier images.
            ImageBoxComposables.drawImageBox(
                AppResources.DrawableResources.img_dialog_bottom,
                Modifier
                    .padding(top = dimensionResource(AppResources.DimenIds.color_dialog_exit_top))
                    .size(
                        width = dimensionResource(AppResources.DimenIds.color_dialog_exit_width),
                        height = dimensionResource(AppResources.DimenIds.color_dialog_exit_height)
                    ),
                null
            ) {

                // The state objects are passed as they are, not copied values, so writes made
                // inside the content reach the caller.
                RatingDialogContent(host, onClick, value2, value)

            }
        }
        // Declared after the inner box, so the icon draws on top and gets touches first where it
        // overlaps.
        val painter = ResourcePainters.painterForResource(AppResources.DrawableResources.icon_close)
        Image(
            painter = painter,
            contentDescription = null,
            // The click handler wraps the fully built close-button modifier.
            modifier = ClickModifiers.clickable(
                Modifier
                    .semantics(
                        mergeDescendants = false,
                        properties = remember { { NavigationLambdas(1)(this) } })
                    .align(Alignment.TopEnd)
                    .padding(top = dimensionResource(AppResources.DimenIds.color_dialog_exit_close_top))
                    .size(dimensionResource(AppResources.DimenIds.color_dialog_exit_close_size)),
                remember {
                    // This remember has no key, so the probe is built once from the first
                    // composition's value and 3. It is then cast to a no-argument function for the
                    // click handler.
                    StateProbe(value, 3) as () -> Unit
                }
            )
        )
    }
}
