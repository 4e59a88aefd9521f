/*
 * Draws a fixed amount label, centred, in opaque white 14sp normal-weight text, for use inside a
 * Row; the caller supplies the button background and click handling.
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

@Composable
fun RowScope.PlusAmountButtonLabel() {
    Text(
        text = "+ 0.01$",
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = Color(0xFFFFFFFF),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        ),
    )
}
