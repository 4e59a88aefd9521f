/*
 * Pauses and resumes a countdown ring's animation as lifecycle events arrive. A stop clears the
 * state flag and halts the Animatable, and a start sets the flag again only while progress
 * remains.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TimerLifecycleObserver(
    private val coroutineScope: CoroutineScope,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val visibleState: MutableState<Boolean>
) : LifecycleEventObserver {
    //region Life Cycle
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_START -> {
                // Skips resuming once the animation has reached zero, so a finished timer stays
                // paused after the owner restarts.
                if (progress.value > 0f) {
                    visibleState.value = true
                }
            }
            Lifecycle.Event.ON_STOP -> {
                visibleState.value = false
                // stop() is a suspend call, so it runs in the given scope rather than directly
                // inside the lifecycle callback.
                coroutineScope.launch {
                    progress.stop()
                }
            }
            else -> {}
        }
    }
}
//endregion
