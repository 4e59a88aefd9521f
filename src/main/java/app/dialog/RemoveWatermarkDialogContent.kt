/*
 * Fills a dialog box with a title and body text at its top end and an action button pinned to its
 * bottom centre. Pressing the button closes the dialog through the shared showDialog state and
 * then calls onRemove, so the caller owns both the dialog's visibility and the follow-up action.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.melnelia.mandalacolor.R
import app.paint.ui.IndexedButtonDefault
import app.theme.AppTypography

/**
 * Must be called inside a BoxScope, because both children position themselves with Modifier.align
 * against the enclosing box, whose size and background come from the caller.
 */
@Composable
fun BoxScope.RemoveWatermarkDialogContent(
    showDialog: MutableState<Boolean>,
    onRemove: () -> Unit,
) {
    run {
        // Aligned to TopEnd of the box, with the title and body centred horizontally within the
        // column's own width.
        Column(
            modifier = Modifier.align(Alignment.TopEnd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.dialog_remove_watermark_title),
                style = AppTypography.dialogTitleStyle
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.color_dialog_exit_title_margin)))
            Text(
                text = stringResource(R.string.dialog_remove_watermark_content),
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.remove_watermark_dialog_label_margin)
                ),
                textAlign = TextAlign.Center,
                style = AppTypography.labelStyle
            )
        }
        // Declared after the column, so it draws above it wherever the two overlap. The click sets
        // showDialog to false before onRemove runs, so the dialog is already closing when the
        // callback starts.
        IndexedButtonDefault(
            index = R.string.dialog_remove_watermark_watch,
            onClick = { showDialog.value = false; onRemove() },
            modifier = Modifier
                .semantics { role = Role.Button }
                .align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(R.dimen.remove_watermark_dialog_button_bottom))
                .size(
                    dimensionResource(R.dimen.color_dialog_exit_button_width),
                    dimensionResource(R.dimen.color_dialog_exit_button_height)
                ),
            animationDuration = 500L
        )
    }
}
