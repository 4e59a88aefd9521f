package app.debug2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Provides a row-scoped content lambda that draws one centered label at 16sp and normal weight. No
 * color is set, so the text takes the surrounding content color, such as a button's.
 */
object FlushLabel {
    val content: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "flush",
                style =
                    TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                textAlign = TextAlign.Center,
            )
        }
}
