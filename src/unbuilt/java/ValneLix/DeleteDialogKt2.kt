package ValneLix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import components.Button
import components.CustomText
import components.Dialog
import app.paint.ui.DialogAlignment
import app.paint.ui.WindowProperties
import app.cache3.DimenIds
import resources.StringIds
import app.theme.AppColors

@Composable

fun ConfirmDialog(showDialog: MutableState<Boolean>, onConfirmClick: () -> Unit) {
    // The dialog exists only while showDialog is true, so the dismissRequest remembered inside is
    // recreated as false each time the dialog reopens.
    if(showDialog.value){
        // Set by the dialog content to close the dialog
        val dismissRequest = remember { mutableStateOf(false) }
        // The buttons never clear showDialog themselves; they only raise dismissRequest, and
        // showDialog is set false only in onDismiss.
        Dialog(
            modifier = Modifier
                .padding(dimensionResource(DimenIds.delete_dialog_margin))
                .fillMaxWidth()
                .background(AppColors.colorAlert, RoundedCornerShape(dimensionResource(DimenIds.continue_dialog_round))),
            dismiss = dismissRequest.value,
            windowProperties = WindowProperties(DialogAlignment.BOTTOM, dismissOnClickOutside = true),
            onDismiss = {
                showDialog.value = false
            }
        ) {
            DeleteDialogContent(dismissRequest, onConfirmClick)
        }
    }
}

@Composable
private fun DeleteDialogContent(dismissRequest: MutableState<Boolean>, onConfirmClick: () -> Unit , modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(
                vertical = dimensionResource(DimenIds.delete_dialog_margin),
                horizontal = dimensionResource(DimenIds.delete_dialog_margin)
            )
            .fillMaxWidth()
    ) {
        CustomText(
            text = stringResource(id = StringIds.dialog_content_title),
            fontSize = dimensionResource(id = DimenIds.delete_dialog_title_size).value.sp,
            fontWeight = FontWeight.Medium,
            color = AppColors.textWhite,
        )
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = DimenIds.delete_dialog_title_margin))
        )
        // minLines and maxLines are both 2, so the body is always two lines tall whatever the text
        // length. The button row keeps its place, and longer text is cut at two lines.
        CustomText(
            text = stringResource(id = StringIds.dialog_content_content),
            fontSize = dimensionResource(id = DimenIds.delete_dialog_content_size).value.sp,
            color = AppColors.textWhite,
            maxLines = 2,
            minLines = 2
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = DimenIds.pin_dialog_margin)))
        // Both buttons take weight 1f, so they split the width left after the spacedBy gap equally
        // and fill the fixed row height.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(DimenIds.weight_space),),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(height = dimensionResource(DimenIds.common_dialog_button_height))
                .fillMaxWidth(),
        ) {
            // Cancel only raises the dismiss flag; onConfirmClick is never called from here.
            Button(
                text = stringResource(StringIds.dialog_cancel_button),
                textColor = AppColors.colorAlert,
                backgroundColor = AppColors.cancel,
                modifier = Modifier
                    .weight(weight = 1f)
                    .fillMaxHeight(),
                onClick = {
                    dismissRequest.value = true
                }
            )
            // The callback runs before the dismiss flag is raised, while the dialog is still
            // shown. If it throws, the flag is not set and the dialog stays open.
            Button(
                text = stringResource(StringIds.dialog_confirm_button),
                textColor = AppColors.cancel,
                backgroundColor = AppColors.colorConfirm,
                modifier = Modifier
                    .weight(weight = 1f)
                    .fillMaxHeight(),
                onClick = {
                    onConfirmClick.invoke()
                    dismissRequest.value = true
                }
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = DimenIds.pin_dialog_margin)))
    }
}
