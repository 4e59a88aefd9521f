/*
 * Scrolls a pager forward one page with animation. On page 3 or beyond it does nothing.
 */
package app.colordetail

import androidx.compose.foundation.pager.PagerState

suspend fun advancePager(pagerState: PagerState) {
    val nextPage = pagerState.currentPage + 1
    if (nextPage <= 3) pagerState.animateScrollToPage(nextPage)
}
