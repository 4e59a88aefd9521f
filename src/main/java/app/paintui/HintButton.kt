/*
 * Places the hint button by an offset computed at placement time rather than by layout
 * constraints. The full-size outer Box is an overlay. The button's top is the palette top, or the
 * canvas bottom, minus the button's height, a margin and the zoom icon's space. The corner badge
 * reads totalHints from the same UiState.
 */
package app.paintui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnelia.mandalacolor.R
import ui.events.UiState
import kotlin.math.roundToInt

/**
 * The hint button of the colouring page: right edge, just above the colour group palette (or the
 * canvas bottom while the palette is not measured), with the number of hints left on a badge. While
 * the canvas is zoomed it stands above the bottom panel's zoom-back icon (app/colorgame/ZoomOverlay.kt),
 * which takes that corner.
 */
@Composable
fun HintButton(
    uiState: State<UiState>,
    paletteTop: () -> Float,
    canvasBounds: () -> Rect,
    onClick: () -> Unit,
) {
    val density = LocalDensity.current
    val buttonSize = 56.dp
    val margin = 12.dp
    // When enabled is set, the zoom icon's size plus its bottom margin is added to the lift so the
    // button stays clear of the icon; otherwise nothing is added.
    val zoomIcon = if (uiState.value.enabled) dimensionResource(R.dimen.color_zoom_size) + dimensionResource(R.dimen.color_zoom_bottom) else 0.dp
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset {
                    // A palette top of zero or less means the palette has not been measured yet,
                    // so the canvas bottom is used instead.
                    val top = paletteTop().takeIf { it > 0f } ?: canvasBounds().bottom
                    // Example: 56 + 12 + 0 dp = 68 dp, which is 136 px at density 2; with the
                    // palette top at 1000 px, the button's top lands at 864 px.
                    val y = top - with(density) { (buttonSize + margin + zoomIcon).toPx() }
                    // The value is clamped so that a small top never pushes the button above the
                    // overlay. Because this lambda runs at placement, a moving palette shifts the
                    // button without recomposition.
                    IntOffset(0, y.roundToInt().coerceAtLeast(0))
                }
                .padding(end = 16.dp)
                .size(buttonSize)
                .clickable(onClick = onClick),
        ) {
            Image(
                painter = painterResource(R.drawable.icon_color_tips),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(20.dp)
                    .background(color = Color(0xFFE74B4B), shape = CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = uiState.value.totalHints.toString(), color = Color.White, fontSize = 11.sp)
            }
        }
    }
}
