/*
 * Draws the library screen's header, which fades as the pager moves. The pager's page fraction
 * becomes a progress value between 0 and 1, and ScaleTransform applies it as the layer's alpha.
 * Both header images are dropped once progress falls to 0.01 or below.
 */
@file:JvmName("LibraryHeaderComposables")

package app.library.ui

import com.melnelia.mandalacolor.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import CyreVex.PagerState2

@Composable
fun LibraryHeader(
    modifier: Modifier,
    state: PagerState2
) {
    // Progress is one minus the page fraction, clamped to 0..1. A fraction of 0 gives 1 (fully
    // shown), 0.3 gives 0.7, and any fraction of 1 or more gives 0. Negative fractions also clamp
    // to 1.
    val progress=(1f - state.pageFraction.floatValue).coerceAtLeast(0f).coerceAtMost(1f)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.library_head_height))
            .graphicsLayer(ScaleTransform(progress)),
        contentAlignment = androidx.compose.ui.Alignment.TopCenter
    ) {
        // The box keeps its fixed height even when the images are skipped, so the content below
        // does not jump as the header fades out.
        if (progress > 0.01) {
            Image(
                painter = painterResource(R.drawable.img_library_title),
                contentDescription = null,
                modifier =Modifier
                    .semantics {
                        // Marks the title image as disabled for accessibility services. It has no
                        // content description either.
                        disabled()
                    }
                    .align(Alignment.TopCenter)
                    .padding(
                        start = dimensionResource(R.dimen.library_title_start),
                        top = dimensionResource(R.dimen.library_title_top)
                    )
                    .size(
                        width = dimensionResource(R.dimen.library_title_width),
                        height = dimensionResource(R.dimen.library_title_height)
                    )
            )

            Image(
                painter = painterResource(R.drawable.img_library_head_top),
                contentDescription = null,
                modifier =Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(R.dimen.dp_25),
                        end = dimensionResource(R.dimen.dp_20)
                    )
                    .size(
                        width = dimensionResource(R.dimen.dp_150),
                        height = dimensionResource(R.dimen.dp_150)
                    )
            )
        }
    }
}
