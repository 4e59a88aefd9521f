/*
 * Renders one square, clickable grid tile for a daily painting: a rounded, shadowed ivory card
 * that holds the painting preview, a day badge in the top-left corner and a status marker at the
 * bottom. drawColorPaint draws the preview from the day's data, its color source and the visible
 * rectangle passed in. The click handler is built once for each set of inputs and hands both data
 * objects back to the caller. The bottom marker depends on colorAttribute: a completion icon when
 * the painting is finished, a progress box when progress is above zero, and nothing at zero.
 */
@file:JvmName("ColorSourceItemKt")

package app.daily.ui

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.DailyData
import app.compose.clickable.clickableItem
import app.paint.ui.ImageBoxComposables
import app.paint.ui.drawColorPaint
import androidx.compose.ui.res.painterResource
import app.theme.ColorPaletteHolder
import units.dpToSp
import java.util.Locale

/**
 * Grid tile of a daily painting with its day badge (the ColorSourceItem restarted by
 * ColorSourceContentLambda variant 0); the header tile is PaintItem in DailyComposables.kt.
 */
@Composable
fun ColorSourceItem(
    dailyData: DailyData,
    colorSource: ColorSourceData,
    visibleRect: Rect,
    modifier: Modifier,
    onClickItem: (DailyData, ColorSourceData) -> Unit
) {
    // remember is keyed on all three inputs, so clickableItem gets the same lambda across
    // recompositions while the keys stay equal; a change in any key builds a new lambda that
    // captures the current values.
    val onClick = remember(dailyData, colorSource, onClickItem) {
        { onClickItem(dailyData, colorSource) }
    }
    // Modifier order matters here: shadow comes before clip, so the shadow is drawn outside the
    // rounded clip instead of being cut off. aspectRatio(1f) after fillMaxWidth makes the height
    // equal the width, so a 160dp wide cell becomes 160x160. Padding comes last, which insets the
    // content from the ivory background.
    Box(
        modifier = modifier
            .clickableItem(onClick)
            .shadow(
                elevation = dimensionResource(R.dimen.paint_item_elevation),
                shape = RoundedCornerShape(
                    dimensionResource(R.dimen.paint_item_round)
                )
            )
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.paint_item_round)))
            .background(
                color = ColorPaletteHolder.AppColors.colorIvory,
                shape = RectangleShape
            )
            .padding(dimensionResource(R.dimen.paint_item_padding))
    ) {

        // The inner clip and the border use the same border-round radius, so the dark grey outline
        // follows the preview's clipped corners. visibleRect is passed to drawColorPaint as rect.
        drawColorPaint(
            colorDetail = dailyData,
            modifier = Modifier
                .semantics { }
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        dimensionResource(
                            R.dimen.paint_item_border_round
                        )
                    )
                )
                .border(
                    width = dimensionResource(R.dimen.paint_item_border),
                    color = Color(0xFF555555),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.paint_item_border_round))
                ),
            data = colorSource,
            showBorder = true,
            rect = visibleRect
        )

        // The badge is pinned to the tile's top-start corner and sized from fixed dimension
        // resources. Its children stack, so the image is drawn first and the day number on top of
        // it.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(dimensionResource(R.dimen.dp_3))
                .size(
                    width = dimensionResource(
                        R.dimen.daily_paint_item_today_width
                    ),
                    height = dimensionResource(
                        R.dimen.daily_paint_item_today_height
                    )
                )
        ) {
            // Day Christmas image background
            Image(
                painter = painterResource(R.drawable.icon_daily_christmas_day),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // "%02d" pads single-digit days with a zero, so day 7 shows "07" and day 24 shows
            // "24". The default locale decides which digits are used, and dpToSp converts the dp
            // size resource to sp.
            Text(
                text = String.format(Locale.getDefault(), "%02d", dailyData.day),
                modifier = Modifier
                    .semantics { }
                    .align(Alignment.TopCenter)
                    .padding(top = dimensionResource(R.dimen.dp_10)),
                style = TextStyle(
                    color = Color(0xFF106C15),
                    fontSize = dpToSp(
                        dimensionResource(
                            R.dimen.daily_paint_item_daily_text_size
                        )
                    ),
                    fontFamily = ColorPaletteHolder.AppTypography.rubikFontFamily,
                    fontWeight = FontWeight.Bold
                ),
            )
        }
        // run only scopes the local values. The branches exclude each other, so a finished
        // painting shows the completion icon even when progress is also above zero.
        run {
            val isFinished = dailyData.colorAttribute.finished
            if (isFinished) {
                val painter = painterResource(R.drawable.icon_progress_complete)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .semantics { }
                        .align(Alignment.BottomCenter)
                        .size(
                            dimensionResource(
                                R.dimen.paint_item_finished_width
                            ),
                            dimensionResource(
                                R.dimen.paint_item_finished_height
                            )
                        )
                )
            } else if (dailyData.colorAttribute.progress > 0) {
                // The progress box uses the same bottom-center alignment as the completion icon
                // but its own size resources. The third argument is passed by position as null.
                // ProgressTextOverlay(dailyData) returns a function, which is called with the
                // content lambda's receiver to draw the overlay.
                ImageBoxComposables.drawImageBox(
                    resId = R.drawable.icon_progress,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .size(
                            dimensionResource(
                                R.dimen.paint_item_progress_width
                            ),
                            dimensionResource(
                                R.dimen.paint_item_progress_height
                            )
                        ),
                    null,
                    content = { ProgressTextOverlay(dailyData)(this) }
                )
            }
        }
    }
}
