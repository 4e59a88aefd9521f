/*
 * Runs a scrim color animation that dims to translucent black or clears to transparent, following
 * a shared boolean toggle, and calls an end callback once the toggle reads false afterwards. Also
 * holds a tap detector that forwards every tap to a callback, and a centered error layout built
 * from resources. LazyHost is a callable that reads and writes two MutableState holders chosen by
 * an integer mode; the holders must contain Booleans for modes 0 to 2 and Strings for every other
 * mode.
 */
package app.paint.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationCompat
import app.cache3.MipmapResources
import app.cache3.DrawableResources
import app.cache3.StringResources
import app.theme.ColorPaletteHolder
import kotlinx.coroutines.delay
import privacy.consent.AppContextHolder
import push.FcmIntentDispatcher
import ui.dimens.DimenIds

// Fades the scrim in or out (or only waits), then reports the end once it is hidden
suspend fun AnimatableCInitializer(
    targetColor: Animatable<Color, AnimationVector4D>,
    animateTheme: WindowProperties,
    onAnimationEnd: () -> Unit,
    toggleState: MutableState<Boolean>
) {
    // When the decor does not fit system windows, the color is left alone, but the same duration
    // is still waited so callers see the same timing either way.
    if (animateTheme.decorFitsSystemWindows) {
        // This suspends until the tween finishes or the coroutine is cancelled; a true toggle
        // targets black at 45% alpha, a false one transparent.
        targetColor.animateTo(
            targetValue = if (toggleState.value) Color.Black.copy(alpha = 0.45f) else Color.Transparent,
            animationSpec = tween(
                durationMillis = animateTheme.animationDuration,
            )
        )
    } else delay( animateTheme.animationDuration.toLong())

    // The toggle is read again after the wait, so if it flipped back to true during the animation,
    // the end callback is skipped.
    if (!toggleState.value) {
        onAnimationEnd()
    }

}

/**
 * Behaves the same as AnimatableCInitializer, except that the toggle state comes before the end
 * callback in the parameter list.
 */
suspend fun AnimatableCInitializerWithAnim(
    targetColor: Animatable<Color, AnimationVector4D>,
    animateTheme: WindowProperties,
    toggleState: MutableState<Boolean>,
    animationEnd: () -> Unit
) {
    if (animateTheme.decorFitsSystemWindows) {
        targetColor.animateTo(
            targetValue = if (toggleState.value) Color.Black.copy(alpha = 0.45f) else Color.Transparent,
            animationSpec = tween(
                durationMillis = animateTheme.animationDuration,
            )
        )
    } else delay( animateTheme.animationDuration.toLong())

    // The end callback runs only when the scrim is being hidden, so a show animation never reports
    // an end.
    if (!toggleState.value) {
        animationEnd()
    }

}

/**
 * detectTapGestures suspends for as long as the pointer input block is active and calls viewModel
 * once per completed tap.
 */
suspend fun bodyGesture(
    scope: PointerInputScope,
    viewModel: ()-> Unit
) = scope.detectTapGestures(onTap = {
    viewModel()
})

@Composable
fun ErrorView(modifier: Modifier) =
    Box(modifier, Alignment.Center, false){
        // The column wraps its content and the Box centers it, so the image, gap and text sit
        // together in the middle of whatever size modifier gives.
        Column(Modifier.wrapContentSize(), Arrangement.Top, Alignment.Start ) {
            // A null content description marks the image as decorative for accessibility services.
            Image(
                painterResource(DrawableResources.default_error),
                null,
                Modifier.size(
                    dimensionResource(DimenIds.dp_80)
                ).align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit
            )
            Spacer(
                Modifier.height(
                    dimensionResource(DimenIds.dp_10)
                ).fillMaxWidth().align(Alignment.CenterHorizontally)
            )
            Text(
                stringResource(StringResources.oops),
                Modifier.wrapContentSize().align(Alignment.CenterHorizontally),
                style = ColorPaletteHolder.titleStyle
            )

        }
    }

