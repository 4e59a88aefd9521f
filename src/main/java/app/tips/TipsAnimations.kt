/*
 * Shows a tappable tip badge that slides in from the left while a boolean state is true, pulses in
 * size and is ringed by an arc that fills over a remotely configured countdown, then starts again.
 * AnimatedTipVisibility drives the entry and exit from the given MutableState and hosts
 * TipsAnimationContent. TipsAnimationContent runs one infinite transition with two animations: the
 * progress value goes to AnimatedProgressIndicator and the scale value goes to a graphics layer.
 * Tapping anywhere in the outer box calls the supplied callback.
 */
package app.tips

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.cache3.AppResources
import app.config.RemoteConfigManager
import app.cache3.DrawableResources
import app.compose.clickable.noRippleClickable
import app.theme.ColorPaletteHolder

/**
 * Progress is passed as a lambda that reads state.value, so the ring follows the animation on
 * every frame. It fills its parent, so in TipsAnimationContent it takes the size of the scaled
 * badge and pulses with it.
 */
@Composable
fun AnimatedProgressIndicator(state: State<Float>, modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        progress = { state.value },
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFFFFAA55),
        strokeWidth = dimensionResource(AppResources.tips_anim_progress_stroke_width),
        trackColor = Color(0xFFD6D6D6),
        strokeCap = StrokeCap.Butt,
        gapSize = 0.dp
    )
}

@Composable
fun AnimatedTipVisibility(showAnim: MutableState<Boolean>, onItemClick: () -> Unit) {
    // The offset lambda returns minus the full width, so the content enters from fully off the
    // left edge and leaves the same way, over 500 ms each.
    val enterAnim = slideInHorizontally(animationSpec = tween(durationMillis = 500)) { -it }
    val exitAnim = slideOutHorizontally(animationSpec = tween(durationMillis = 500)) { -it }
    AnimatedVisibility(
        visible = showAnim.value,
        modifier = Modifier.padding(
            start = dimensionResource(AppResources.tips_anim_start),
            top = dimensionResource(AppResources.tips_anim_top)
        ),
        enter = enterAnim,
        exit = exitAnim
    ) {
        // The content is in composition only while visible or sliding out, so its infinite
        // transition starts again from zero each time the badge reappears.
        TipsAnimationContent(onItemClick)
    }
}

@Composable
fun TipsAnimationContent(onClick: () -> Unit) {
    // countdown duration converted to milliseconds
    val countTime =
        (RemoteConfigManager.tipsCountdownTime * 1000L).toInt()
    // Both animations share this transition and begin when the content enters composition.
    val infiniteTransition = rememberInfiniteTransition("")
    // The progress climbs linearly from 0 to 1 and then jumps back to 0. With a 5000 ms countdown,
    // the value is 0.5 at 2500 ms, which draws half the ring.
    val animatedProgress = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = countTime, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        ""
    )
    // Reverse mode goes from 1 to 1.2 in 500 ms and then back again, so one full pulse takes one
    // second.
    val animatedScale = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        ""
    )
    // The outer box has a fixed size and takes the click, so taps on the margin around the pulsing
    // badge also call onClick.
    Box(
        modifier = Modifier
            .semantics(false) { }
            .size(dimensionResource(AppResources.tips_anim_box_size))
            .noRippleClickable { onClick() }
    ) {
        // The scale is read inside graphicsLayer, so it changes how the badge is drawn but not its
        // layout size. At 1.2 the badge can draw past tips_anim_size without moving its
        // neighbours.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(dimensionResource(AppResources.tips_anim_size))
                .graphicsLayer {
                    scaleX = animatedScale.value
                    scaleY = animatedScale.value
                }
        ) {
            // The padding equals the ring's stroke width, so the icons stay inside the ring rather
            // than under it.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .background(ColorPaletteHolder.AppColors.colorWhite, CircleShape)
                    .padding(dimensionResource(AppResources.tips_anim_progress_stroke_width))
            ) {
                // The three images are decorative, with null descriptions. They stack as a centred
                // icon, a bottom-start badge and a bottom-end badge.
                Image(
                    painter = painterResource(DrawableResources.icon_tips),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(AppResources.tips_anim_tip_size)),
                    contentScale = ContentScale.Fit
                )
                Image(
                    painter = painterResource(DrawableResources.icon_tips_video),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = dimensionResource(AppResources.tips_anim_progress_video_start),
                            bottom = dimensionResource(AppResources.tips_anim_progress_video_bottom)
                        )
                        .size(
                            width = dimensionResource(AppResources.tips_anim_progress_video_width),
                            height = dimensionResource(AppResources.tips_anim_progress_video_height)
                        )
                )
                Image(
                    painter = painterResource(DrawableResources.icon_tip_x2),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            end = dimensionResource(AppResources.tips_anim_tip_num_end),
                            bottom = dimensionResource(AppResources.tips_anim_tip_num_bottom)
                        )
                        .size(
                            width = dimensionResource(AppResources.tips_anim_tip_num_width),
                            height = dimensionResource(AppResources.tips_anim_tip_num_height)
                        )
                )
            }
            // The ring is declared after the white circle, so it draws on top of it. Because it
            // sits inside the scaled box, it grows and shrinks with the badge.
            AnimatedProgressIndicator(animatedProgress)
        }
    }
}
