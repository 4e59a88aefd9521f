/*
 * Draws a DailyData item's progress as a percentage label. The label sits at the start edge of the
 * enclosing Box, vertically centred and inset by a dimension resource. It is declared on BoxScope
 * so that align can place it inside the caller's Box.
 */
package app.daily.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import app.theme.ColorPaletteHolder

import com.melnelia.mandalacolor.model.DailyData

import java.util.Locale

import com.melnelia.mandalacolor.R

import units.toSp

@Composable
fun BoxScope.BackgroundBoxProgress(
    dailyData: DailyData
) {

    // Both sizes are dimension resources read as Dp; the text size is later passed through toSp to
    // become a font size.
    val sizePxDp = dimensionResource(id = R.dimen.paint_item_progress_text_size)
    val startPxDp = dimensionResource(id = R.dimen.paint_item_progress_start)


    // The %d conversion needs an integer progress, and %% adds a literal percent sign, so a
    // progress of 42 renders as "42%" using the default locale's digits.
    Text(
        text = String.format(Locale.getDefault(), "%d%%", dailyData.colorAttribute.progress),
        modifier = Modifier
            .semantics(mergeDescendants = false) { }
            .padding(
                start = startPxDp,
            )
            .align(Alignment.CenterStart),
        style = TextStyle(
            fontFamily = ColorPaletteHolder.AppTypography.rubikFontFamily,
            fontSize = sizePxDp.toSp(),
            fontWeight = FontWeight.Medium,
            color = ColorPaletteHolder.AppColors.colorWhite,
        )
    )
}
