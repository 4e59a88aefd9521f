/*
 * Draws a list of parties on a Compose Canvas, driven by a per-frame loop. An effect wraps each
 * party once, then on every frame passes the shared states to a callback. The Canvas reports its
 * bounds and draws from the drawn-list state.
 */
package overlay

import party.BottomButtonLambda
import party.Party

import android.graphics.Rect

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

import dispatch.AdWrapper

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.iLIIIIilI1ilI

import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
@Composable
fun Draw(modifier: Modifier, parties: List<Party>) {
    // Shared with the frame callback by reference and filled inside the effect rather than during
    // composition.
    val partiesVisual = Ref.ObjectRef<List<BottomButtonLambda>>()
    val drawnParties = remember { mutableStateOf<List<BottomButtonLambda>>(emptyList()) }
    val frame = remember { mutableStateOf(0L) }
    val canvasBounds = remember { mutableStateOf(Rect()) }
    // Keyed on Unit, so the effect starts once when the composable enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        partiesVisual.element = parties.map { BottomButtonLambda(it) }
        // Runs the frame callback on every frame until the effect is cancelled.
        while (true) {
            withFrameNanos(AdWrapper(frame, drawnParties, partiesVisual, canvasBounds, 17) as (Long) -> Unit)
        }
    }

    // Both callbacks are remembered per state object, so they are not rebuilt on each
    // recomposition.
    Canvas(
        modifier
            .onGloballyPositioned(
                remember(canvasBounds) { iLIIIIilI1ilI(canvasBounds, 2) as (LayoutCoordinates) -> Unit }
            ),
        remember(drawnParties) { iLIIIIilI1ilI(drawnParties, 3) as DrawScope.() -> Unit }
    )
}
