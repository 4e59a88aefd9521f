package app.debug2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Content of a debug item: its label and an arrow icon
fun DebugItemRow2(
    label: String
): @Composable BoxScope.() -> Unit = {
    Text(
        text = label,
        modifier = Modifier.align(
            Alignment.CenterStart
        ),
        style = TextStyle(color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Medium)
    )
    Icon(
        imageVector = Icons.Filled.KeyboardArrowRight,
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterEnd)
    )
}
