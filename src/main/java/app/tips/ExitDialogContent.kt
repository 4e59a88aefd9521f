/*
 * Draws the exit dialog's contents inside a Box: a centred title and label, an exit button, and a
 * tips bar that shows the current progress, each placed with BoxScope alignment. The button's
 * click handler is a remembered FlagSetterAction built from the caller's dismissState and
 * onExitClick. progressProvider is read while the tips bar composes, to build the percentage text.
 * The class keeps no state of its own, and an instance is used by calling it inside a Box content
 * lambda.
 */
package app.tips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache3.AppResources
import app.cache3.StringResources
import app.dialog.FlagSetterAction
import app.paint.ui.IndexedButtonDefault
import app.theme.ColorPaletteHolder
import units.dpToSp

/**
 * Holds the dialog body's inputs: dismissState and onExitClick go only to the button's click
 * action, and progressProvider goes only to the tips text.
 */
class ExitDialogContent(
    private val dismissState: MutableState<Boolean>,
    private val onExitClick: () -> Unit,
    private val progressProvider: () -> Float
) {
    /**
     * Declared as a BoxScope extension operator, so callers write the instance as a call inside a
     * Box; that receiver is what makes Modifier.align available to place the blocks below.
     */
    @Composable
    operator fun BoxScope.invoke() {
        // Title and label are stacked in one Column centred in the Box, so they stay together
        // whatever the Box's size.
        Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(StringResources.dialog_color_title),
                modifier = Modifier.semantics { heading() },
                style = ColorPaletteHolder.AppTypography.dialogTitleStyle
            )
            Spacer(Modifier.height(dimensionResource(AppResources.color_dialog_exit_title_margin)))
            Text(
                text = stringResource(StringResources.dialog_color_label),
                style = ColorPaletteHolder.AppTypography.labelStyle
            )
        }

        // In the Row below, tipsPadding is applied after background, so it insets the text inside
        // the rounded shape. The earlier bottom padding is applied before background, so it lifts
        // the whole bar from the Box edge.
        val tipsHeight = dimensionResource(AppResources.color_dialog_exit_tips_height)
        val tipsPadding = dimensionResource(AppResources.color_dialog_exit_tips_padding)

        // The button and the tips bar both align to BottomCenter and are kept apart only by their
        // own bottom-padding dimensions. The Row is declared later, so where the two overlap it
        // draws above the button.
        IndexedButtonDefault(
            modifier = Modifier
                .semantics { role = Role.Button }
                .align(Alignment.BottomCenter)
                .padding(
                    bottom = dimensionResource(AppResources.color_dialog_exit_button_margin)
                )
                .size(
                    width = dimensionResource(AppResources.color_dialog_exit_button_width),
                    height = dimensionResource(AppResources.color_dialog_exit_button_height)
                ),
            index = StringResources.dialog_color_exit,
            animationDuration = 500L,
            onClick = remember(dismissState, onExitClick) {
                // Keyed on both inputs, this action object survives recomposition and is rebuilt
                // only when dismissState or onExitClick changes; a new onExitClick lambda passed
                // on each recomposition would rebuild it every time.
                FlagSetterAction(dismissState, onExitClick, 1)
            }
        )

        // Tips bar: "<first> NN% <last>" with the progress highlighted
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(AppResources.color_dialog_exit_tips_bottom))
                .height(tipsHeight)
                .fillMaxWidth()
                .background(
                    color = Color(0xFFFFE8AA),
                    shape = RoundedCornerShape(dimensionResource(AppResources.color_dialog_exit_tips_round))
                )
                .padding(horizontal = tipsPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One base style takes its size from a dimension resource passed through dpToSp; each
            // Text below copies it and overrides only the colour.
            val textStyle = TextStyle(
                fontSize = dpToSp(dimensionResource(AppResources.color_dialog_exit_tips_text_size)),
                fontWeight = FontWeight.Medium,
                fontFamily = ColorPaletteHolder.AppTypography.rubikFontFamily
            )
            Text(text = stringResource(StringResources.dialog_color_tips_first),
                style = textStyle.copy(color = ColorPaletteHolder.AppColors.colorNavMuted)
            )
            // "%.0f" rounds to a whole number using the default locale, so 42.6f becomes "43" and
            // the text reads "43%".
            Text(text = "${String.format("%.0f", progressProvider())}%",
                style = textStyle.copy(color = Color(0xFFFFAA55))
            )
            Text(text = stringResource(StringResources.dialog_color_tips_last),
                style = textStyle.copy(color = ColorPaletteHolder.AppColors.colorNavMuted)
            )
        }
    }
}
