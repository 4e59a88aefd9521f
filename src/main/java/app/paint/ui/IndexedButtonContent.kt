package app.paint.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography

/**
 * Label of IndexedButton / IndexedButtonDefault: the string resource [index] in the button style.
 * kind tells the two buttons apart (1 scaled, 0 plain); both draw the same label.
 */
fun IndexedButtonContent(index: Int, kind: Int): @Composable BoxScope.() -> Unit = {
    Text(text = stringResource(index), style = AppTypography.buttonStyle)
}
