/*
 * Moves a pager to a page, animating only when the target is at most one page away and jumping
 * instantly otherwise.
 */
package app.library.ui

import androidx.compose.foundation.pager.PagerState
import kotlin.math.abs

suspend fun PagerScrollToPage(pagerState: PagerState, page: Int) {
    val currentPage = pagerState.currentPage
    val pageDiff = abs(currentPage - page)

    if (pageDiff <= 1) {
        // 相邻或当前页，使用平滑动画
        pagerState.animateScrollToPage(page)
    } else {
        // 非相邻页，直接跳转
        pagerState.scrollToPage(page)
    }
}
