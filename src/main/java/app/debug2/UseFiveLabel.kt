/*
 * Provides a shared row-scoped content lambda that draws one centered white label at 14sp and
 * normal weight. The color is set in the style, so the text ignores the container's content color.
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

object UseFiveLabel {
    /**
     * Held as a val on an object, so every caller shares this single lambda instance.
     */
    val content: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "使用+5",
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
