/*
 * Wraps caller content in a full-width, top-stacked, horizontally centered column drawn on a
 * white, elevated card with rounded corners. The private cardBackground extension builds the card
 * look, and SettingsBackgroundCard adds the column and inner padding around it.
 */
package app.settings.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import app.cache3.AppResources
import app.theme.AppColors

@Composable
fun SettingsBackgroundCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
){
    // Vertical padding is added after cardBackground, so it sits inside the white area; horizontal
    // spacing is left to the content.
    Column(
        modifier = modifier
            .cardBackground(backgroundColor = Color(AppColors.colorWhite.toULong()))
            .padding(
                vertical = dimensionResource(AppResources.settings_bg_padding)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}

/**
 * shadow comes before clip so the elevation is drawn outside the rounded shape; background uses
 * RectangleShape because the clip already rounds it.
 */
@Composable
private fun Modifier.cardBackground(backgroundColor: Color): Modifier {
    return this
        .fillMaxWidth()
        .wrapContentHeight()
        .shadow(
            elevation = dimensionResource(AppResources.settings_bg_elevation),
            shape = RoundedCornerShape(dimensionResource(AppResources.settings_bg_round))
        )
        .clip(shape = RoundedCornerShape(dimensionResource(AppResources.settings_bg_round)))
        .background(backgroundColor, RectangleShape)
}
