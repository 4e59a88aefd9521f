/*
 * Suspend lambda that jumps the given pager straight to page 1, the second page, without
 * animating, suspending until done.
 */
package ValneLix

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PagerScrollForward(private val pagerState: PagerState) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(1)
    }
}
