package app.tips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// Written from ProgressBarContent's calls (the first commit's forms of these stand nowhere).

/** The indicator's fixed progress, 0..1 (ProgressBarContent remembers one per startFraction). */
class ProgressProvider(private val fraction: Float) : () -> Float {
    override fun invoke(): Float = fraction
}

/** The bar fills the layout's width, centred vertically. */
object IndicatorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(parent.start, parent.end)
        centerVerticallyTo(parent)
        width = Dimension.fillToConstraints
    }
}

/** The treasure box (gift) icon centred on the gift guideline, over the bar. */
class GuidelineIconConstraints(private val guideline: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(guideline, guideline)
        centerVerticallyTo(parent)
    }
}

/** The treasure box: the first commit's compiled form, the gift icon with its round dot (GiftLayouts.kt). */
@Composable
fun TreasureBoxIcon(modifier: Modifier) {
    GiftIconBadge(modifier, currentComposer, 0)
}

/**
 * The colouring page's progress bar: the completion fraction (0..1) and, while the gift is still
 * to come, the treasure box at the gift rate. Stands for the first commit's GiftDialogLayout
 * (`src/unbuilt/java/app/tips/GiftLayouts.kt`), whose inlined ConstraintLayout internals stay out:
 * the library's ConstraintLayout hosts ProgressBarContent here.
 */
@Composable
fun PageProgressBar(progress: Float, showGift: Boolean, giftRate: Float, modifier: Modifier) {
    val tracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    ConstraintLayout(modifier) {
        ProgressBarContent(tracker, this, {}, progress, showGift, giftRate)()
    }
}
