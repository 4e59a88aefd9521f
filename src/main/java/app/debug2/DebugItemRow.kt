/*
 * Shows one debug entry as two stacked lines spanning the full width. The title is dark grey at
 * medium weight, and the subtitle below it is lighter grey at normal weight, both at 16sp.
 */
package app.debug2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a BoxScope extension, it can only be called inside a Box. Both strings are shown exactly as
 * passed in.
 */
@Composable
fun BoxScope.DebugItemRow(title: String, subtitle: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // 显示调试项标题
        Text(
            text = title,
            style = TextStyle(
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )

        // 显示调试项详情
        Text(
            text = subtitle,
            style = TextStyle(
                color = Color(0xFF666666),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}
