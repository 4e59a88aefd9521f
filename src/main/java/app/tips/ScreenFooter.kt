/*
 * Builds two Compose overlays: a centred tap target with a cancel target below it, and an exit
 * dialog shown while a caller-owned flag is true. The cancel box appears one composition late
 * through an effect, and the dialog hides once its local confirmation flag is set.
 */
package app.tips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.melnelia.mandalacolor.model.ColorDetail
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.paint.ui.Dialog
import app.paint.ui.DialogAlignment
import app.paint.ui.WindowProperties

@Composable
fun ScreenFooter(onConfirm: () -> Unit, onCancel: () -> Unit) {
    val isConstraintMeasured = remember { mutableStateOf(false) }
    val isCancelVisible = remember { mutableStateOf(false) }

    // Runs once per entry into composition, so the cancel box is absent on the first frame and
    // added on the next recomposition.
    LaunchedEffect(Unit) {
        isCancelVisible.value = true
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (middleBox, cancelBox) = createRefs()

        Box(
            modifier = Modifier.size(48.dp).constrainAs(middleBox) {
                centerHorizontallyTo(parent)
                centerVerticallyTo(parent)
            }.clickable {
                isConstraintMeasured.value = true
                onConfirm()
            }
        )

        if (isCancelVisible.value) {
            Box(
                modifier = Modifier.size(48.dp).constrainAs(cancelBox) {
                    centerHorizontallyTo(middleBox)
                    // Aligned to the centre box's horizontal centre and 16 dp below it, so the two
                    // stay stacked at any screen size.
                    top.linkTo(middleBox.bottom, 16.dp)
                }.clickable(onClick = onCancel)
            )
        }
    }
}

@Composable
fun ExitDialog(showDialog: MutableState<Boolean>, colorDetail: ColorDetail, progress: () -> Float, onExitClick: () -> Unit) {
    if (showDialog.value) {
        // Remembered inside the if, so closing the dialog discards it and each reopening starts
        // unconfirmed.
        val exitConfirmed = remember { mutableStateOf(false) }

        // The dismiss lambda is keyed on showDialog, so it is rebuilt only when a different state
        // object is passed.
        Dialog(
            buttonClick = WindowProperties(DialogAlignment.CenterFade),
            show = !exitConfirmed.value,
            onDismiss = remember(showDialog) { { showDialog.value = false } },
            content = {
                // the frame (background, the picture, close icon) around the title, percentage and exit button
                ColorDetailDialogContent(colorDetail, exitConfirmed, onExitClick, progress, showDialog)
            }
        )
    }
}
