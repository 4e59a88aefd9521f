/*
 * Picks the screen for each pager page: index 0 shows ProgressScreen, and every other index shows
 * GalleryScreen.
 */
package app.gallery.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import ValneLix.GalleryScreen
import ValneLix.ProgressScreen

@OptIn(ExperimentalFoundationApi::class)
internal object HorizontalPagerContent {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        when(page) {
            0 -> ProgressScreen()
            else -> GalleryScreen()
        }
    }
}
