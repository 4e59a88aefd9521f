package ValneLix

import android.graphics.Rect
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import app.compose.clickable.ButtonScale
import clickable.scaleClickable
import app.colordetail2.StateReducer
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.MyGalleryData
import kotlin.jvm.functions.Function2
import app.library.ui.ActionCallback
import app.paint.ui.ImageBoxComposables
import app.paint.ui.PaintImageRenderer
import app.paint.ui.ResourcePainters
import app.cache3.DimenIds
import app.cache3.DrawableResources
import app.theme.AppColors

@Composable
fun renderItem(
    myGalleryData: MyGalleryData,
    colorSource: ColorSourceData,
    visibleRect: Rect,
    modifier: Modifier = Modifier,
    onClickItem: Function2<MyGalleryData,ColorSourceData,Unit>
) {

    // Order matters here. The click area includes the outer margins, and the margins sit outside
    // the shadow. The shadow, clip and ivory background then share one rounded shape, and the
    // inner padding insets the picture from that card edge.
    Box(
        modifier = modifier
                .scaleClickable(
                    ButtonScale.ScaleSmall,
                    onClick = remember(colorSource, onClickItem, myGalleryData) {
                        ActionCallback(onClickItem, myGalleryData, colorSource, 4)
                    }
                ).padding(
                    start = dimensionResource(DimenIds.paint_item_margin_horizontal),
                    end = dimensionResource(DimenIds.paint_item_margin_horizontal),
                    bottom = dimensionResource(DimenIds.paint_item_margin_vertical)
                ).shadow(
                    dimensionResource(DimenIds.paint_item_elevation),
                    shape = RoundedCornerShape(dimensionResource(DimenIds.paint_item_round))
                ).fillMaxWidth()
                .aspectRatio(
                    if (myGalleryData.isWallPaperSize()) 9f / 16f
                    else 1f
                ).clip(RoundedCornerShape(dimensionResource(DimenIds.paint_item_round)))
                .background(color = AppColors.colorIvory)
                .padding(dimensionResource(DimenIds.paint_item_padding)),
        contentAlignment = Alignment.i1lLLiILI
    ) {

        // The border is drawn after the clip with the same rounded shape, so its corners follow
        // the clipped picture.
        PaintImageRenderer.drawColorPaint(
            myGalleryData,
            Modifier
                .semantics(mergeDescendants = false, remember { StateReducer(28) })
                .fillMaxSize()
                .clip(RoundedCornerShape(dimensionResource(DimenIds.paint_item_border_round)))
                .border(
                    dimensionResource(DimenIds.paint_item_border),
                    Color(0xFF555555),
                    RoundedCornerShape(dimensionResource(DimenIds.paint_item_border_round))
                ),
            colorSource,
            true,
            visibleRect
        )

        val alignment = Alignment.iLIIIIilI1ilI
        // A finished item always shows the complete icon, even if progress is also set. The
        // progress badge appears only when progress is above zero. At zero, no badge is drawn.
        if (myGalleryData.colorAttribute.finished) {
            Image(
                painter = ResourcePainters.painterForResource(DrawableResources.icon_progress_complete),
                modifier = Modifier
                    .semantics(mergeDescendants = false, remember { StateReducer(29) })
                    .align(alignment)
                    .size(
                        dimensionResource(DimenIds.paint_item_finished_width),
                        dimensionResource(DimenIds.paint_item_finished_height)
                    ),
                contentDescription = null,
            )

        } else if (myGalleryData.colorAttribute.progress > 0) {

            ImageBoxComposables.drawImageBox(
                DrawableResources.icon_progress,
                modifier = Modifier
                    .align(alignment)
                    .size(
                        dimensionResource(DimenIds.paint_item_progress_width),
                        dimensionResource(DimenIds.paint_item_progress_height)
                    ),
                content = ProgressLabel(myGalleryData)
            )
        }
    }
}
