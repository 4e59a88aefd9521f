/*
 * Supplies one shared row-scoped Compose content lambda that draws a single centered label in
 * white at 12sp and normal weight, for a RowScope slot such as a Material 3 button's content.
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

object BoostTenLabel {
    /**
     * Held as a val on an object, so every caller shares this one lambda instance instead of
     * building a new one on each composition.
     */
    val content: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "激+10",
                style =
                    TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                textAlign = TextAlign.Center,
            )
        }
}