// Modes 0 and 1 switch on one of two exclusive flags, 2 sets the first flag when neither is set,
// 3 posts a test notification and any other mode dispatches the action and detail as an intent
class LazyHost(
    private val actionObj1: MutableState<Any>,
    private val actionObj2: MutableState<Any>,
    private val actionMode: Int
) : () -> Unit {
    override fun invoke() {
        // Example: with mode 0 and states (false, true), the states become (true, false); mode 1
        // does the reverse.
        when (actionMode) {
            0 -> {
                // The casts throw ClassCastException if a state holds a non-Boolean; taps while
                // the flag is already on change nothing.
                if (actionObj1.value as Boolean) return else {
                    actionObj1.value = true
                    actionObj2.value = false
                }
            }

            1 -> {
                if (actionObj2.value as Boolean) return else {
                    actionObj2.value = true
                    actionObj1.value = false
                }
            }
            2 -> {
                // Mode 2 acts only when both flags are false, and then it turns on the first;
                // (false, false) becomes (true, false).
                if (actionObj2.value as Boolean) return else if (actionObj1.value as Boolean) {
                    return
                } else {
                    actionObj1.value = true
                }
            }

            3 -> {
                // The !! throws NullPointerException when there is no held activity or when it is
                // finishing or destroyed.
                val activity =
                    AppContextHolder.activity?.takeUnless { it.isFinishing || it.isDestroyed }!!
                val action = actionObj1.value as String
                val detail = actionObj2.value as String

                val localNotificationManager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Notification channels exist only from API 26; creating a channel again with the
                // same id does not add a duplicate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel
                    localNotificationManager.createNotificationChannel(
                        NotificationChannel("test channelId", "test channelName", NotificationManager.IMPORTANCE_DEFAULT)
                    )
                }

                // Below API 26 the builder takes no channel id, because channels are not supported
                // there.
                val localBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationCompat.Builder(activity, "test channelId")
                } else {
                    NotificationCompat.Builder(activity)
                }

                localBuilder.apply {
                    setSmallIcon(MipmapResources.ic_launcher)
                    setContentTitle("test title")
                    setContentText("test Message")
                    setStyle(NotificationCompat.BigTextStyle().bigText("test Message"))
                    setAutoCancel(true)

                    // Create an Intent for the activity you want to start
                    val packageName: String = activity.applicationContext.packageName
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity, so the nullable calls below may skip the extras.
                    val resultIntent: Intent? = activity.applicationContext.packageManager.getLaunchIntentForPackage(packageName)
                    resultIntent?.apply {
                        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                        // instance of the target, so a tap returns to that instance.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                    val bundle = Bundle()
                    bundle.putString(
                        "action",
                        action
                    )
                    bundle.putString(
                        "detail",
                        detail
                    )
                    // The notification intent uses the same action and detail keys as the dispatch
                    // branch below.
                    resultIntent?.putExtras(bundle)

                    // Set the PendingIntent for the notification
                    setContentIntent(
                        PendingIntent.getActivity(
                            activity,
                            0, resultIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }

                val localNotification = localBuilder.build()


                // The tag carries the uptime, so each post with id 0 stays separate; posts at
                // uptime 1000 and 1500 give the tags "test notification 1000" and "test
                // notification 1500", and the second does not replace the first.
                localNotificationManager.notify(
                    "test notification ${
                        SystemClock.uptimeMillis()
                    }",
                    0,
                    localNotification
                )
            }

            else -> {
                // This intent has no component or action and carries only the two extras; routing
                // it is left to FcmIntentDispatcher.dispatchIntent.
                val modifiedIntent = Intent()
                modifiedIntent.putExtra(
                    "action",
                    actionObj1.value as String
                )
                modifiedIntent.putExtra(
                    "detail",
                    actionObj2.value as String
                )
                FcmIntentDispatcher.dispatchIntent(modifiedIntent)
            }
        }
    }
}
