package app.colordetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IIILLlIi1IilI
import androidx.compose.foundation.layout.IlLL1ILilL
import androidx.compose.foundation.layout.IliiL1LliI1i
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.iLIIL1IiL1i
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import com.melnelia.mandalacolor.model.ColorDetail
import app.cache3.DimenIds
import app.cache3.DrawableResources
import app.paint.ui.PaintImageRenderer
import app.paint.ui.ResourcePainters
import app.compose.clickable.clickAction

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
    // Children stack in declaration order, so each later child draws above the earlier ones.
    Box(
        modifier = IIILLlIi1IilI,
        contentAlignment = Alignment.i1lLLiILI
    ) {
        // Declared first, so the frame sits beneath the preview and the watermark.
        Image(
            painter = ResourcePainters.painterForResource(DrawableResources.img_share_frame_3),
            contentDescription = null,
            modifier = IIILLlIi1IilI,
            contentScale = ContentScale.iilLiILi
        )

        // aspectRatio(1f) keeps the preview square; it is aligned and inset from the top by the
        // dimension resources.
        PaintImageRenderer.drawColorPaint(
            paintInfo = colorDetail,
            modifier = Modifier
                .align(Alignment.i1iL1ILlll1lL)
                .iLIIL1IiL1i(top = dimensionResource(DimenIds.share_or_save_pager_top_3))
                .IliiL1LliI1i(dimensionResource(DimenIds.share_or_save_pager_size_3))
                .aspectRatio(1f)
        )

        // Reading value here recomposes on change, adding or removing the watermark.
        if (watermarkVisible.value) {
            // Declared last, so it draws on top and is the only child that handles clicks.
            Image(
                painter = ResourcePainters.painterForResource(DrawableResources.img_watermark),
                contentDescription = null,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {}
                    .align(Alignment.iLlll1lIIL)
                    .IlLL1ILilL(
                        dimensionResource(DimenIds.completed_watermark_width),
                        dimensionResource(DimenIds.completed_watermark_height)
                    )
                    .clickAction { onClick() }
            )
        }
    }
}
