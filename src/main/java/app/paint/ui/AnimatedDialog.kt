/*
 * Shows content as a full-screen modal over an animated scrim, with enter and exit animations
 * chosen by the ordinal of properties.direction, which also picks the content's alignment. Two
 * remembered flags drive it: lastVisible, read by the scrim fade and AnimatedVisibility, and
 * dialogClosing, which stops the post-composition reveal once closing has begun. Closing starts
 * when initialVisible turns false, on a scrim tap or on Back; each path sets lastVisible to false,
 * and onDismiss is called after the scrim has faded out.
 */
package app.paint.ui

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput

/**
 * visible is read only once, inside remember, to seed lastVisible, so later changes to it have no
 * effect.
 */
@SuppressLint("ComposableNaming")
@Composable
fun AnimatedDialog(
    visible: Boolean,
    initialVisible : Boolean,
    properties: WindowProperties,
    modifier: Modifier,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {

    val dialogClosing = remember { mutableStateOf(false) }

    // Starting as the opposite of visible means that with visible true the first composition lays
    // the content out hidden and reveal then flips it to true, so AnimatedVisibility sees a change
    // to animate.
    val lastVisible = remember { mutableStateOf(!visible) }

    // Reruns only when initialVisible changes, and a change to true does nothing, so this cannot
    // reopen the dialog.
    LaunchedEffect(initialVisible){
        if (!initialVisible) {
            lastVisible.value = false
            dialogClosing.value = true
        }

    }

    val dismiss = remember {
        {
        // Set before hiding because the SideEffect runs reveal after every composition and would
        // otherwise set lastVisible back to true on the recomposition this causes.
        dialogClosing.value = true
        lastVisible.value = false
        }
    }

    // shows the dialog once composed, unless it is already closing
    val reveal = remember {
        {
            if (!dialogClosing.value) {
                lastVisible.value = true
            }
        }
    }

    SideEffect(reveal)

    // the cases follow the declaration order of the direction's constants
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = when (properties.direction.ordinal) {
            0, 1 -> Alignment.Center
            2 -> Alignment.TopCenter
            3 -> Alignment.CenterStart
            4 -> Alignment.CenterEnd
            else -> Alignment.BottomCenter
        }
    ) {

        // The scrim starts transparent and, when the target changes mid-fade, animates on from its
        // current color.
        val dimColor = remember { Animatable(Color.Transparent) }

        // fades the scrim in or out; onDismiss runs once it has faded out
        LaunchedEffect(lastVisible.value) {
            // A change of lastVisible before the fade finishes cancels this coroutine, so an
            // interrupted fade-out never reaches onDismiss.
            if (lastVisible.value) {
                dimColor.animateTo(
                    Color.Black.copy(alpha = 0.6f),
                    tween(durationMillis = properties.animationDuration)
                )
            } else {
                dimColor.animateTo(
                    Color.Transparent,
                    tween(durationMillis = properties.animationDuration)
                )
                onDismiss()
            }
        }

        // Box stacks later children on top, so this scrim lies under the content and fills the
        // whole Box, unaffected by the inset padding given to the content.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    drawContent()
                    drawRect(color = dimColor.value)
                }
                .then(

                    if (properties.dismissOnClickOutside) {
                        // Keyed on Unit, so the tap detector is installed once and not restarted
                        // on recomposition, which holds up because dismiss is a remembered lambda.
                        Modifier.pointerInput(Unit) {
                            detectTapGestures(onTap = { dismiss() })
                        }
                    } else {
                        Modifier
                    }


                )

        )

        // Inset padding goes after the caller's modifier, so it sits inside whatever size or
        // padding the caller set.
        var contentModifier = modifier

        if (!properties.skipNavigationBarsPadding) {


            contentModifier = contentModifier.navigationBarsPadding()
        }

        if (!properties.skipStatusBarsPadding) {


            contentModifier = contentModifier.statusBarsPadding()
        }


        AnimatedVisibility(
            visible = lastVisible.value,

            enter = when (properties.direction.ordinal) {
                0 -> scaleIn(
                    animationSpec = tween(durationMillis = properties.animationDuration),
                    initialScale = 0.2f
                )

                1 -> fadeIn(animationSpec = tween(durationMillis = properties.animationDuration))

                // Offsets are in pixels of the content's own height: content 300 px tall starts at
                // y = -300, just above its TopCenter slot, and slides to 0.
                2 -> slideInVertically(
                    animationSpec = tween(durationMillis = properties.animationDuration),
                    initialOffsetY = { fullHeight -> -fullHeight }
                )

                3 -> slideInHorizontally(
                    animationSpec = tween(durationMillis = properties.animationDuration),
                    initialOffsetX = { fullWidth -> -fullWidth }
                )

                4 -> slideInHorizontally(
                    animationSpec = tween(durationMillis = properties.animationDuration),
                    initialOffsetX = { fullWidth -> fullWidth }
                )

                else -> slideInVertically(
                    animationSpec = tween(durationMillis = properties.animationDuration),
                    initialOffsetY = { fullHeight -> fullHeight }
                )
            },
            exit = when (properties.direction.ordinal) {
                // Each case except else fades while leaving; the else branch only slides down.
                0 -> fadeOut(animationSpec = tween(durationMillis = properties.animationDuration)) + scaleOut(
                    animationSpec = tween(durationMillis = properties.animationDuration)
                )

                1 -> fadeOut(animationSpec = tween(durationMillis = properties.animationDuration))

                2 -> fadeOut(animationSpec = tween(durationMillis = properties.animationDuration)) + slideOutVertically(
                    animationSpec = tween(durationMillis = properties.animationDuration),
                    targetOffsetY = { fullHeight -> -fullHeight }
                )

                3 -> fadeOut(animationSpec = tween(durationMillis = properties.animationDuration)) + slideOutHorizontally(
                    animationSpec = tween(durationMillis = properties.animationDuration),
                    targetOffsetX = { fullWidth -> -fullWidth }
                )

                4 -> fadeOut(animationSpec = tween(durationMillis = properties.animationDuration)) + slideOutHorizontally(
                    animationSpec = tween(durationMillis = properties.animationDuration),
                    targetOffsetX = { fullWidth -> fullWidth }
                )

                else -> slideOutVertically(
                    animationSpec = tween(durationMillis = properties.animationDuration),
                    targetOffsetY = { fullHeight -> fullHeight }
                )
            }
        ) {

            Box(modifier = contentModifier) {
                content()
            }


        }

        // intercept Back button
        BackHandler(properties.dismissOnBackPress, onBack = dismiss)


    }
}
