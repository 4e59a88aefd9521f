package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.AppShapes
import app.theme.AppTypography

/** The app's Material theme: the shapes and typography of app.theme around the content. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(shapes = AppShapes.shapes, typography = AppTypography.typography, content = content)
}
