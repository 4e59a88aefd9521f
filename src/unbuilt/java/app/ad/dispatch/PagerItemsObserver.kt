/*
 * Callback that builds pager items from itemSource each time it is invoked, ignoring its argument.
 */
package app.ad.dispatch

import I1iIIl1.iLL1I111ii1l_2
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import ilLilli.iLIIIIilI1ilI
import items.ItemsBuilder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PagerItemsObserver(
    val pagerView: DivPagerView,
    val itemSource: iLL1I111ii1l_2,
    val itemCallback: iLIIIIilI1ilI,
) : Lambda<Unit>(1), Function1<Any, Unit> {

    override fun invoke(itemSourceMap: Any) {
        // Nothing is built while the pager has no adapter; a non-null adapter of another type
        // throws ClassCastException.
        when (pagerView.viewPager.adapter as ImageBoxLambda?) {
            null -> Unit
            else -> ItemsBuilder.buildItems(itemSource, itemCallback.i1iL1ILlll1lL)
        }
    }
}
