/*
 * Renders one fixed text label as a Compose element inside a row. The invoke operator is an
 * extension on RowScope, so a caller needs both a RowScope receiver and this object in scope.
 */
package app.debug2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Action Label One
 */
object ActionLabelOne {

    @Composable
    operator fun RowScope.invoke() {
        // Despite its name, the label is a constant literal, so every call shows the same text.
        val randomActionLabel = "插+1"
        Text(
            text = randomActionLabel,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
