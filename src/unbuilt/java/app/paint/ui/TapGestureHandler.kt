/*
 * Suspends while passing the pointer scope, null and a TapPressLambda wrapping onTap to
 * II1IlLi1iL.
 */
package app.paint.ui

import androidx.compose.foundation.gestures.II1IlLi1iL
import androidx.compose.ui.input.pointer.PointerInputScope
import ui.pulse.TapPressLambda

suspend fun TapGestureHandler(pointerScope: PointerInputScope, onTap: () -> Unit) {
    II1IlLi1iL(pointerScope, null, TapPressLambda(2, onTap))
}
