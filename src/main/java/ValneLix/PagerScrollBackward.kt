/*
 * Suspend lambda that jumps the given pager straight to page 0 without animating, suspending until
 * the jump completes.
 */
package ValneLix

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PagerScrollBackward(private val pagerState: PagerState) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(0)
    }
}
