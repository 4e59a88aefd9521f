package ValneLix

import app.dialog.StateProbe
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import components.Dialog
import app.paint.ui.DialogAlignment
import app.paint.ui.WindowProperties
import resources.DimenIds
import app.theme.AppColors

@Composable
fun ConfirmDeleteDialog(showDialog: MutableState<Boolean>, onConfirmClick: () -> Unit) {
    // Leaving before any remember call drops the state below, so every reopening starts with
    // showGravityEnd at false.
    if (showDialog.value.not()) return
    // The same state drives the Dialog's visibility and is handed to the body, so the body can
    // change what the Dialog shows.
    val showGravityEnd = remember { mutableStateOf(false) }
    val bgModifier = Modifier
        .padding(dimensionResource(DimenIds.delete_dialog_margin))
        .fillMaxWidth()
        .background(
            AppColors.colorRed,
            RoundedCornerShape(dimensionResource(DimenIds.continue_dialog_round))
        )
    Dialog(
        modifier = bgModifier,
        showDialog = showGravityEnd.value,
        properties = WindowProperties(DialogAlignment.BOTTOM, true, false),
        onDismissRequest = remember(showDialog) { StateProbe(showDialog, 20) },
        content = DeleteDialogBody(showGravityEnd, onConfirmClick)
    )

}
