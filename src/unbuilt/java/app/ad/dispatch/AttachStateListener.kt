/*
 * Reacts to a view's attach and detach events according to kind: kinds 0 and 1 act only on detach,
 * and any other kind acts only on attach. target and extra are cast to the types each kind
 * expects, so a mismatched pairing throws ClassCastException inside the callback.
 */
package app.ad.dispatch

import I1iIIl1.IIL11iiiI1_2
import android.view.View
import android.widget.ImageView
import ilLilli.IlLL1ILilL_2
import ilLilli.iLIIIIilI1ilI
import views.ViewBinder

// kind selects which of the three listener behaviours applies
class AttachStateListener(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            else -> {
                (target as IlLL1ILilL_2).removeOnAttachStateChangeListener(this)
                (extra as IlLL1ILilL_2).div2Component.Il1LL1lLLIl().i1lLLiILI()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0 -> {
                // If target has no binding holder, the detach is ignored; otherwise extra, the
                // view and the holder are passed on together.
                val bindingHolder: IIL11iiiI1_2? = (target as BindingHolderOwner).bindingHolder
                bindingHolder?.let {
                    (extra as iLIIIIilI1ilI).i1lLLiILI.div2Component.il1I1IlL11().IIiLLLI1IIi11(
                        extra,
                        v,
                        bindingHolder,
                    )
                }
            }
            // Like the attach branch, this removes the listener from target before acting.
            1 -> {
                (target as ImageView).removeOnAttachStateChangeListener(this)
                ViewBinder.bind(extra as View, null)
            }
            else -> Unit
        }
    }
}
