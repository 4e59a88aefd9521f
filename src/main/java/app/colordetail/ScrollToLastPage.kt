/*
 * Jumps to the pager's last page without animating, and does nothing when there are zero pages.
 */
package app.colordetail

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToLastPage(pagerState: PagerState) {
    val pageCount = pagerState.pageCount
    if (pageCount - 1 >= 0) {
        pagerState.scrollToPage(pageCount - 1)
    }
}
