/*
 * A composable that wraps Material3 Text, passing text, modifier, maxLines and textAlign through
 * unchanged and choosing only the style.
 */
package app.paint.ui

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * 按 enabled 与 singleLine 选择文本样式显示文本：
 * enabled 时 singleLine 为真用 style，否则用 disabledStyle；
 * 未 enabled 时用 style2。
 */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean,
    enabled:Boolean = true,
    disabledStyle: TextStyle,
    style: TextStyle,
    style2: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) {
    // When enabled is false, singleLine is ignored and style2 applies, which defaults to the
    // current LocalTextStyle.
    if (enabled) {
        // singleLine only picks the style; the line limit comes from maxLines alone, which
        // defaults to unlimited.
        if (singleLine) {
            Text(
                text = text,
                modifier = modifier,
                style = style,
                maxLines = maxLines,
                textAlign = textAlign
            )
        } else {
            Text(
                text = text,
                modifier = modifier,
                style = disabledStyle,
                maxLines = maxLines,
                textAlign = textAlign
            )
        }
    } else Text(
        text = text,
        modifier = modifier,
        style = style2,
        maxLines = maxLines,
        textAlign = textAlign
    )
}
