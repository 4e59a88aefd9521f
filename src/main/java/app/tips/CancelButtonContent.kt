/*
 * Renders the cancel label as bold, warm-gray text with a button role and passes taps on it to
 * onClick. Because it extends AnimatedVisibilityScope, it can read that scope's transition and
 * gate the click on it.
 */
package app.tips

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnelia.mandalacolor.R
import app.theme.ColorPaletteHolder.AppColors
import app.theme.AppTypography
import app.ui.treasureClickable

@Composable
internal fun AnimatedVisibilityScope.CancelButtonContent(
    onClick: () -> Unit,
) {
    val cancelText = stringResource(R.string.dialog_color_cancel)
    val rubikFont = AppTypography.rubikFontFamily
    // Font size takes the dimension resource's number and reuses it as sp, so a 16dp dimension
    // yields 16sp text that also follows the user's font scale.
    val cancelStyle = TextStyle(
        color = AppColors.colorWarmGray,
        fontSize = dimensionResource(R.dimen.gift_dialog_cancel_text_size).value.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = rubikFont,
    )
    val cancelSemantics = Modifier
        .semantics { role = Role.Button }

    // Clicks only count once the enter animation has finished
    val cancelEnabled = transition.currentState == EnterExitState.Visible
    val cancelClickable = cancelSemantics
        .treasureClickable(enabled = cancelEnabled) { onClick() }
    Text(
        text = cancelText,
        modifier = cancelClickable,
        style = cancelStyle,
    )
}
