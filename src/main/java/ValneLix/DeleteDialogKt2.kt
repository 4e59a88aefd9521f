/*
 * Shows a bottom-aligned, alert-coloured confirmation dialog with a title, a two-line message and
 * a row of cancel and confirm buttons. The caller's showDialog flag decides whether any of it is
 * composed. The buttons in the content never touch that flag directly: they set a local
 * dismissRequest state, which passes show = false to Dialog, and only Dialog's onDismiss callback
 * clears showDialog. Confirm runs the caller's callback and then requests dismissal, while cancel
 * only requests dismissal.
 */
package ValneLix

import com.melnelia.mandalacolor.R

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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.Text as CustomText
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.compose.clickable.clickableItem
import app.paint.ui.Dialog
import app.paint.ui.DialogAlignment
import app.paint.ui.WindowProperties
import com.melnelia.mandalacolor.R as StringIds
import app.theme.ColorPaletteHolder.AppColors

/**
 * Opens when the caller sets showDialog to true. dismissRequest is remembered inside the if
 * branch, so when showDialog turns false it leaves composition, and the next opening starts again
 * with false.
 */
@Composable

fun ConfirmDialog(showDialog: MutableState<Boolean>, onConfirmClick: () -> Unit) {
    if(showDialog.value){
        // Set by the dialog content to close the dialog
        val dismissRequest = remember { mutableStateOf(false) }
        // show is the inverse of dismissRequest, and an outside tap may also dismiss. Either way,
        // showDialog is cleared only in onDismiss.
        Dialog(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.delete_dialog_margin))
                .fillMaxWidth()
                .background(AppColors.colorAlert, RoundedCornerShape(dimensionResource(R.dimen.continue_dialog_round))),
            show = !dismissRequest.value,
            buttonClick = WindowProperties(DialogAlignment.BOTTOM, dismissOnClickOutside = true),
            onDismiss = {
                showDialog.value = false
            }
        ) {
            DeleteDialogContent(dismissRequest, onConfirmClick, Modifier)
        }
    }
}

/**
 * Lays out the title, the message and the buttons top to bottom. The dialog is closed only through
 * dismissRequest, never by clearing the caller's flag.
 */
@Composable
private fun DeleteDialogContent(dismissRequest: MutableState<Boolean>, onConfirmClick: () -> Unit , modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(
                vertical = dimensionResource(R.dimen.delete_dialog_margin),
                horizontal = dimensionResource(R.dimen.delete_dialog_margin)
            )
            .fillMaxWidth()
    ) {
        // The dimen's dp number is reused as sp, so a 16dp resource gives 16.sp text that follows
        // the user's font scale.
        CustomText(
            text = stringResource(id = StringIds.string.dialog_replay_title),
            fontSize = dimensionResource(id = R.dimen.delete_dialog_title_size).value.sp,
            fontWeight = FontWeight.Medium,
            color = AppColors.colorWhite,
        )
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.delete_dialog_title_margin))
        )
        // minLines and maxLines are both 2, so the message always takes two lines of height and
        // the dialog keeps one size whatever the text length.
        CustomText(
            text = stringResource(id = StringIds.string.dialog_replay_content),
            fontSize = dimensionResource(id = R.dimen.delete_dialog_content_size).value.sp,
            color = AppColors.colorWhite,
            maxLines = 2,
            minLines = 2
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.pin_dialog_margin)))
        // The Row has the fixed common button height. Both buttons fill it vertically and split
        // its width equally after the spacedBy gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.weight_space),),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(height = dimensionResource(R.dimen.common_dialog_button_height))
                .fillMaxWidth(),
        ) {
            // Cancel only asks the dialog to close and calls nothing else.
            Button(
                text = stringResource(StringIds.string.dialog_color_cancel),
                textColor = AppColors.colorAlert,
                backgroundColor = AppColors.colorMist,
                modifier = Modifier
                    .weight(weight = 1f)
                    .fillMaxHeight(),
                onClick = {
                    dismissRequest.value = true
                }
            )
            // Confirm runs the caller's action first, in the same click, and then asks the dialog
            // to close.
            Button(
                text = stringResource(StringIds.string.dialog_replay_button),
                textColor = AppColors.colorMist,
                backgroundColor = AppColors.colorSunset,
                modifier = Modifier
                    .weight(weight = 1f)
                    .fillMaxHeight(),
                onClick = {
                    onConfirmClick.invoke()
                    dismissRequest.value = true
                }
            )
        }
        // Adds bottom space equal to the gap above the buttons.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.pin_dialog_margin)))
    }
}

/** Rounded button of the confirm dialog: its text centred on a filled background. */
@Composable
private fun Button(text: String, textColor: Color, backgroundColor: Color, modifier: Modifier, onClick: () -> Unit) {
    // The clip comes before the background, so the fill follows the CircleShape, which gives a
    // wide box semicircular ends.
    Box(
        modifier = modifier.clip(CircleShape).background(backgroundColor).clickableItem(onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = textColor, maxLines = 1)
    }
}
