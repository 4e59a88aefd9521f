package app.tips

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.melnelia.mandalacolor.R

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

@Composable
fun TreasureBoxIcon(modifier: Modifier) {
    Image(
        painterResource(R.drawable.icon_gift),
        contentDescription = null,
        modifier = modifier.size(dimensionResource(R.dimen.color_gift_dot_size) * 3)
    )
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
