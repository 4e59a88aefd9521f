package ads.interstitial

import ads.MaxAdHolder
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.palette.graphics.Palette
import app.color.model.ColorGroupInfo as ListEntry
import app.sharing.ShareOrSaveUiState
/* Imports of the kinds kept in comments below: their types exist nowhere in the tree, or belong
   to SDK code (ironsource, renlarix, moloco) that is not on the classpath.
import ads.AdWrapper
import androidx.compose.animation.core.AnimationState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset
import app.anim.SlideOffsetState
import app.colordetail3.PaintViewModel
import app.colorgame.ColorGameStats
import selnoVio.CompleteUiState
import selnoVio.GameState
import app.dialog.TimedOverlayState
import app.dispatch2.ThreadDispatcher
import app.items.ListEntry
import app.metrics.MetricEvent
import app.premium.model.PremiumUiState
import app.premium.model.SelectSubscribeIntent
import com.melnelia.color.view.ColorView
import com.ironsource.mg
import com.ironsource.sdk.controller.v
import com.renlarix.sdk.RenlaRixImpl
import com.renlarix.sdk.exception.Either
import com.moloco.sdk.acm.db.iLIIIIilI1ilI
import com.moloco.sdk.internal.publisher.iILlIl1IilI1i_2
import java.io.IOException
*/

/**
 * One Function1 type serves many small lambdas. kind picks the body, target is the captured value
 * and o is the call argument. A kind paired with the wrong target type throws ClassCastException.
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            // Kinds 0 and 11 ignore the argument and return the captured view.
            0 -> return target as FrameLayout
            1 -> {
                val builder = o as NavOptionsBuilder
                // Pops the back stack up to the start destination of the current graph.
                builder.popUpTo((target as NavController).graph.findStartDestination().id) { NavigationLambdas(7).invoke(this) }
                builder.launchSingleTop = true
                builder.restoreState = true
                return Unit
            }
/* Kinds 2-4: the layer setter is not identifiable, and ads.AdWrapper / app.anim.SlideOffsetState exist nowhere.
            2 -> {
                val scope = o as GraphicsLayerScope
                // Passes the animation's current value, converted to float, each time this layer
                // block runs.
                scope.i1iL1ILlll1lL(((target as AnimationState<*, *>).value as Number).toFloat())
                return Unit
            }
            3 -> {
                // The exception only has its type checked. All that is recorded is the hadError
                // flag.
                o as IOException
                (target as AdWrapper).hadError = true
                return Unit
            }
            // Only the vertical offset is used. x is always 0.
            4 -> return IntOffset(0, (target as SlideOffsetState).offsetY.intValue)
*/
            5 -> {
                val state = o as ShareOrSaveUiState
                val swatch = target as Palette.Swatch
                val background = Color(swatch.rgb)
                return state.copy(dominantColor = background, titleColor = Color(swatch.titleTextColor))
            }
/* Kinds 6-9: SDK code (ironsource, renlarix, moloco) and the missing SelectSubscribeIntent.
            6 -> return v.IlLL11iiiIlLL(target as v, o as mg)
            7 -> return RenlaRixImpl.i1lLLiILI(target as RenlaRixImpl, o as Either<*, *>)
            8 -> {
                val event = o as MetricEvent
                val database = target as iLIIIIilI1ilI
                return iILlIl1IilI1i_2.IlLL11iiiIlLL(database, event)
            }
            9 -> {
                val state = o as PremiumUiState
                return state.copy(selection = (target as SelectSubscribeIntent).selection)
            }
*/
            10 -> {
                val state = target as MutableFloatState
                val coordinates = o as LayoutCoordinates
                try {
                    val position = coordinates.localToRoot(Offset.Zero)
                    val size = coordinates.size
                    // Integer division applies here: a height of 41 adds 20, so y = 100 gives
                    // 120.0.
                    state.floatValue = position.y + size.height / 2
                } catch (e: Exception) {
                    // Ignore measurement failures and keep the previous value.
                }
                return Unit
            }
/* Kind 11: ColorView exists nowhere.
            11 -> return target as ColorView
*/
            12 -> {
                val view = o as View
                view.background = target as BitmapDrawable
                return Unit
            }
            // Returns the key of the entry at index o. A bad index or a non-ListEntry element
            // throws.
            13 -> return ((target as SnapshotStateList<*>)[o as Int] as ListEntry).groupIndex
            14 -> {
                val entry = o as ListEntry
                (target as Function1<Any?, Any?>).invoke(entry)
                return Unit
            }
/* Kinds 15-16: TimedOverlayState exists nowhere; kind 16 uses CompleteUiState fields it no longer has.
            15 -> {
                o as Float
                val overlay = target as TimedOverlayState
                // The timeout task is removed first so it cannot run after a manual dismiss. The
                // flags are set before onDismiss is called.
                ThreadDispatcher.removeFromUi(overlay.timeoutTask)
                overlay.dismissed = true
                overlay.visible.value = false
                overlay.onDismiss?.invoke()
                return Unit
            }
            16 -> {
                val state = o as CompleteUiState
                val viewModel = target as PaintViewModel
                // Both values are read when this runs. The game state is always reset to Idle.
                val finished = ColorGameStats.isPainted(viewModel.colorData)
                val paintedCount = ColorGameStats.getPaintedCount()
                return state.copy(
                    gameState = GameState.Idle,
                    isFinished = finished,
                    colorTotal = viewModel.colorData.colorAttribute.colorTotal,
                    paintedCount = paintedCount
                )
            }
*/
            else -> {
                // The else branch covers kind 17 and above as well as negative kinds. When adView
                // is null, only the loaded flag changes.
                o as Bundle
                val holder = target as MaxAdHolder
                holder.loaded = true
                val adView = holder.adView
                if (adView != null) {
                    adView.visibility = View.VISIBLE
                }
                return Unit
            }
        }
    }
}
