/*
 * Waits for one press-and-release pointer gesture and records its outcome on the shared
 * controller. A cancelled gesture sets canceled, a completed one sets tapped, and both then call
 * II1IlLi1iL(null) on the signal. Only a completed tap passes its down and up positions to the
 * callback.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import gestures.awaitUpOrCancellation

internal class AwaitTapGestureBlock(
    private val controller: ImageBoxLambda,
    private val gestureCallback: (Offset, Offset) -> Unit
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // With requireUnconsumed false, a down already consumed by another handler still starts
        // the gesture.
        val firstDown = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Main)

        // The down is consumed only when its pressed state changed in this event.
        if (firstDown.pressed != firstDown.previousPressed) {
            firstDown.consume()
        }

        // null when the gesture was cancelled before the pointer went up
        val upChange = awaitUpOrCancellation()

        if (upChange == null) {
            controller.canceled = true
            controller.signal.II1IlLi1iL(null)
        } else {
            controller.tapped = true
            controller.signal.II1IlLi1iL(null)

            val firstTap = firstDown.position
            val secondTap = upChange.position

            gestureCallback(firstTap, secondTap)
        }
    }
}
