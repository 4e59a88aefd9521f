/*
 * Provides a shared row-scoped content lambda that shows one centered label in white at 14sp and
 * normal weight. Because the color is fixed in the style, the text stays white whatever the
 * surrounding content color is.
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

object PriceStep0005Label {
    /**
     * Styled the same as the other price step label; only the text differs.
     */
    val content: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "+ 0.005$",
                style =
                    TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                textAlign = TextAlign.Center,
            )
        }
}
