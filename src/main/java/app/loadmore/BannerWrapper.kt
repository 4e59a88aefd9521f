/*
 * Renders whatever content it holds according to kind. The content is cast unchecked to the type
 * that kind expects, so a mismatched pair fails at composition.
 */
package app.loadmore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.tips.TipsAnimationContent

class BannerWrapper(
    val content: Any,
    val kind: Int,
) {

    // kind 0: load-more footer of the grid, 1: wrapped composable content, otherwise: tips animation
    @Composable
    operator fun invoke(scope: Any) {

        when(kind) {
            0 -> {
                val pagingState = content as GridRepository
                // This is remembered per repository, so the retry lambda keeps its identity across
                // recompositions. A retry moves the state to Pending.
                val onRetryListener = remember(pagingState) { { pagingState.handleState(LoadState.Pending) } }

                pagingState.LoadMoreFooter(onRetryListener)

            }

            1 -> {
                (content as @Composable () -> Unit)()
            }

            else -> {
                TipsAnimationContent(content as () -> Unit)
            }
        }
    }
}
