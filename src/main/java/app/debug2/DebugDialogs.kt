/*
 * Builds a debug dialog in which ConfirmDialog shows a titled Dialog while the caller's showDialog
 * flag is true and places DebugPanel inside it. DebugPanel keeps its own level text field and two
 * buttons, and its second button hands the typed text to a UiCallback1 built from the dialog flag
 * and both callbacks. Dismissing the dialog clears showDialog, which removes everything composed
 * below it, including the remembered state.
 */
package app.debug2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.ui.UiCallback1
import app.paint.ui.Dialog
import app.paint.ui.DialogAlignment
import app.paint.ui.WindowProperties
import app.theme.AppColors
import androidx.compose.ui.graphics.Color

/**
 * Keeps the typed text internal, so a caller only receives it when the second button is pressed,
 * while the first button ignores it.
 */
@Composable
fun DebugPanel(
    onConfirmClick: () -> Unit,
    onDebugLog: (String) -> Unit
) {
    Column(
        modifier = Modifier.background(
            Color(AppColors.colorWhite.toULong()), RoundedCornerShape(8)
        )
            .padding(12.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The remembered value survives recomposition but starts empty again whenever the panel is
        // composed anew.
        var text by remember { mutableStateOf("") }
        // The number keyboard is only a hint to the input method, so text can still hold any
        // characters and is passed on as typed.
        OutlinedTextField(
            value = text, onValueChange = { text = it }, modifier = Modifier.semantics { },
            label = { Text("关卡") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Button(
                onClick = onConfirmClick
            ) {
                Text("加入内购")
            }

            Spacer(modifier = Modifier.width(12.dp))

            // Reads text at click time, so the latest typed value is sent.
            Button(
                onClick = {
                    onDebugLog(text)
                },
                modifier = Modifier.semantics { }
            ) { Text("设置关卡") }
        }
    }
}

@Composable
fun ConfirmDialog(
    showDialog: MutableState<Boolean>,
    onConfirmClick: () -> Unit,
    onDebugLog: () -> Unit
) {
    // Everything inside, dismissState included, exists only while the flag is true, so clearing it
    // through onDismiss discards that state.
    if (showDialog.value) {
        // Starts false on each opening, so the show input of Dialog goes from false to true once
        // the effect below runs after the first composition.
        val dismissState = remember { mutableStateOf(false) }
        Dialog(
            buttonClick = WindowProperties(DialogAlignment.CenterScale),
            show = dismissState.value, onDismiss = { showDialog.value = false },
        ) {
            // Shown once composed, as ColorShareDialogHost does.
            LaunchedEffect(Unit) { dismissState.value = true }
            Column {
                Text(
                    "快捷动作", fontWeight = FontWeight.Medium,
                    fontSize = 19.sp
                )
                // The first-button action passed here is empty, so only the second button reaches
                // the callbacks.
                Column(modifier = Modifier.padding(12.dp)) {
                    // The typed text is checked as a password: the debug one runs onConfirmClick, the log one onDebugLog.
                    DebugPanel({ }) { UiCallback1(showDialog, onConfirmClick, onDebugLog, 5)(it) }
                }
            }

        }
    }

}
