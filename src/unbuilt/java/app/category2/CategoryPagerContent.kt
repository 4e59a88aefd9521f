package app.category2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration

import ui.extensions.ComposeRowContent

/**
 * Pager page content. Every page is composed with this.viewConfiguration supplied, and its
 * ContentLambda is bound to the shared state and that page's index.
 */
class CategoryPagerContent(
    val viewConfiguration: ViewConfiguration,
    val state: MutableState<ViewConfiguration>
) : ComposeRowContent {
    override fun invoke(
        scope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        CompositionLocalKt.i1lLLiILI(
            CompositionLocalsKt.I11iLlLIiIi1l.i1iL1ILlll1lL(this.viewConfiguration),
            ComposableLambdaKt.IIILLlIi1IilI(
                793203136,
                ContentLambda(this.state, page),
                composer
            ),
            composer, 56
        )
    }
}
