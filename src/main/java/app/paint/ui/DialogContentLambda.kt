/*
 * Composes a full-screen dialog body: an animated scrim, the caller's content shown and hidden
 * with direction-dependent transitions, and a back-press handler. The class holds the dialog's
 * settings, callbacks and two shared flags, and invoking it builds the whole tree. visibleState
 * drives both the scrim colour coroutine and AnimatedVisibility. dimState and visibleState are
 * passed with the activity and dialog windows to a side effect. Inset changes on the dialog window
 * are applied again on every composition in which the skip-padding properties are set.
 */
package app.paint.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The same visibleState and dimState objects are read here and passed on to the scrim initializer
 * and the window side effect, so each of them sees the same flags.
 */
@Suppress("UNCHECKED_CAST")
class DialogContentLambda(
    val properties: WindowProperties,
    val onDismissRequest: () -> Unit,
    val onOuterTap: () -> Unit,
    val visibleState: MutableState<Boolean>,
    val dimState: MutableState<Boolean>,
    val content: @Composable () -> Unit
) {
    /**
     * Must run inside a view whose parent is a View, because the host view is cast without a null
     * check further down.
     */
    @Composable
    operator fun invoke() {
            // Scrim color animation, remembered across recompositions
            // The Animatable is built only while the stored slot is still Empty. Later passes
            // reuse it, so the scrim colour keeps its animated value instead of resetting.
            val animatable = remember { Animatable(Color.Transparent) }
            // Reading the value here subscribes this composition to the flag, so a flip recomposes
            // the whole body.
            val visible = visibleState.value
            // The effect block is rebuilt when properties, the Animatable or onDismissRequest
            // change. Its identity alone never restarts anything.
            // LaunchedEffect restarts only when its key changes, so the scrim coroutine is
            // relaunched on each visibility flip. A newly built effectBlock with the same
            // visibility keeps the running coroutine.
            LaunchedEffect(visible) { AnimatableCInitializer(animatable, properties, onDismissRequest, visibleState) }

            // Walk the context chain up to the hosting activity's window
            val localView = LocalView.current
            var context: Context = localView.context
            var activityWindow: Window? = null
            // Unwraps ContextWrapper layers until an Activity is reached; a context that is
            // neither an Activity nor a wrapper ends the loop with activityWindow still null.
            while (true) {
                if (context is Activity) {
                    activityWindow = context.window
                    break
                }
                if (context !is ContextWrapper) {
                    break
                }
                context = context.baseContext
            }

            // The dialog window is found only when the view's parent implements
            // DialogWindowProvider; otherwise every inset change below is skipped.
            val provider = localView.parent as? DialogWindowProvider
            val dialogWindow: Window? = provider?.window
            if (dialogWindow != null) {
                if (properties.skipNavigationBarsPadding) {
                    // The swipe-to-show behaviour is set only on the branch that hides the
                    // navigation bars.
                    val controller = WindowInsetsControllerCompat(dialogWindow, dialogWindow.decorView)
                    controller.hide(WindowInsetsCompat.Type.navigationBars())
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
                if (properties.skipStatusBarsPadding) {
                    WindowInsetsControllerCompat(dialogWindow, dialogWindow.decorView).hide(WindowInsetsCompat.Type.statusBars())
                }
            }

            // Unlike the safe cast above, this cast throws if the parent is null or not a View.
            val hostView = localView.parent as View
            // The side effect object is rebuilt only when a window, the properties or the host
            // view changes; the two state holders are passed through but are not keys.
            val sideEffect = remember(activityWindow, dialogWindow, properties, hostView) {
                DialogWindowSideEffect(activityWindow, dialogWindow, properties, hostView, dimState, visibleState)
            }
            // SideEffect runs after every successful composition, so the window settings are
            // reapplied on each pass.
            SideEffect(sideEffect)

            // Full-size box aligned according to the dialog direction
            val fillModifier = Modifier.fillMaxSize()
            // Ordinals 0 and 1 centre the content, 2 pins it to the top, 3 and 4 to the start and
            // end, and any other value to the bottom, matching the slide offsets chosen below.
            val alignmentOrdinal = properties.direction.ordinal
            Box(
                fillModifier,
                when (alignmentOrdinal) {
                    0, 1 -> Alignment.Center
                    2 -> Alignment.TopCenter
                    3 -> Alignment.CenterStart
                    4 -> Alignment.CenterEnd
                    else -> Alignment.BottomCenter
                }
            ) {

            // Scrim; taps on it are forwarded when enabled
            val scrimModifier = fillModifier.background(animatable.value, RectangleShape)
            val outerTapEnabled = properties.dismissOnClickOutside
            Spacer(
                scrimModifier.then(
                    if (outerTapEnabled) {
                        // With dismissOnClickOutside false, no tap handler is attached to the
                        // scrim.
                        Modifier.pointerInput(Unit) { bodyGesture(this, onOuterTap) }
                    } else {
                        Modifier
                    }
                )
            )

            // The empty pointerInput gives the content wrapper its own pointer-input node, placed
            // above the scrim in the Box.
            val contentModifier = Modifier.pointerInput(Unit) {}
            val isVisible = visibleState.value
            val direction = properties.direction
            val durationMillis = properties.animationDuration

            // Example: for ordinal 2, { -it } starts the content one full height above its place,
            // so it slides down from the top edge, next to its TopCenter alignment.
            val enter: EnterTransition = when (direction.ordinal) {
                0 -> scaleIn(tween(durationMillis), initialScale = 0.2f)
                1 -> fadeIn(tween(durationMillis))
                2 -> slideInVertically(tween(durationMillis)) { -it }
                3 -> slideInHorizontally(tween(durationMillis)) { -it }
                4 -> slideInHorizontally(tween(durationMillis)) { it }
                // Ordinal 4 and this branch share the same offset but pass it to different
                // transition builders.
                else -> slideInVertically(tween(durationMillis)) { it }
            }

            val exit: ExitTransition = when (direction.ordinal) {
                // All exits except the last branch include a fade; ordinal 0 pairs it with
                // scale-out, while its enter scales in from 0.2 with no fade.
                0 -> fadeOut(tween(durationMillis)) + scaleOut(tween(durationMillis))
                1 -> fadeOut(tween(durationMillis))
                2 -> fadeOut(tween(durationMillis)) + slideOutVertically(tween(durationMillis)) { -it }
                3 -> fadeOut(tween(durationMillis)) + slideOutHorizontally(tween(durationMillis)) { -it }
                4 -> fadeOut(tween(durationMillis)) + slideOutHorizontally(tween(durationMillis)) { it }
                else -> slideOutVertically(tween(durationMillis)) { it }
            }

            // When isVisible turns false, the content stays composed until the exit transition,
            // lasting durationMillis, has finished.
            AnimatedVisibility(
                isVisible,
                contentModifier,
                enter,
                exit,
            ) {
                content()
            }
            }
            // Back presses call onOuterTap, not onDismissRequest, and the handler is enabled only
            // when dismissOnBackPress is true.
            BackHandler(properties.dismissOnBackPress, onOuterTap)
    }
}
