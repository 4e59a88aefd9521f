/*
 * Draws a bar of three icon-and-label buttons for share, save and replay. bottomBar lays them out
 * in a row and hands each one its own click callback and a Button semantics role. Each
 * bottomButton keeps a remembered press state fed by raw pointer events. That state drives an
 * animated scale that shrinks the icon while a finger is down. The label's size is read in pixels
 * from a dimension resource through the app context and converted to sp with the current density.
 */
package app.dialog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.mandalacolor.R
import app.compose.clickable.noRippleClickable
import privacy.consent.AppContextHolder.appContext
import androidx.compose.ui.res.painterResource
import selnoVio.PressState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import app.theme.AppColors
import app.theme.AppTypography

@Composable
fun bottomButton(
    iconRes: Int,
    textRes: Int,
    onClickItem: () -> Unit,
    modifier: Modifier
) {
    // Press state for scale animation
    val pressState = remember { mutableStateOf(PressState.Idle) }
    
    // Animate scale based on press state
    val scale by animateFloatAsState(
        targetValue = if (pressState.value == PressState.Pressed) 0.7f else 1.0f,
        label = ""
    )
    
    // pointerInput is keyed on pressState.value, so each change of press state cancels and
    // restarts the listening coroutine.
    Column(
        modifier = modifier
            .width(dimensionResource(R.dimen.completed_bottom_button_width))
            .noRippleClickable(onClick = { onClickItem() })
            .pointerInput(pressState.value) {
                awaitPointerEventScope {
                    // Mirror the pointer's pressed state into pressState
                    while (true) {
                        // The event is only read and never consumed, so clickable handling in the
                        // chain can still act on the same gesture.
                        val event = awaitPointerEvent()
                        // Any pointer still down counts as a press; the final up event has no
                        // pressed change, so the state returns to Idle.
                        pressState.value =
                            if (event.changes.any { it.pressed }) PressState.Pressed else PressState.Idle
                    }
                }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Scale the icon with graphicsLayer
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.completed_bottom_button_size))
                .graphicsLayer {
                    // Scaling happens in the graphics layer, so the icon draws between 1.0 and 0.7
                    // of its size while its layout slot stays fixed.
                    scaleX = scale
                    scaleY = scale
                }
        )
        
        // Text size in pixels, 0 when the resource can't be read
        val completedBottomButtonTextSize = R.dimen.completed_bottom_button_text_size
        val dimensionPixelSize = if (completedBottomButtonTextSize != 0) {
            try {
                // getDimensionPixelSize returns a whole pixel count for the current screen
                // density.
                appContext.resources.getDimensionPixelSize(completedBottomButtonTextSize)
            } catch (e: Throwable) {
                // Any failure in the lookup, not just a missing resource, falls back to 0, which
                // later becomes a 0.sp font size.
                0
            }
        } else {
            0
        }
        
        // The colour value is reinterpreted as the packed bits of a Compose Color, not as an ARGB
        // int.
        Text(
            stringResource(textRes),
            style = TextStyle(
                color = Color(AppColors.colorNavInactive.toULong()),
                fontSize = with(LocalDensity.current) { dimensionPixelSize.toSp() },
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.rubikFontFamily
            )
        )
    }
}


@Composable
fun bottomBar(
    modifier: Modifier,
    onClickShare: ()-> Unit,
    onClickSave: ()-> Unit,
    onClickReplay: ()-> Unit,
) {
    // Positional arguments are the horizontal arrangement and vertical alignment; SpaceEvenly
    // shares leftover width on top of the fixed spacers.
    Row(modifier, Arrangement.SpaceEvenly, Alignment.CenterVertically) {
        // mergeDescendants = false keeps the icon and text as separate semantics nodes under the
        // button role.
        bottomButton(
            R.drawable.icon_share,
            R.string.complete_share,
            onClickShare,
            Modifier.semantics(mergeDescendants = false) { role = Role.Button }
        )
        // The same margin resource separates both pairs of buttons, so the gaps match.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.completed_bottom_button_margin)))
        bottomButton(
            R.drawable.icon_save,
            R.string.complete_save,
            onClickSave,
            Modifier.semantics(mergeDescendants = false) { role = Role.Button }
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.completed_bottom_button_margin)))
        bottomButton(
            R.drawable.icon_replay,
            R.string.complete_replay,
            onClickReplay,
            Modifier.semantics(mergeDescendants = false) { role = Role.Button }
        )
    }
}
