/*
 * Shows an end-of-list image when a load-more state reports that nothing more can be loaded.
 * NoMoreData reads the shared LoadMoreState through remembered derived states, so it recomposes
 * only when the NoMore condition flips. When shown, a full-size box pins the image to the bottom
 * centre, sized and padded from dimension resources.
 */
package app.paint.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import app.cache3.DrawableResources
import app.loadmore.LoadMoreState
import app.loadmore.LoadState
import app.cache3.AppResources as DimenIds

object ColorDetailContent {
    @Composable
    internal fun NoMoreData(
        layoutState: LoadMoreState,
        modifier: Modifier = Modifier,
    ) {
        val loadStatus by remember { derivedStateOf { layoutState.state.value } }
        val showNoMoreData by remember {
            // True only for LoadState.NoMore; any other state removes the whole box.
            derivedStateOf { loadStatus == LoadState.NoMore }
        }
        if (showNoMoreData) {
            // Alpha is 1 for NoMore and 0 otherwise, and it is read inside the graphicsLayer
            // block, so a change updates the layer without recomposing the Image.
            val imageAlpha by remember {
                derivedStateOf {
                    if (layoutState.state.value == LoadState.NoMore) {
                        1f
                    } else {
                        0f
                    }
                }
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The caller's modifier goes to the Image, not the Box, ahead of alignment,
                // padding, size and alpha.
                Image(
                    painter = ResourcePainters.painterForResource(DrawableResources.img_not_more_data),
                    contentDescription = null,
                    modifier = modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = dimensionResource(DimenIds.not_more_data_img_bottom))
                        .size(
                            width = dimensionResource(DimenIds.not_more_data_img_width),
                            height = dimensionResource(id = DimenIds.not_more_data_img_height),
                        )
                        .graphicsLayer { alpha = imageAlpha },
                )
            }
        }
    }
}
