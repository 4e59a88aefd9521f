/*
 * Shows the month name for a DailyData entry, taken from the months string array by index. The
 * name is a medium-weight label centred vertically at the start of a box that fills its space. The
 * box's vertical and start insets and the font size all come from dimension resources, while the
 * colour is a fixed ARGB value.
 */
package app.daily.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import app.theme.ColorPaletteHolder

import com.melnelia.mandalacolor.model.DailyData

import com.melnelia.mandalacolor.R

import units.toSp

@Composable
internal fun DailyMonthText(
    dailyData: DailyData,
    modifier: Modifier = Modifier,
) {
    val monthArray = stringArrayResource(id = R.array.months)
    // The month is used as a direct index into the array. A negative index or one past the last
    // entry yields empty text instead of throwing.
    val monthName = monthArray.getOrElse(dailyData.month) { "" }

    // The padding calls stack, so the vertical inset and the start margin both apply, with the
    // caller's modifier applied first.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(id = R.dimen.daily_month_top))
            .padding(start = dimensionResource(id = R.dimen.paint_item_margin_horizontal)),
        contentAlignment = Alignment.CenterStart
    ) {

        // The font size is a Dp dimension converted through toSp. The colour is a literal rather
        // than a ColorPaletteHolder colour.
        Text(
            text = monthName,
            modifier = Modifier
                .semantics(mergeDescendants = false) {}
                ,
            style = TextStyle(
                fontFamily = ColorPaletteHolder.AppTypography.rubikFontFamily,
                fontSize = dimensionResource(id = R.dimen.daily_month_text_size)
                    .toSp(),
                fontWeight = FontWeight.Medium,
                color = Color(0xFFFE646F)
            )
        )
    }
}
