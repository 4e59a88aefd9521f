package app.debug2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/** Button label showing "完+1". */
val IncrementLabel: @Composable RowScope.() -> Unit = {
    Text(
        "完+1",
        style = TextStyle(
            color = Color(0xFFFFFFFF),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        ),
        textAlign = TextAlign.Center,
    )
}
