/*
 * Each MotionEvent updates the shared TouchState flags, and ACTION_UP reads them to decide whether
 * the gesture was a tap. The delayed long-press runnable checks the same flags, and every path
 * that ends or spoils a press removes it so it cannot fire late.
 */
package gesture

import android.view.MotionEvent
import android.view.ViewConfiguration
import touch.TouchState
import kotlin.math.hypot

/**
 * The canvas's touch handling (written from its caller touch.TouchState, whose flags it keeps): a
 * tap fills the region under it, a long press picks that region's colour group, one finger past the
 * touch slop pans and two fingers zoom (focus between them). Touches reach the picture only while
 * the view's canInteract() holds.
 */
class TouchGestureHandler(private val state: TouchState) {

    /**
     * Last single-finger position, so each move pans by the difference from the previous event.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Finger distance at the previous two-finger event; 0 means there is no baseline yet.
     */
    private var lastSpan = 0f

    /**
     * Fires after the long-press timeout only if no pan or zoom began. It sets isLongPressed so
     * the later ACTION_UP does not also tap.
     */
    private val longPress = Runnable {
        val view = state.targetView
        if (view != null && !state.isScrolling && !state.isDragging) {
            state.isLongPressed = true
            view.pickColorAt(state.startPoint.x, state.startPoint.y)
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val view = state.targetView ?: return false
        // While interaction is blocked, any pending long press is dropped and the event is left
        // unconsumed.
        if (!view.canInteract()) {
            view.removeCallbacks(longPress)
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                state.startPoint.set(event.x, event.y)
                state.pointerId = event.getPointerId(0)
                state.isScrolling = false
                state.isLongPressed = false
                state.isDragging = false
                state.scrollDistance = 0f
                lastX = event.x
                lastY = event.y
                // A new gesture clears all flags first, so nothing from the last gesture leaks
                // into this one.
                view.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger turns the gesture into a zoom; it never ends as a tap.
                state.isScrolling = true
                view.removeCallbacks(longPress)
                // Records the starting span so the first two-finger move has something to compare
                // against.
                lastSpan = span(event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    val newSpan = span(event)
                    // Zoom is the span ratio around the finger midpoint; spans of 200 then 250
                    // give zoomBy(1.25). A zero span is skipped to avoid dividing by zero.
                    if (lastSpan > 0f && newSpan > 0f) {
                        val fx = (event.getX(0) + event.getX(1)) / 2f
                        val fy = (event.getY(0) + event.getY(1)) / 2f
                        view.zoomBy(newSpan / lastSpan, fx, fy)
                    }
                    lastSpan = newSpan
                } else if (!state.isScrolling) {
                    // findPointerIndex gives -1 once the tracked pointer is gone; in that case the
                    // first pointer is used.
                    val index = event.findPointerIndex(state.pointerId).coerceAtLeast(0)
                    val x = event.getX(index)
                    val y = event.getY(index)
                    // Adds path length, not straight-line displacement, so jitter builds up. With
                    // a slop of 8, moves of 5 then 4 reach 9 and start a drag, and that move pans
                    // at once.
                    state.scrollDistance += hypot(x - lastX, y - lastY)
                    if (!state.isDragging && state.scrollDistance > state.touchSlop) {
                        state.isDragging = true
                        view.removeCallbacks(longPress)
                    }
                    if (state.isDragging) view.panBy(x - lastX, y - lastY)
                    lastX = x
                    lastY = y
                }
            }

            MotionEvent.ACTION_UP -> {
                view.removeCallbacks(longPress)
                if (!state.isScrolling && !state.isDragging && !state.isLongPressed) {
                    view.tapAt(event.x, event.y)
                }
                reset()
            }

            MotionEvent.ACTION_CANCEL -> {
                view.removeCallbacks(longPress)
                reset()
            }
        }
        return true
    }

    /**
     * lastX and lastY are left alone because ACTION_DOWN sets them again.
     */
    private fun reset() {
        state.isScrolling = false
        state.isDragging = false
        state.isLongPressed = false
        state.scrollDistance = 0f
        lastSpan = 0f
    }

    /**
     * Uses only pointers 0 and 1, whatever other fingers are down.
     */
    private fun span(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
}
