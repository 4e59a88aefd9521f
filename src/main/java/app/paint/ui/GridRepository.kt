package app.paint.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Lays out [content] in a column, padded for the navigation and status bars unless [properties] skips them.
 *
 * @param properties Decides which system bar paddings are skipped.
 * @param modifier The modifier the paddings are added to.
 * @param content The content to be displayed inside the column.
 */
@Composable
internal fun GridRepository(
    properties: WindowProperties,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first, so both paddings are chained after whatever it sets.
    var baseModifier = modifier

    // Each system bar padding is applied unless its flag is set. Both flags default to false, so
    // by default content clears both bars.
    if (!properties.skipNavigationBarsPadding) {
        baseModifier = baseModifier.navigationBarsPadding()
    }
    if (!properties.skipStatusBarsPadding) {
        baseModifier = baseModifier.statusBarsPadding()
    }
    Column(
        modifier = baseModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}
