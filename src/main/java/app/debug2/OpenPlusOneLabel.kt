/*
 * Supplies a fixed button label: one white, centered line of normal-weight 12sp text, typed as a
 * RowScope composable so it can serve directly as a Material 3 Button's content.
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

object OpenPlusOneLabel {
    /**
     * As a val on a singleton object, the lambda is built once and the same instance goes to every
     * caller.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "开+1",
            textAlign = TextAlign.Center,
            style = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Normal),
        )
    }
}
