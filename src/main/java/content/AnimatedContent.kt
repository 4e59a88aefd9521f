package content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * The content of an AnimatedVisibility written as a class (app/colorgame/ZoomOverlay.kt, the colouring page's
 * bottom panel): the caller runs invoke with the visibility's scope.
 */
interface AnimatedContent {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope)
}
