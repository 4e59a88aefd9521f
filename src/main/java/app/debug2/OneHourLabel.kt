/*
 * Supplies a fixed button label: a single centered line of white 14sp normal-weight text, as a
 * RowScope composable that slots directly into a Material 3 Button's content parameter.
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

object OneHourLabel {
    /**
     * Held on an object, so this one lambda instance is shared by every Button that uses it.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "+ 1 Hour",
            textAlign = TextAlign.Center,
            style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Normal),
        )
    }
}
