/*
 * Builds the daily card: DailyContent is the entry point and places DailyHeader at the top center
 * of a full-width box. DailyHeader draws a rounded, shadowed card with the day and month text, a
 * tips line, an open button at the bottom start, and a PaintItem at the top end. The button and
 * the PaintItem both report clicks through the same onClickItem callback, passing the header's
 * DailyData and one shared ColorSourceData. PaintItem draws the painting with drawColorPaint for
 * the given visibleRect, then overlays either a finished icon or a percentage badge based on
 * colorAttribute.
 */
package app.daily.ui

import android.graphics.Rect
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.DailyData

import com.melnelia.mandalacolor.R
import app.compose.clickable.clickableItem
import app.paint.ui.ImageBoxComposables.drawImageBox as DrawImageBox
import app.paint.ui.drawColorPaint
import androidx.compose.ui.res.painterResource
import app.theme.ColorPaletteHolder.AppColors
import app.theme.AppTypography

/**
 * 头部信息区域，今日标题、日期、打开按钮、今日绘画彩绘
 */
@Composable
fun DailyHeader(data: DailyData, visibleRect: Rect, onClickItem: (DailyData, ColorSourceData) -> Unit, modifier: Modifier) {
    // Built once per composition of the header and given to both the open button and the
    // PaintItem, so both click paths report the same source value. It is not remembered, so each
    // recomposition creates a new instance.
    val colorSource = ColorSourceData("Daily", 0)
    // The month names are indexed directly by data.month, so index 0 picks the first entry.
    // Out-of-range values are handled where the text is built below.
    val months = stringArrayResource(id = R.array.today_months)
    // Modifier order matters here. The horizontal padding comes before shadow and size, so the
    // margin sits outside the card and its shadow. The background reuses the shadow's corner
    // radius, so the fill and the shadow outline line up.
    Box(
        modifier = modifier.padding(
            start = dimensionResource(id = R.dimen.paint_item_margin_horizontal),
            end = dimensionResource(id = R.dimen.paint_item_margin_horizontal)
        ).shadow(
            elevation = dimensionResource(id = R.dimen.daily_head_today_elevation),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.daily_head_today_round))
        ).size(
            width = dimensionResource(id = R.dimen.daily_head_today_width),
            height = dimensionResource(id = R.dimen.daily_head_today_height),
        ).background(AppColors.colorWhite, RoundedCornerShape(dimensionResource(id = R.dimen.daily_head_today_round)))
    ) {
        // The column fills the card height and uses Arrangement.Bottom, which pushes the date row
        // and the tips line to the bottom of the fixed-width left area.
        Column(
            modifier = Modifier.fillMaxHeight().width(dimensionResource(id = R.dimen.daily_head_title_width)).padding(start = dimensionResource(id = R.dimen.daily_head_title_padding)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_24)), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The day and the month are two separate Text nodes, so the trailing space is the
                // only gap between them. Font sizes take the dp resource's number and reuse it as
                // sp, so a 32dp value becomes 32sp.
                Text(
                    text = stringResource(id = R.string.today_day, data.day) + " ",
                    modifier = Modifier.semantics { },
                    style = TextStyle(
                        color = Color(0xFFFFAA55),
                        fontSize = dimensionResource(id = R.dimen.dp_32).value.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.dinFontFamily,
                    )
                )
                //月份越界时显示空字符串
                val month = data.month
                // For example, with a 12-entry array, month 0 shows the first name, while 12 or -1
                // both fall back to "".
                Text(
                    text = if (month >= 0 && month < months.size) months[month] else "",
                    style = TextStyle(
                        color = Color(0xFFFFAA55),
                        fontSize = dimensionResource(id = R.dimen.dp_32).value.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.dinFontFamily,
                    )
                )
            }
            // The tips line sits under the date row and is also pushed to the bottom by the
            // column's arrangement.
            Text(
                text = stringResource(id = R.string.today_tips),
                style = TextStyle(
                    color = Color(0xFF777777),
                    fontSize = dimensionResource(id = R.dimen.daily_today_tips_text_size).value.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppTypography.rubikFontFamily,
                )
            )
        }
        // The button is aligned to the bottom start of the card. Its padding is applied before the
        // size, so the padding offsets the button from the card edge rather than shrinking it.
        ScaleTextButton(
            text = R.string.open,
            onClick = { onClickItem(data, colorSource) },
            modifier = Modifier.semantics { }.align(Alignment.BottomStart).padding(
                start = dimensionResource(id = R.dimen.daily_head_title_padding),
                bottom = dimensionResource(id = R.dimen.daily_button_bottom)
            ).size(
                width = dimensionResource(id = R.dimen.daily_button_width),
                height = dimensionResource(id = R.dimen.daily_button_height)
            )
        )
        // The painting preview is anchored to the top end of the card. The lambda only forwards
        // both arguments to the header's callback.
        PaintItem(
            dailyData = data,
            colorSource = colorSource,
            visibleRect = visibleRect,
            modifier = Modifier.semantics { }.align(Alignment.TopEnd).padding(dimensionResource(id = R.dimen.dp_4)),
            onClickItem = { dailyData, source -> onClickItem(dailyData, source) }
        )
    }
}

