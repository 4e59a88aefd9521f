/*
 * Layout-change listener with two behaviours chosen by its public constructor: the private kind
 * field records which one, and target holds either a RippleContent or an ItemAnimator.
 * onLayoutChange casts target and view back to the types that kind implies, so kind and target
 * must always be set together through those constructors.
 */
package app.layout.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.div.core.view2.divs.widgets.DivRecyclerView

class DeferredLayoutListener private constructor(private val kind: Int, private val target: Any, private val view: View) :
    View.OnLayoutChangeListener {

    /**
     * Kind 0: the ripple content is told about the view on layouts when it is visible.
     */
    constructor(ripple: RippleContent, view: View) : this(0, ripple, view)

    /**
     * Kind 1: the animator is held so it can be put back on the recycler after layout.
     */
    constructor(view: DivRecyclerView, animator: RecyclerView.ItemAnimator) : this(1, animator, view)

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (this.kind) {
            // Kind 0 notifies the ripple content on every layout while the view is visible
            0 -> {
                if (this.view.visibility == View.VISIBLE) {
                    (this.target as RippleContent).onViewShown(this.view)
                }
            }
            // Kind 1 restores the item animator once, after the first layout
            else -> {
                v.removeOnLayoutChangeListener(this)
                val recycler = this.view as DivRecyclerView
                // Only an unset animator is replaced, so one assigned in the meantime is kept.
                if (recycler.itemAnimator == null) {
                    recycler.itemAnimator = this.target as RecyclerView.ItemAnimator
                }
            }
        }
    }
}
