/*
 * Builds the percentage text inside a library item as a BoxScope content lambda, so it can align
 * itself to the box's start edge. The progress is formatted with the default locale, so a progress
 * of 42 reads as "42%", using that locale's digits.
 */
package app.library.ui

import com.melnelia.mandalacolor.R

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorPaletteHolder
import app.theme.AppTypography
import units.dpToSp
import com.melnelia.mandalacolor.model.LibraryData
import java.util.Locale

fun ProgressLabel(libraryData: LibraryData): @Composable BoxScope.() -> Unit = {
    Text(
        text = String.format(Locale.getDefault(), "%d%%", libraryData.colorAttribute.progress),
        modifier = Modifier
            .semantics {
                // Hides the percentage from accessibility services so screen readers skip it. The
                // opt-in is needed because this API is experimental.
                @OptIn(ExperimentalComposeUiApi::class)
                invisibleToUser()
            }
            .padding(start = dimensionResource(R.dimen.paint_item_progress_start))
            .align(Alignment.CenterStart),
        style = TextStyle(
            color = ColorPaletteHolder.AppColors.colorWhite,
            fontSize = dpToSp(dimensionResource(R.dimen.paint_item_progress_text_size)),
            fontWeight = FontWeight.Medium,
            fontFamily = AppTypography.rubikFontFamily
        )
    )
}
