/*
 * Supplies a fixed button label: one white, centered, normal-weight 12sp line of text, shaped as a
 * RowScope composable so it can be passed straight into a Button's content slot.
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

object InsertPlusTenLabel {
    /**
     * Living on an object, this lambda is created once and reused by every caller instead of being
     * rebuilt per composition.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "插+10",
            textAlign = TextAlign.Center,
            style = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Normal),
        )
    }
}
