/*
 * Draws a daily item's colouring progress as a percentage label, left-aligned and vertically
 * centred inside the caller's Box in white medium-weight text sized from dimension resources, and
 * gives it a test tag through SemanticsTagSetter.
 */
package app.daily.ui

import com.melnelia.mandalacolor.R

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.mandalacolor.model.DailyData
import app.theme.ColorPaletteHolder.AppColors
import app.theme.AppTypography
import units.dpToSp
import java.util.Locale

class ProgressTextOverlay(
    val dailyData: DailyData
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // %d needs an integral progress value and %% emits a literal percent sign, so a progress
        // of 42 becomes 42%; the default locale decides the digits used.
        val text = String.format(Locale.getDefault(), "%d%%", dailyData.colorAttribute.progress)
        // remember keeps one setter across recompositions, and index 10 sets the
        // picture_progress_underway tag.
        val tagSetter = remember { SemanticsTagSetter(10) }
        Text(
            text = text,
            modifier = with(boxScope) {
                // with(boxScope) makes align available here; the semantics block hands its
                // receiver to the setter, and mergeDescendants = false means child semantics are
                // not merged into this node.
                Modifier.semantics(mergeDescendants = false) { tagSetter(this) }
                    .padding(start = dimensionResource(R.dimen.paint_item_progress_start))
                    .align(Alignment.CenterStart)
            },
            style = TextStyle(
                color = AppColors.colorWhite,
                fontSize = dpToSp(dimensionResource(R.dimen.paint_item_progress_text_size)),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.rubikFontFamily
            )
        )
    }
}
