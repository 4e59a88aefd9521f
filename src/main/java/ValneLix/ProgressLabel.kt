/*
 * Shows an item's coloring progress as percentage text, vertically centered at the start of a
 * parent box whose scope the caller passes into invoke. For a progress of 45 the text reads "45%".
 * Formatting uses the device's default locale, so the digits follow that locale.
 */
package ValneLix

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
import com.melnelia.mandalacolor.model.MyGalleryData
import app.theme.ColorPaletteHolder.AppColors
import app.theme.AppTypography
import units.dpToSp
import java.util.Locale

class ProgressLabel(galleryData: MyGalleryData) {
    val galleryData: MyGalleryData

    init {
        this.galleryData = galleryData
    }

    @Composable
    operator fun invoke(scope: BoxScope) {
        val locale = Locale.getDefault()
        val text =
            String.format(locale, "%d%%", galleryData.colorAttribute.progress)
        // Remembered once per call site, so the semantics block reuses one instance across
        // recompositions.
        val callback = remember { SemanticsUiStateLambda(0) }
        Text(
            modifier = with(scope) {
                Modifier
                    .semantics(mergeDescendants = false) { callback(this) }
                    .padding(start = dimensionResource(R.dimen.paint_item_progress_start))
                    .align(Alignment.CenterStart)
            },
            text = text,
            style = TextStyle(
                color = AppColors.colorWhite,
                fontSize = dpToSp(
                    dimensionResource(R.dimen.paint_item_progress_text_size)
                ),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.rubikFontFamily
            )
        )
    }
}
