/*
 * Shows a red, rounded, bottom-aligned confirmation dialog while the caller's flag is true. A
 * local flag goes to DeleteDialogContent, whose confirm button sets it true, which turns the
 * Dialog's show argument false. Outside dismissal goes through a StateProbe built on the caller's
 * flag instead.
 */
package ValneLix

import com.melnelia.mandalacolor.R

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
import app.paint.ui.Dialog
import app.paint.ui.DialogAlignment
import app.paint.ui.WindowProperties
import app.theme.ColorPaletteHolder.AppColors

@Composable
fun ConfirmDeleteDialog(showDialog: MutableState<Boolean>, onConfirmClick: () -> Unit) {
    // Returning before any remember drops the local flag from composition, so each reopening
    // starts with it false again.
    if (showDialog.value.not()) return
    val showGravityEnd = remember { mutableStateOf(false) }
    val bgModifier = Modifier
        .padding(dimensionResource(R.dimen.delete_dialog_margin))
        .fillMaxWidth()
        .background(
            AppColors.colorRed,
            RoundedCornerShape(dimensionResource(R.dimen.continue_dialog_round))
        )
    // Keyed on the MutableState instance, so the probe is rebuilt only when a different state
    // object is passed.
    val dismiss = remember(showDialog) { StateProbe(showDialog, 20) }
    Dialog(
        modifier = bgModifier,
        show = !showGravityEnd.value,
        buttonClick = WindowProperties(DialogAlignment.BOTTOM, true, false),
        onDismiss = { dismiss() },
        content = DeleteDialogContent(showGravityEnd, onConfirmClick)
    )

}
