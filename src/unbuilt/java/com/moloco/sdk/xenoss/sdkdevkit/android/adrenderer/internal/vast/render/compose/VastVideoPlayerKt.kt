/*
 * Shows a VAST video in Compose by wrapping the player's Android view. A remembered player takes
 * the uri, seek position, play or pause state and mute setting through keyed effects. A disposable
 * effect first restores the saved position and playing state. It then streams the player's playing
 * flag, progress and errors back to the caller's callbacks and pushes visibility into the player.
 * Saved state survives recreation, so a new player resumes where the old one stopped, and each
 * player is released when it is replaced or leaves composition.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.facebook.iiIliILiIL_2
import com.moloco.sdk.internal.publisher.ErrorCallback
import com.moloco.sdk.service_locator.videoPlayerDependency
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlayerEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VastPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayerController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ad.dispatch.SwitchLambda
import kotlin.coroutines.CoroutineContext

/**
 * Context for the remembered coroutine scope, so the collectors and the callbacks they invoke run
 * on the main dispatcher.
 */
private val playerKey: CoroutineContext = Dispatchers.Main

@Composable
internal fun VastVideoPlayer(
    uri: String,
    autoPlay: Boolean,
    play: PlayerEvent<Boolean>,
    seekToMillis: PlayerEvent<Long>,
    isMuted: Boolean,
    isPlaying: ScaleAnimationBase,
    isVisible: SwitchLambda,
    viewVisibilityTracker: iiIliILiIL_2,
    onProgressChanged: ScaleAnimationBase,
    onError: ErrorCallback,
    modifier: Modifier
) {
    val context = LocalContext.current

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // The same player instance is kept across recompositions; a new one is created
    // only when the context, the autoPlay flag or the lifecycle change.
    val videoPlayer: VastPlayer =
        remember(context, autoPlay, lifecycle) {
            VideoPlayerHolder(
                videoPlayer = VideoPlayerController(
                    context,
                    autoPlay,
                    videoPlayerDependency(),
                    lifecycle,
                ),
                viewVisibilityTracker = viewVisibilityTracker,
            )
        }

    val coroutineScope = rememberCoroutineScope { playerKey }

    // These updated-state wrappers let the long-running collectors call the newest callbacks
    // without making the callbacks keys of the effect.
    val isPlayingCallback = rememberUpdatedState(isPlaying)
    val isVisibleCallback = rememberUpdatedState(isVisible)
    // Survives activity recreation and is kept current by the collectors below. For example, after
    // 12000 ms of playback, a recreated player starts with seekTo(12000) and resumes playing if it
    // was playing before.
    val savedPositionMillis = rememberSaveable { mutableStateOf(0L) }
    val savedIsPlaying = rememberSaveable { mutableStateOf(false) }
    val progressCallback = rememberUpdatedState(onProgressChanged)
    val errorHandler = rememberUpdatedState(onError)

    // Restores the saved playback state and forwards the player's state to the latest callbacks.
    DisposableEffect(videoPlayer) {
        videoPlayer.seekTo(savedPositionMillis.value)
        if (savedIsPlaying.value) {
            videoPlayer.play()
        }
        // Each child collects one player stream, and cancelling this parent job stops all four at
        // once.
        val job = coroutineScope.launch {
            launch {
                videoPlayer.isPlaying.collect {
                    savedIsPlaying.value = it
                    isPlayingCallback.value(it)
                }
            }
            launch {
                videoPlayer.playbackProgress.collect {
                    savedPositionMillis.value = it.positionMillis
                    progressCallback.value(it)
                }
            }
            launch {
                videoPlayer.lastError.collect { error ->
                    error?.let { errorHandler.value(it) }
                }
            }
            launch {
                // snapshotFlow re-reads the visibility lambda whenever the state it reads changes
                // and emits only distinct values, so setVisible runs once per actual change.
                snapshotFlow { isVisibleCallback.value() }.collect { videoPlayer.setVisible(it) }
            }
        }
        onDispose {
            // The collectors are stopped before release, so none of them keeps reporting from a
            // released player.
            job.cancel()
            videoPlayer.release()
        }
    }

    // Reruns when the player, the uri or the seek event changes. It loads the uri, seeks to the
    // event's position and starts playback only if the play event holds true.
    LaunchedEffect(videoPlayer, uri, seekToMillis) {
        videoPlayer.setUri(uri)
        videoPlayer.seekTo(seekToMillis.value)
        if (play.value) {
            videoPlayer.play()
        }
    }

    // Keeps play and pause in step with the play event, both on first composition and whenever the
    // event changes.
    LaunchedEffect(videoPlayer, play) {
        if (play.value) {
            videoPlayer.play()
        } else {
            videoPlayer.pause()
        }
    }

    LaunchedEffect(videoPlayer, isMuted) {
        videoPlayer.setMuted(isMuted)
    }

    // Nothing is drawn when the player offers no view. The factory hands back the player's
    // existing view instead of building a new one.
    videoPlayer.view()?.let { playerView ->
        AndroidView(
            factory = {
                playerView
                },
            modifier = modifier,
        )
    }
}
