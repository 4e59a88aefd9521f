/*
 * Draws a circular countdown made of a full track ring, a progress arc that shrinks linearly to
 * zero, and the remaining seconds as text. Progress lives in an Animatable that restarts from
 * remaining/total whenever the seconds change or the progress flag turns true. A lifecycle
 * observer clears that flag and stops the Animatable when the owner stops, then sets it again on
 * start, which pauses and resumes the ring. The last animated value is saved, so the ring never
 * grows back past it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.defaultFontSize
import kotlinx.coroutines.CoroutineScope

@Composable
fun RewardedCountdownTimer(
    progressColor: Color,
    textColor: Color,
    modifier: Modifier,
    strokeWidth: Dp = 7.dp,
    size: Dp,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    totalSeconds: UInt,
    remainingSeconds: UInt
) {

    //region Observers and Utils
    val onTimerFinish: () -> Unit = {}
    // Keyed on the lifecycle owner, so a new owner starts with progress enabled; the observer
    // registered below writes this flag.
    val shouldProgress = remember (lifecycleOwner) { mutableStateOf(true) }
    //endregion

    //region Rendering Logic (Animation and Rendering)
    val progressPercentage = rememberSaveable { mutableStateOf(1f) }
    // Fraction of time left, capped by the last saved value: 5 of 10 seconds gives 0.5, but if the
    // ring had already shown 0.4 it stays at 0.4.
    val targetProgress = (remainingSeconds.toFloat() / totalSeconds.toFloat()).coerceAtMost(progressPercentage.value)
    // Created once with the first target; later targets reach it only through snapTo in the effect
    // below.
    val animatedProgress = remember {
        Animatable(targetProgress) }

    // Update the current progress
    progressPercentage.value = animatedProgress.value

    // Relaunches when the flag flips or the seconds change; with the flag false the new run does
    // nothing, so the ring stays where stop() left it.
    LaunchedEffect(shouldProgress.value, remainingSeconds) {
        if (shouldProgress.value) {
            animatedProgress.snapTo(targetProgress)
            // Runs linearly over the remaining time; for example, 5 seconds left animates to 0
            // across 5000 ms.
            animatedProgress.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = remainingSeconds.toInt() * 1000, easing = LinearEasing)
            )
        }
    }

    LaunchedEffect(remainingSeconds) {
        if (remainingSeconds == 0u) {
            onTimerFinish()
        }
    }

    // Pauses the countdown while the lifecycle owner is stopped
    DisposableEffect(lifecycleOwner) {
        // The progress flag is passed as the observer's visibility state, which links lifecycle
        // stop and start to the animation effect above.
        val observer = TimerLifecycleObserver(coroutineScope, animatedProgress, shouldProgress)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(20))
            .background(Color.Black.copy(alpha = 0.9f), CircleShape)
            .semantics {
            contentDescription = "timer_container"
        }
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Full ring in the text colour serves as the track, starting at the top (-90 degrees).
            drawArc(
                color = textColor,
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = strokeWidth.toPx())
            )
            // Progress arc is drawn clockwise from the top; a progress of 0.25 sweeps 90 degrees.
            drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = 360f * animatedProgress.value,
                useCenter = false,
                style = Stroke(width = strokeWidth.toPx())
            )
        }
        Text(
            text = remainingSeconds.toString(),
            modifier = Modifier.semantics {
                contentDescription = "countdown_timer_text"
            },
            color = textColor,
            fontSize = defaultFontSize,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
    }

}
//endregion
