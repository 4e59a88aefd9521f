/*
 * Renders a cloud-control debug panel as one column: a retry toggle, the request count, the last
 * request time and the cloud data. Each value is read from a State, so the panel recomposes
 * whenever any of them changes.
 */
package app.debug2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.image.ImageSaver as TimeUtils
import coroutine.jobs.SettingsToggleHandler

/**
 * cloudData is a star-projected State, so the panel uses only its toString; a null value shows a
 * placeholder text until data arrives.
 */
@Composable
fun BoxScope.CloudControlPanel(isRetryEnabled: State<Boolean>, requestCount: State<Int>, lastRequestTime: State<Long>, cloudData: State<*>) {
    Column(modifier = Modifier) {
        // 记住设置切换处理器
        val toggle = remember {
            // remember keeps one handler instance across recompositions, so the toggle receives
            // the same callback object each time; 17 is passed through as given.
            SettingsToggleHandler(17)
        }
        // 显示重试开关行
        ToggleRow(
            title = "开启云控重试间隔5min",
            checked = isRetryEnabled.value,
            onCheckedChange = toggle
        )

        // 显示请求次数
        Text(
            text = "请求次数：${requestCount.value}",
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )

        // 显示上次请求时间
        Text(
            text = "上一次请求的时间：${TimeUtils.formatDateTime(lastRequestTime.value)}",
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )

        // 显示云控数据行
        ClickableInfoRow(
            label = "云控数据：",
            value = cloudData.value?.toString() ?: "获取中..."
        )
    }
}
