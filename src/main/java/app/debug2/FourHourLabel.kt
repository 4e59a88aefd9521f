/*
 * Supplies a fixed Material 3 button label: one white, centered, normal-weight 14sp line of text,
 * packaged as a RowScope composable so it fits a Button's content slot directly.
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

object FourHourLabel {
    /**
     * Because this is a val on a singleton object, every Button using it shares this one lambda
     * instance.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "+ 4 Hour",
            textAlign = TextAlign.Center,
            style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Normal),
        )
    }
}
