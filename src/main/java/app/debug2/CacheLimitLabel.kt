package app.debug2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * 封面图缓存限定值按钮标签
 *
 * 显示"设置封面图缓存限定值10M"文本
 */
val CacheLimitLabel: @Composable RowScope.() -> Unit = {
    Text(
        "设置封面图缓存限定值10M",
        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
        textAlign = TextAlign.Center,
    )
}
