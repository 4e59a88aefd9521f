/*
 * Stacks three elements in a centred, full-size Box. The frame image is drawn first, then the
 * square paint preview, and the watermark last, so the watermark draws above the others.
 * Visibility comes from a State that this composable reads, and tapping the watermark calls the
 * supplied callback.
 */
package app.colordetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import com.melnelia.mandalacolor.model.ColorDetail
import com.melnelia.mandalacolor.R
import androidx.compose.ui.res.painterResource
import app.paint.ui.drawColorPaint
import app.compose.clickable.noRippleClickable

/**
 * Renders the share/save frame background image, the paint preview, and an optional
 * watermark image, shown while [watermarkVisible] is true and wired to [onClick].
 */
@Composable
fun ShareImageContent(
    colorDetail: ColorDetail,
    watermarkVisible: State<Boolean>,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the frame to fill the Box without keeping its aspect ratio, so it
        // always covers the whole area.
        Image(
            painter = painterResource(R.drawable.img_share_frame_3),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // Padding comes before size, so the top gap is added outside the preview's square rather
        // than inside it.
        drawColorPaint(
            colorDetail = colorDetail,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = dimensionResource(R.dimen.share_or_save_pager_top_3))
                .size(dimensionResource(R.dimen.share_or_save_pager_size_3))
                .aspectRatio(1f)
        )

        // Reading the State here makes this composable recompose when the value flips, which adds
        // or removes the watermark.
        if (watermarkVisible.value) {
            // The image has no content description, so accessibility services get no label for it.
            Image(
                painter = painterResource(R.drawable.img_watermark),
                contentDescription = null,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {}
                    .align(Alignment.BottomEnd)
                    .size(
                        dimensionResource(R.dimen.completed_watermark_width),
                        dimensionResource(R.dimen.completed_watermark_height)
                    )
                    .noRippleClickable { onClick() }
            )
        }
    }
}
