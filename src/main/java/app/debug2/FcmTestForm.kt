/*
 * Shows a composable test form with a heading, two full-width text fields and a row of two
 * buttons, all driven by the title and body states the caller owns. Each field reads its text from
 * the matching MutableState and passes every edit to a remembered StateSetterCallback built over
 * that same state. Both buttons get remembered NotificationAction callbacks that hold both states
 * and differ only in their integer argument.
 */
package app.debug2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.colordetail.StateSetterCallback
import app.paint.ui.LazyHost as NotificationAction

/**
 * The suppression covers the unchecked casts of the String states to MutableState<Any?> and
 * MutableState<Any>; a cast hands over the same state objects, so the callbacks and fields share
 * them.
 */
@Suppress("UNCHECKED_CAST")
class FcmTestForm(
    val titleState: MutableState<String>,
    val bodyState: MutableState<String>,
) {

    @Composable
    operator fun invoke(parent: BoxScope) {
        Column {
            val style = TextStyle(
                color = Color(color = 4281545523),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(text = "FCM Message Test", style = style)
            // Reading titleState.value during composition makes this scope recompose when the
            // title changes, so the field always shows the current text.
            val titleValue: String = titleState.value
            // remember keeps one StateSetterCallback across recompositions instead of building a
            // new one each time; it gets 12, while the body field's gets 13.
            val titleContainerColor = remember {
                StateSetterCallback(
                    titleState as MutableState<Any?>,
                    12,
                )
            }
            OutlinedTextField(
                value = titleValue,
                onValueChange = { titleContainerColor(it) },
                modifier = Modifier.fillMaxWidth(),
                label = ButtonIconHolder.titleFieldLabel,
            )
            val valueState: String = bodyState.value
            val containerColor = remember {
                StateSetterCallback(
                    bodyState as MutableState<Any?>,
                    13,
                )
            }
            OutlinedTextField(
                valueState,
                { containerColor(it) },
                label = ButtonIconHolder.bodyFieldLabel,
                modifier = Modifier.fillMaxWidth(),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both buttons wrap the same two states and differ only in the integer, 3 here and
                // 4 on the right; remember keeps each instance stable.
                val onLeftClick = remember {
                    NotificationAction(
                        titleState as MutableState<Any>,
                        bodyState as MutableState<Any>,
                        3,
                    )
                }
                Button(onClick = onLeftClick, content = ButtonIconHolder.leftButtonContent)

                // The explicit () -> Unit type shows a NotificationAction can be passed directly
                // as a Button onClick.
                val callback: () -> Unit = remember {
                    NotificationAction(
                        titleState as MutableState<Any>,
                        bodyState as MutableState<Any>,
                        4,
                    )
                }
                Button(onClick = callback, content = ButtonIconHolder.rightButtonContent)
            }
        }
    }
}
