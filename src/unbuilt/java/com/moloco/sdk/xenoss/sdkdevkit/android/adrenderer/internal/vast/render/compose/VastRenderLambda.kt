/*
 * Packages the arguments of one VastRenderContent call so that the Compose runtime can run it
 * again as a (Composer, Int) function when that scope must recompose. Every value is captured at
 * construction and passed back unchanged, except the change flags, which get their lowest bit set
 * before each call.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.facebook.iiIliILiIL_2
import com.moloco.sdk.internal.publisher.nativead.ErrorHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.VideoState
import player.PlayerAction
import player.SeekAction
import player.VisibilityState

// Calls VastRenderContent again with the captured arguments when its scope recomposes.
internal class VastRenderContentRecomposer(
    val videoState: VideoState,
    val onDismiss: () -> Unit,
    val modifier: Modifier,
    val playAction: PlayerAction,
    val seekAction: SeekAction,
    val isVisibleState: VisibilityState,
    val isPlayingState: PlayerAction,
    val viewVisibilityTracker: iiIliILiIL_2,
    val errorHandler: ErrorHandler,
    val changedFlags:Int

) : Function2<Composer, Int, Unit> {


    override fun invoke(p1: Composer, p2: Int) {

        // The Int argument is not read. The flags come from the captured changedFlags with bit 0
        // set, so 4 becomes 5 while 5 stays 5. The Composer that is passed in is the one used for
        // the call.
        val intent = changedFlags or 1

            VastRenderContent(
                videoState = videoState,
                onDismiss = onDismiss,
                modifier = modifier,
                playAction = playAction,
                seekAction = seekAction,
                isVisibleState = isVisibleState,
                isPlayingState = isPlayingState,
                viewVisibilityTracker = viewVisibilityTracker,
                errorHandler = errorHandler,
                composer = p1,
                changedFlags = intent,


            )
    }
}
