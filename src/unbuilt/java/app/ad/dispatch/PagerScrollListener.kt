/*
 * Scroll listener that makes the pager's RecyclerView wrap around by jumping between positions
 * near its two ends.
 */
package app.ad.dispatch

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.div.core.view2.divs.widgets.DivPagerView

class PagerScrollListener(
    val pagerView: DivPagerView,
) : RecyclerView.OnScrollListener() {

    // Jumps to the opposite end when an edge item is reached in the scroll direction
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val scrollEvent = recyclerView.layoutManager as LinearLayoutManager
        val pagerAdapter = pagerView.viewPager.adapter
        // With no adapter, totalItems falls back to 0.
        val totalItems = pagerAdapter?.itemCount ?: 0
        val firstVisiblePosition = scrollEvent.IiIIl1I11i1il()
        val lastVisiblePosition = scrollEvent.IL1il1IL11()

        // Example: with 10 items, reaching first position 8 while scrolling right jumps to 2, and
        // reaching last position 1 while scrolling left jumps to 7.
        if (firstVisiblePosition == totalItems - 2 && dx > 0) {
            recyclerView.scrollToPosition(2)
        } else if (lastVisiblePosition == 1 && dx < 0) {
            recyclerView.scrollToPosition(totalItems - 3)
        }
    }
}
