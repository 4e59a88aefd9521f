/*
 * Provides a shared row-scoped content lambda that shows one centered white label at 14sp and
 * normal weight. The fixed color overrides any content color supplied by the container it is
 * placed in.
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

object PriceStep005Label {
    /**
     * Styled the same as the other price step label; only the text differs.
     */
    val content: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "+ 0.05$",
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
