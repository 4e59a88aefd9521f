/*
 * Runs one of several single-argument behaviours, picked by `branch` and applied to three captured
 * values whose types depend on that branch. The branches fill a lazy grid from a list, create a
 * `LoadMoreState` with an initial state, or turn a scroll delta into a clamped snap animation.
 * Others build a `ComposeView` with screen content, report a layout's centre point when it moves,
 * or check entered text against two values from `ColorJNI` to run one of two callbacks. The
 * captured values are cast on every call, so a mismatch fails at invocation, not at construction.
 */
package app.library.ui

import android.content.Context
import android.graphics.Rect
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ComposeView
import app.capture.ContentController
import app.capture.ScreenContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.loadmore.LoadState
import ValneLix.GridItemContent
import app.loadmore.LoadMoreState
import app.pager.SnapToFloat
import app.paint.ui.TimedAction
import com.melnelia.framework.jni.ColorJNI
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.bean.CategoryBean
import kotlin.math.max
import kotlin.math.min

/**
 * Any branch value above 3 other than 4 reaches the text-checking `else` arm.
 */
class UiCallback1(val arg1: Any?, val arg2: Any?, val arg3: Any?, val branch: Int) : (Any?) -> Any? {
    override fun invoke(paramObject: Any?): Any =
         when (branch) {
            0 -> {
                // The item count is the list size at the time of the call; each item's content
                // gets the list, category, rect and its own index.
                val arg1 = arg1 as SnapshotStateList<Any>
                (paramObject as LazyGridScope).items(
                    count = arg1.size,
                    itemContent = { GridItemContent(arg1, (arg2 as CategoryBean), (arg3 as Rect))(this, it) }
                )
                Unit
            }
            1 -> {
                // Only the first element of the list is used, so an empty list throws
                // IndexOutOfBoundsException.
                val paramObject = paramObject as List<LoadState>
                LoadMoreState(arg1 as CoroutineScope, arg2 as LazyGridState, arg3 as suspend () -> Unit).apply {
                    state.value = paramObject[0]
                }
            }
            2 -> {
                val paramObject = paramObject as Float
                val arg1 = arg1 as Animatable<Float, AnimationVector1D>
                // For example, with current -50, lower bound -100 and delta -80: min(-130, 0) is
                // -130, max(-100, -130) is -100, so the result is -50 and only part of the delta
                // is consumed.
                val current = arg1.value
                // Clamp the scrolled value between the lower bound and zero.
                val target = max(
                    (arg3 as MutableFloatState).floatValue,
                    min(paramObject + current, 0f)
                )
                (arg2 as CoroutineScope).launch { SnapToFloat(arg1, target) }
                // The snap runs in a launched coroutine, so the consumed amount is computed from
                // the target, not from the finished animation.
                target - current
            }
            // The content lambda receives this new view along with the captured controller and
            // context.
            3 -> ComposeView(paramObject as Context).apply {
                setContent(
                    composableLambdaInstance(
                        2125134950,
                        true,
                        ScreenContent(arg2 as ComposableLambda, arg1 as ContentController, this, arg3 as Context, 0)
                    ) as @Composable () -> Unit
                )
            }
            4 -> {
                arg1 as TimedAction
                arg2 as MutableState<Offset>
                arg3 as (Offset) -> Unit
                paramObject as LayoutCoordinates
                try {
                    // The centre is tracked only while `visibleState` is false.
                    if (!arg1.visibleState.value)
                    {
                        // The centre is taken in root coordinates: position (10, 20) and size
                        // 100×40 give (60, 40). Width and height are Ints, so halving truncates,
                        // and a width of 101 adds 50.
                        val position = paramObject.localToRoot(Offset.Zero)

                        val offset = Offset(
                            position.x + paramObject.size.width / 2,
                            position.y + paramObject.size.height / 2
                        )
                        // The callback fires only when the centre actually changes, so repeated
                        // layouts at the same spot do not call it again.
                        if (arg2.value != offset)
                        {
                            arg2.value = offset
                            arg3.invoke(offset)
                        }
                    }
                }
                catch (e: Exception)
                {

                }
                Unit
            }
            else -> {
                val paramObject = paramObject as String
                arg1 as MutableState<Boolean>
                // The flag is cleared before the comparison, whatever text was entered. A match
                // with the first value runs `arg2`, a match with only the second runs `arg3`, and
                // any other text runs neither.
                arg1.value = false
                if (paramObject == ColorJNI.debugPassword()) (arg2 as () -> Unit)() else if (paramObject == ColorJNI.debugLogPassword()) (arg3 as () -> Unit)()
                Unit
            }
        }

}
