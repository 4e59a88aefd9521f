package app.library.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.cache3.AppResources
import app.theme.AppColors
import app.theme.AppTypography
import app.util.dpToSp
import com.melnelia.mandalacolor.model.LibraryData
import java.util.Locale

/**
 * Returns a BoxScope lambda because align(CenterStart) only resolves inside a Box.
 */
fun ProgressLabel(libraryData: LibraryData): @Composable BoxScope.() -> Unit = {
    Text(
        text = String.format(Locale.getDefault(), "%d%%", libraryData.colorAttribute.progress),
        modifier = Modifier
            .semantics {
                // The label is hidden from accessibility services.
                hideFromAccessibility()
            }
            .padding(start = dimensionResource(AppResources.DimenIds.paint_item_progress_start))
            .align(Alignment.CenterStart),
        style = TextStyle(
            color = AppColors.colorWhite,
            fontSize = dpToSp(dimensionResource(AppResources.DimenIds.paint_item_progress_text_size)),
            fontWeight = FontWeight.Il1LL1lLLIl,
            fontFamily = AppTypography.rubikFontFamily
        )
    )
}
