/*
 * Builds the watermark image as an AnimatedVisibility scope lambda. It is sized from dimension
 * resources, and a click without a ripple hides it and opens the color detail.
 */
package app.color

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

import app.compose.clickable.noRippleClickable as withClick
import pelnoRia.ColorDetailScreen.openColorDetail as processColorDetail
import app.paint.ui.ResourcePainters.painterForResource
import com.melnelia.mandalacolor.R

/**
 * The click callback is remembered keyed only on detail, so it is rebuilt when detail changes and
 * reused across other recompositions.
 */
internal fun WatermarkContent(detail: ColorDetail, source: ColorSourceData, visibleState: MutableState<Boolean>): @Composable AnimatedVisibilityScope.() -> Unit = {
    val painter = painterForResource(R.drawable.img_watermark)
    val modifier = Modifier
        .semantics(mergeDescendants = false) { }
        .size(
            dimensionResource(R.dimen.completed_watermark_width),
            dimensionResource(R.dimen.completed_watermark_height)
        )
    val onClick = remember(detail) {
        {
            // Clearing the flag first hides the watermark before the detail opens, in the same
            // order as ConfirmEvent in WatermarkEventHandler.
            visibleState.value = false
            // The detail screen gets the same detail and source captured when the callback was
            // remembered.
            processColorDetail(detail, source)
        }
    }
    Image(painter = painter, contentDescription = null, modifier = modifier.withClick(onClick))
}
