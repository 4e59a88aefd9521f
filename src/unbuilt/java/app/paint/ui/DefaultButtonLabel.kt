package app.paint.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.content.AnimatedContent
import app.theme.AppTypography

/**
 * Label content for the default button (kind 0) and the secondary button (any other kind).
 * Both kinds render the same text.
 */
class DefaultButtonLabel(val labelResId: Int, val kind: Int) : AnimatedContent {

    /**
     * The kind value is never read here, so every kind draws the same string in the button
     * typography.
     */
    @Composable
    override operator fun invoke(scope: BoxScope) {
        Text(
            text = stringResource(labelResId),
            style = AppTypography.buttonStyle
        )
    }
}
