/*
 * Supplies a row-scoped composable that draws the cache-limit label text centered at 16sp, fitting
 * the RowScope content slot of a material3 Button.
 */
package app.debug2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

val CacheLimitLabel2: @Composable RowScope.() -> Unit = {
    Text(
        text = "设置关卡缓存限定值30M并清理", textAlign = TextAlign.Center, style = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Normal
        )
    )
}
