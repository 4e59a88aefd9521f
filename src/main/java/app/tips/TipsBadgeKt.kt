/*
 * Shows a tips badge that pops up over a darkening full-screen overlay and then flies to a given
 * point. AnimatedTips runs one coroutine over several Animatable values: it dims the backdrop,
 * grows the badge, hides the number, then moves and shrinks the badge toward tipsPosition while
 * fading it out. Clearing the shared visibleState at the end makes AnimatedTips return early and
 * leave composition.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.paint.ui.TimedAction
import app.paint.ui.ResourcePainters.painterForResource as painterForDrawable
import app.cache3.AppResources as DimenIds
import app.cache3.DrawableResources
import app.theme.ColorPaletteHolder
import app.compose.clickable.noRippleClickable
import units.dpToSp
import kotlinx.coroutines.launch

@Composable
internal fun TipsNumberBadge(
    requestId: Int,
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    // Eases the number circle's alpha between 0 and 1 over 300 ms whenever visible flips, so
    // hiding it fades out rather than vanishing.
    val receivedAlpha =
        animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = tween(300, easing = FastOutSlowInEasing),
            label = "",
        )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterForDrawable(DrawableResources.icon_tips_big),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        // The alpha is read inside graphicsLayer, so the fade only redraws this circle and does
        // not relayout it.
        Box(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(DimenIds.color_tips_big_num_top),
                        end = dimensionResource(DimenIds.color_tips_big_num_end),
                    ).size(dimensionResource(DimenIds.color_tips_big_num_size))
                    .graphicsLayer { alpha = receivedAlpha.value },
            contentAlignment = Alignment.Center,
        ) {
            Spacer(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(color = Color(0xFFE74B4B), shape = CircleShape),
            )
            // Adds a plus sign before requestId, so 3 shows as "+3".
            Text(
                text = "+$requestId",
                style =
                    TextStyle(
                        color = ColorPaletteHolder.AppColors.colorWhite,
                        fontSize = dpToSp(dimensionResource(DimenIds.color_tips_big_num_text_size)),
                        fontWeight = FontWeight.Medium,
                        fontFamily = ColorPaletteHolder.AppTypography.rubikFontFamily,
                    ),
            )
        }
    }
}

@Composable
fun AnimatedTips(
    animatedState: TimedAction,
    tipsPosition: () -> Offset,
    modifier: Modifier = Modifier,
) {
    // Nothing is composed while the shared flag is false.
    if (!animatedState.visibleState.value) return

    val position =
        remember {
            mutableStateOf(Offset.Zero)
        }
    val visible = remember { mutableStateOf(true) }
    val boxw = dimensionResource(DimenIds.color_tips_big_size)
    val boxh = dimensionResource(DimenIds.color_tips_big_size)
    val iconSize = dimensionResource(DimenIds.color_icon_size)

    val animScale = remember { Animatable(0f) }
    val offsetChanged = remember { Animatable(0f) }

    val translationY = remember { Animatable(0f) }
    val animWidth = remember { Animatable(0f) }
    val animRadius = remember { Animatable(0f) }

    // Runs once when composition begins. The steps run in order unless launched: the backdrop
    // dims, the badge grows to full size, then the number is hidden.
    LaunchedEffect(Unit) {
        animRadius.animateTo(1f)
        animScale.animateTo(1f)
        visible.value = false
        // This is read only after the first two animations have spent frames, so
        // onGloballyPositioned has replaced Offset.Zero with the real root position.
        val start = position.value
        val target = tipsPosition()
        // Both shifts run as child coroutines alongside the shrink below. The later steps wait
        // only for the shrink, not for these.
        launch { offsetChanged.animateTo(target.x - start.x) }
        launch { translationY.animateTo(target.y - start.y) }
        // Dividing the two Dp values gives a plain ratio. For example, a 24 dp icon over a 96 dp
        // box scales to 0.25.
        animScale.animateTo(iconSize / boxh)
        animWidth.animateTo(1f)
        animRadius.animateTo(0f)
        // Clearing the flag triggers the early return above, which removes the overlay and cancels
        // this effect.
        animatedState.visibleState.value = false
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .drawBehind { drawRect(Color.Black, alpha = animRadius.value) }
                .noRippleClickable {},
        contentAlignment = Alignment.Center,
    ) {
        TipsNumberBadge(
            requestId = animatedState.requestId,
            visible = visible.value,
            modifier =
                modifier
                    .onGloballyPositioned {
                        // This sits before the graphics layer in the chain, so it records the
                        // badge's laid-out spot, which is where the flight starts.
                        position.value = it.positionInRoot()
                    }.size(boxw)
                    .graphicsLayer {
                        translationX = offsetChanged.value
                        this.translationY = translationY.value
                        scaleX = animScale.value
                        scaleY = animScale.value
                        // animWidth rising from 0 to 1 fades the whole badge out after the shrink.
                        alpha = 1f - animWidth.value
                    },
        )
    }
}
