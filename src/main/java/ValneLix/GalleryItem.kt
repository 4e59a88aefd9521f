/*
 * Draws one card of the user's own gallery as a rounded ivory box. The box holds the painting
 * drawn by drawColorPaint and, at its bottom-end corner, a badge that follows the item's coloring
 * state. The card is square, or 9:16 when the item's wallpaper flag is set. A tap runs a scaled
 * click that hands the item and its color source to onClickItem through ActionCallback. The
 * numeric badge is drawn by ProgressLabel, which reads the same colorAttribute as the checks here.
 */
package ValneLix

import com.melnelia.mandalacolor.R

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
import app.compose.clickable.ClickModifiers
import app.colordetail2.StateReducer
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.MyGalleryData
import app.library.ui.ActionCallback
import app.paint.ui.ImageBoxComposables
import app.paint.ui.drawColorPaint
import androidx.compose.ui.res.painterResource
import app.theme.AppColors

/**
 * visibleRect is passed unchanged to drawColorPaint, while colorSource travels with the item to
 * the click callback, so both must describe the same gallery entry.
 */
@Composable
fun renderItem(
    myGalleryData: MyGalleryData,
    colorSource: ColorSourceData,
    visibleRect: Rect,
    modifier: Modifier = Modifier,
    onClickItem: Function2<MyGalleryData,ColorSourceData,Unit>
) {

    // Modifier order matters here. The outer padding sits outside the shadow so the margins stay
    // clear of it. The clip comes before the background so the ivory fill follows the rounded
    // corners. The last padding insets the painting inside the card. For a 180 px wide cell, a
    // wallpaper item gets ratio 9/16 and is 320 px tall, and any other item is 180 px square. The
    // click lambda is remembered on its three keys, so it is rebuilt only when one of them changes
    // by equality.
    Box(
        modifier = modifier
                .then(ClickModifiers.scaleClickable(Modifier, ButtonScale.ScaleSmall, 500L, true,
                    onClick = remember(colorSource, onClickItem, myGalleryData) {
                        { ActionCallback(onClickItem, myGalleryData, colorSource, 4)(); Unit }
                    }
                )).padding(
                    start = dimensionResource(R.dimen.paint_item_margin_horizontal),
                    end = dimensionResource(R.dimen.paint_item_margin_horizontal),
                    bottom = dimensionResource(R.dimen.paint_item_margin_vertical)
                ).shadow(
                    dimensionResource(R.dimen.paint_item_elevation),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.paint_item_round))
                ).fillMaxWidth()
                .aspectRatio(
                    if (myGalleryData.isWallPaperSize) 9f / 16f
                    else 1f
                ).clip(RoundedCornerShape(dimensionResource(R.dimen.paint_item_round)))
                .background(color = Color(AppColors.colorIvory.toULong()))
                .padding(dimensionResource(R.dimen.paint_item_padding)),
        contentAlignment = Alignment.Center
    ) {

        // The painting fills the padded card area and gets its own smaller rounded clip, with a
        // gray border drawn on that same shape.
        drawColorPaint(
            myGalleryData,
            Modifier
                .semantics(mergeDescendants = false) { StateReducer(28)(this) }
                .fillMaxSize()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.paint_item_border_round)))
                .border(
                    dimensionResource(R.dimen.paint_item_border),
                    Color(0xFF555555),
                    RoundedCornerShape(dimensionResource(R.dimen.paint_item_border_round))
                ),
            colorSource,
            true,
            visibleRect
        )

        // Both badges share the bottom-end corner, so at most one of them is drawn.
        val alignment = Alignment.BottomEnd
        // A finished item shows only the completion icon, even if its progress is above zero. An
        // unfinished item with progress above zero shows the progress box. An item that is
        // unfinished at progress zero shows no badge.
        if (myGalleryData.colorAttribute.finished) {
            Image(
                painter = painterResource(R.drawable.icon_progress_complete),
                modifier = Modifier
                    .semantics(mergeDescendants = false) { StateReducer(29)(this) }
                    .align(alignment)
                    .size(
                        dimensionResource(R.dimen.paint_item_finished_width),
                        dimensionResource(R.dimen.paint_item_finished_height)
                    ),
                contentDescription = null,
            )

        } else if (myGalleryData.colorAttribute.progress > 0) {

            // The progress box uses its own width and height dimensions, and ProgressLabel draws
            // the percentage inside it using this box's scope.
            ImageBoxComposables.drawImageBox(
                R.drawable.icon_progress,
                modifier = Modifier
                    .align(alignment)
                    .size(
                        dimensionResource(R.dimen.paint_item_progress_width),
                        dimensionResource(R.dimen.paint_item_progress_height)
                    ),
                content = { ProgressLabel(myGalleryData)(this) }
            )
        }
    }
}
