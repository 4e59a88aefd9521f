/*
 * Draws a fixed label, centred, at 16sp normal weight inside a Row; with no colour set, it takes
 * the default text colour from its surroundings.
 */
package app.debug2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SendOneEventButtonLabel() {
    Text(
        text = "发送1条事件",
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    )
}