/**
 * Draws a square painting tile with a completion overlay, and reports taps with the given data and
 * source.
 */
@Composable
fun PaintItem(dailyData: DailyData, colorSource: ColorSourceData, visibleRect: Rect, modifier: Modifier, onClickItem: (DailyData, ColorSourceData) -> Unit) {
    // clickableItem comes before the padding, so the whole tile, padding included, is the touch
    // area. fillMaxHeight with aspectRatio(1f) makes the width equal to the height. The clip
    // before the background gives the ivory fill its rounded corners.
    Box(
        modifier = modifier.clickableItem { onClickItem(dailyData, colorSource) }.fillMaxHeight().aspectRatio(1f)
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.paint_item_round)))
            .background(AppColors.colorIvory, RectangleShape)
            .padding(dimensionResource(id = R.dimen.paint_item_padding))
    ) {
        // The inner painting is clipped and bordered with the same radius so the border follows
        // the rounded edge. The visibleRect and colorSource are passed through unchanged from the
        // caller.
        drawColorPaint(colorDetail = dailyData, modifier = Modifier
            .semantics { }
            .fillMaxSize()
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.paint_item_border_round)))
            .border(width = dimensionResource(id = R.dimen.paint_item_border), color = Color(0xFF555555), shape = RoundedCornerShape(dimensionResource(id = R.dimen.paint_item_border_round))), data = colorSource, showBorder = true, rect = visibleRect)
        // The finished state takes precedence over progress. If the painting is not finished and
        // progress is 0 or less, no overlay is drawn.
        if (dailyData.colorAttribute.finished) {
            //显示已完成图标
            Image(
                painter = painterResource(R.drawable.icon_progress_complete), contentDescription = null, modifier = Modifier
                    .semantics { }
                    .align(Alignment.BottomCenter)
                    .size(
                        width = dimensionResource(id = R.dimen.paint_item_finished_width),
                        height = dimensionResource(id = R.dimen.paint_item_finished_height)
                    )
            )
        } else if (dailyData.colorAttribute.progress > 0) {
            //未完成显示完成进度
            DrawImageBox(
                resId = R.drawable.icon_progress, modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(
                        width = dimensionResource(id = R.dimen.paint_item_progress_width),
                        height = dimensionResource(id = R.dimen.paint_item_progress_height)
                    ),
                null
            ) {
                // Shows progress as its plain string followed by a percent sign. For example, a
                // progress of 45 renders as "45%".
                Text(
                    text = dailyData.colorAttribute.progress.toString() + "%",
                    style = TextStyle(
                        color = Color(0xFFFF5925),
                        fontSize = dimensionResource(id = R.dimen.dp_14).value.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = AppTypography.rubikFontFamily,
                    )
                )
            }
        }
    }
}

/**
 * 今日标题、日期、打开按钮、今日绘画彩绘
 */
@Composable
fun DailyContent(dailyData: DailyData, visibleRect: Rect, modifier: Modifier, onClickItem: (DailyData, ColorSourceData) -> Unit) {
    // The outer box spans the full width and is marked nonClickable. Only the header's own button
    // and PaintItem respond to taps.
    Box(
        modifier = modifier.semantics { }.nonClickable().fillMaxWidth()
    ) {
        // The caller's callback is handed down unchanged. The header sits at the top center with a
        // fixed top padding.
        DailyHeader(
            data = dailyData,
            visibleRect = visibleRect,
            onClickItem = onClickItem,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = dimensionResource(id = R.dimen.dp_25))
        )
    }
}
