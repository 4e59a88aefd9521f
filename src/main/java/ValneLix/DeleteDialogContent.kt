/*
 * Builds the body of the delete confirmation: a close icon pinned to the box's top end, over a
 * centered column of title, message and a fixed-size confirm button separated by
 * dimension-resource spacers. The MutableState it receives is the dialog's own visibility flag.
 * The confirm action writes true into it after running the caller's callback, and the close icon
 * hands the same flag to a StateProbe. The title and button get their semantics from functions
 * returned by SemanticsSetter.
 */
package ValneLix

import com.melnelia.mandalacolor.R

import app.colordetail2.StateReducer as SemanticsSetter
import app.dialog.StateProbe
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource as iconPainter
import app.paint.ui.IndexedButtonDefault
import app.compose.clickable.ClickModifiers
import app.theme.ColorPaletteHolder.AppColors
import app.theme.AppTypography
import units.dpToSp

// Close icon in the top end corner, then title, message and confirm button stacked in a column.
fun DeleteDialogContent(
    showDialog: MutableState<Boolean>,
    onConfirmClick: () -> Unit,
): @Composable () -> Unit = {
    Box {
        // Remembered without keys, so the probe keeps the first state instance for as long as this
        // content stays in composition.
        val function = remember { StateProbe(showDialog, 19) }
        // The icon is composed before the Column, so the Box draws it beneath the Column.
        // Unspecified tint keeps the drawable's own colors, and a null contentDescription gives it
        // no spoken label.
        Icon(
            painter = iconPainter(R.drawable.icon_close),
            tint = Color.Unspecified,
            contentDescription = null,
            modifier = ClickModifiers.clickable(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(dimensionResource(R.dimen.delete_dialog_icon_margin))
                    .size(
                        dimensionResource(R.dimen.delete_dialog_icon_size)
                    ),
                { function() },
            )
        )
        // Because the Column fills the full width, CenterHorizontally centers each child against
        // the dialog width rather than against the widest child.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_title_top)))
            // Semantics are applied without merging descendants, by calling the function
            // SemanticsSetter(24) returns on the semantics receiver.
            Text(
                text = stringResource(R.string.dialog_delete_title),
                style = TextStyle(
                    color = AppColors.colorWhite,
                    fontSize = dpToSp(dimensionResource(R.dimen.dp_24)),
                    fontFamily = AppTypography.rubikFontFamily,
                    fontWeight = FontWeight.Bold,
                ),
                modifier = Modifier.semantics(mergeDescendants = false, properties = { SemanticsSetter(24)(this) })
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_title_bottom)))
            // Warm gray at normal weight sets the message apart from the bold white title above
            // it.
            Text(
                modifier = Modifier,
                text = stringResource(R.string.dialog_delete_content),
                style = TextStyle(
                    color = AppColors.colorWarmGray,
                    fontSize = dpToSp(dimensionResource(R.dimen.dp_16)),
                    fontFamily = AppTypography.rubikFontFamily,
                    fontWeight = FontWeight.Normal,
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_content_bottom)))
            // Semantics comes before size in the chain, so the semantics node wraps the fixed-size
            // button.
            val buttonModifier = Modifier
                .semantics(mergeDescendants = false, properties = { SemanticsSetter(25)(this) })
                .size(
                    width = dimensionResource(R.dimen.delete_dialog_button_width),
                    height = dimensionResource(R.dimen.delete_dialog_button_height)
                )
            // Keyed on onConfirmClick, so a new caller callback replaces the action. The callback
            // runs first, and only then is the flag set true, which in ConfirmDeleteDialog hides
            // the window.
            val confirmAction = remember(onConfirmClick) { { onConfirmClick(); showDialog.value = true } }
            IndexedButtonDefault(
                R.string.dialog_delete_button,
                confirmAction,
                buttonModifier,
                500L
            )
            // The bottom spacer keeps a gap between the button and the edge of the rounded
            // background.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.delete_dialog_button_bottom)))
        }
    }
}
