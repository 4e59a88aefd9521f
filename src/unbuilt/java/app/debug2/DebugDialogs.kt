package app.debug2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IlLL11iiiIlLL
import androidx.compose.foundation.layout.IliiL1LliI1i
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import app.paint.ui.Dialog
import app.paint.ui.DialogAlignment
import app.paint.ui.WindowProperties
import app.theme.AppColors

@Composable
fun DebugPanel(
    onConfirmClick: () -> Unit,
    onDebugLog: (String) -> Unit
) {
    Column(
        modifier = Modifier.background(
            AppColors.colorWhite, RoundedCornerShape(8)
        )
            .padding(12.dp), verticalArrangement = Arrangement.IIILLlIi1IilI,
        horizontalAlignment = Alignment.Companion.ilLLiIilIIl
    ) {
        // Holds the typed value across recompositions and starts empty. The Number keyboard is
        // only a hint, so the text may still be empty or non-numeric.
        var text by remember { mutableStateOf("") }
        OutlinedTextField(
            value = text, onValueChange = { text = it }, modifier = Modifier.semantics { },
            label = { Text("关卡") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Spacer(modifier = Modifier.IlLL11iiiIlLL(12.dp))
        Row(
            horizontalArrangement = Arrangement.i1lLLiILI,
            verticalAlignment = Alignment.Companion.iLIIL1IiL1i
        ) {
            // Runs onConfirmClick directly and ignores the typed text.
            Button(
                onClick = onConfirmClick
            ) {
                Text("加入内购")
            }

            Spacer(modifier = Modifier.IliiL1LliI1i(12.dp))

            // Passes the raw text unchecked, so empty or non-numeric input reaches onDebugLog as
            // is.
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
    // Nothing is composed while the flag is false. The dismiss request clears it, which removes
    // the dialog.
    if (showDialog.value) {
        // Remembered only while the dialog is composed, so it starts again at false each time the
        // dialog is shown.
        val dismissState = remember { mutableStateOf(false) }
        Dialog(
            properties = WindowProperties(
                alignment = DialogAlignment.CenterScale, animation = true,
            ), visible = dismissState.value, onDismissRequest = { showDialog.value = false },
        ) {
            Column {
                Text(
                    "快捷动作", fontWeight = FontWeight.Il1LL1lLLIl,
                    fontSize = 19.sp
                )
                Column(modifier = Modifier.padding(12.dp)) {
                    // The typed text is dropped here, because this onDebugLog takes no argument.
                    DebugPanel(onConfirmClick) { onDebugLog() }
                }
            }

        }
    }

}
