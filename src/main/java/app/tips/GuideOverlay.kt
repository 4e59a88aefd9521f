/*
 * Shows a full-screen dimming layer driven by a caller-owned MutableState: the caller sets it true
 * to show the guide, and the overlay writes it back to false itself on a tap.
 */
package app.tips

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnelia.mandalacolor.R

/**
 * First-play guide of the colouring page: a dimmed layer over the canvas with the tap hint icon.
 * Any tap closes it (visible false) and then runs onDismiss.
 */
@Composable
fun GuideOverlay(visible: MutableState<Boolean>, onDismiss: () -> Unit) {
    // While visible is false and the fade-out has ended, the layer leaves composition and catches
    // no taps.
    AnimatedVisibility(visible = visible.value, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x99000000))
                .clickable {
                    // Cleared before the callback, so onDismiss already sees the guide closed and
                    // the exit fade starts.
                    visible.value = false
                    onDismiss()
                },
            contentAlignment = Alignment.Center,
        ) {
            // Decorative icon, so no content description.
            Image(
                painter = painterResource(R.drawable.icon_color_tips),
                contentDescription = null,
                modifier = Modifier.size(96.dp),
            )
        }
    }
}
