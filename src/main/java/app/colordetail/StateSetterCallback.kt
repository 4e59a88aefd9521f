/*
 * Packs many small callbacks into one Function1. Each instance writes into the MutableState it was
 * given, cast to MutableState<Any?>, and the type code fixed at construction picks what invoke
 * does with its argument. Most codes take LayoutCoordinates and store a center point or bounds in
 * root coordinates, and some store the argument itself. Code 7 draws the state's color, and code 6
 * returns a BillingListenerDisposable instead of Unit. Each code must be paired with a state and
 * an argument of matching types, or a cast throws ClassCastException.
 */
package app.colordetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import app.color.model.ShadowType
import app.colordetail2.BillingListenerDisposable

class StateSetterCallback(
    state: MutableState<*>,
    val type: Int
)  : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    val state = state as MutableState<Any?>
    override fun invoke(p1: Any?): Any {

        when(type){
            // Codes 0, 1 and 2 behave alike. The center is the node's top-left in root coordinates
            // plus half its size: a node at (100, 40) sized 60 by 21 gives (130, 50), with the odd
            // height losing a pixel to integer division. The argument cast sits outside the try,
            // so only failures in localToRoot or the write are swallowed, leaving the previous
            // value.
            0 ->  {
                val coordinates = p1 as LayoutCoordinates
                // 计算区域中心坐标
                try {
                    val boundsInRoot = coordinates.localToRoot(androidx.compose.ui.geometry.Offset.Zero)
                    state.value = androidx.compose.ui.geometry.Offset(
                        boundsInRoot.x + coordinates.size.width / 2,
                        boundsInRoot.y + coordinates.size.height / 2
                    )
                } catch (e: Exception) {
                    // 获取坐标失败，忽略
                }
                return Unit
            }
            1 -> {
                val coordinates = p1 as LayoutCoordinates
                // 计算区域中心坐标
                try {
                    val boundsInRoot = coordinates.localToRoot(androidx.compose.ui.geometry.Offset.Zero)
                    state.value = androidx.compose.ui.geometry.Offset(
                        boundsInRoot.x + coordinates.size.width / 2,
                        boundsInRoot.y + coordinates.size.height / 2
                    )
                } catch (e: Exception) {
                    // 获取坐标失败，忽略
                }
                return Unit
            }
            2 -> {
                val coordinates = p1 as LayoutCoordinates
                // 计算区域中心坐标
                try {
                    val boundsInRoot = coordinates.localToRoot(androidx.compose.ui.geometry.Offset.Zero)
                    state.value = androidx.compose.ui.geometry.Offset(
                        boundsInRoot.x + coordinates.size.width / 2,
                        boundsInRoot.y + coordinates.size.height / 2
                    )
                } catch (e: Exception) {
                    // 获取坐标失败，忽略
                }
                return Unit
            }
            3 -> {
                state.value = p1 as ShadowType
                return Unit
            }
            // Stores the node's bounding Rect relative to the root with clipBounds true, so parts
            // cut off by ancestors' clipping are left out.
            4 -> {
                val coordinates = p1 as LayoutCoordinates
                // 计算区域在根布局中的边界
                try {
                    val boundsInRoot = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
                    state.value = boundsInRoot
                } catch (e: Exception) {
                    // 获取坐标失败，忽略
                }
                return Unit
            }
            5 -> {
                state.value = p1 as androidx.compose.ui.geometry.Offset

                return Unit
            }
            // This is the only branch that returns something other than Unit, and it ignores its
            // argument.
            6 -> {
                return BillingListenerDisposable(state,1)
            }
            // Fills the whole draw area with the color currently held in the state, which must be
            // a Color.
            7 -> {
                val scope = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                scope.drawRect(
                    color = state.value as androidx.compose.ui.graphics.Color,
                )
                return Unit
            }
            // Takes the size only while the state is still IntSize.Zero, so later size changes are
            // ignored, while a node measured at zero size leaves the state open to the next call.
            8 -> {
                val coordinates = p1 as LayoutCoordinates
                if (state.value == androidx.compose.ui.unit.IntSize.Zero) {
                    state.value = coordinates.size
                }
                return Unit
            }
            9 -> {
                // Any Float argument latches the flag to true; the cast checks the argument's type
                // and its value is then discarded.
                p1 as Float
                state.value = true
                return Unit
            }
            10 -> {
                val coordinates = p1 as LayoutCoordinates
                // 计算区域中心坐标
                try {
                    // Works like code 0 but fills the state only while it is Offset.Zero, so the
                    // first center sticks even if the node moves later.
                    if (state.value == Offset.Zero) {
                        val boundsInRoot = coordinates.localToRoot(Offset.Zero)
                        state.value = Offset(
                            boundsInRoot.x + coordinates.size.width / 2,
                            boundsInRoot.y + coordinates.size.height / 2
                        )
                    }
                } catch (e: Exception) {
                    // 获取坐标失败，忽略
                }
                return Unit
            }
            11 -> {
                state.value = p1 as String
                return Unit
            }
            12 -> {
                state.value = p1 as String
                return Unit
            }
            13 -> {
                state.value = p1 as String
                return Unit
            }

            14 -> {
                // A null argument is replaced by the fixed fallback text, whereas codes 11 to 13
                // reject null at their non-null cast.
                state.value = p1 as String? ?: "获取失败"
                return Unit
            }
            else -> {
                // Any code not matched above, including negative codes and codes above 14, gets
                // the same handling as 14.
                state.value = p1 as String? ?: "获取失败"
                return Unit
            }
        }

    }

}
