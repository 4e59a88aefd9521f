package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.colordetail.ComposableLambdas
import app.colordetail.PagerIndicatorContent

/** Receiver of the selected indicator; indicatorRow remembers one per indicator count. */
class IndicatorState

/** Indicator of every page: the first commit's dot (app.colordetail.PagerIndicatorDot) as its ComposableLambdas wraps it. */
internal val indicator: @Composable (Int) -> Unit = unchecked(ComposableLambdas.firstLambda)

// A ComposableLambdaImpl is every FunctionN at once, so Kotlin's checked cast to a function type refuses it.
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(lambda: Any): T = lambda as T

/** Selected indicator, drawn above the others: app.colordetail.PagerIndicatorContent. */
internal val selectedIndicator: @Composable IndicatorState.() -> Unit = { with(PagerIndicatorContent) { invoke() } }

/**
 * Modifier.size and Modifier.background for Java (PagerIndicatorDot): their JVM names are mangled for Dp and
 * Color, which Java can't name; size takes the Dp's value, background the Color's packed value (ColorKt.Color).
 */
object JavaModifiers {
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}
