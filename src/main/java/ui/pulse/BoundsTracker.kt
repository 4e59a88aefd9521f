/*
 * Records a laid-out element's size and derives its scaled bounds: each call with layout
 * coordinates stores the size in sizeState, runs a ScaleTransform built from scale on a rectangle
 * anchored at the origin, and publishes the result to boundsState.
 */
package ui.pulse

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import app.library.ui.ScaleTransform

class BoundsTracker(
    private val sizeState: MutableState<IntSize>,
    private val scale: Float ,
    private val boundsState: MutableState<Rect>,
) : (LayoutCoordinates) -> Unit{
    override fun invoke(coordinates: LayoutCoordinates) {
        sizeState.value = coordinates.size
        val width = sizeState.value.width.toFloat()
        val height = sizeState.value.height.toFloat()
        val transform = ScaleTransform(scale)
        // Apply the transform to a mutable copy of the full-size bounds
        val mutableRect = MutableRect(0f, 0f, width, height)
        transform(mutableRect)
        // Rect is immutable, so the transformed MutableRect's edges are copied into a new Rect for
        // the state.
        boundsState.value = Rect(mutableRect.left, mutableRect.top, mutableRect.right, mutableRect.bottom)
    }
}
