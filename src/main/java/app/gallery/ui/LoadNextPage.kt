/*
 * Appends the next 30 in-progress items from offset items.size, for example 60 after two full
 * pages. loadingMore, checked and set under the lock, drops overlapping calls, and finally clears
 * it even if the fetch throws.
 */
package app.gallery.ui

import app.color.cache.ColorRepository
import com.melnelia.mandalacolor.model.ColorDetail
import ui.state.InProgressUiState

internal suspend fun ColorListViewModel.LoadNextPage() {
    val offset = synchronized(items) {
        if (loadingMore) return
        loadingMore = true
        items.size
    }
    val pageSize = 30
    try {
        val nextPage = ColorRepository.fetchPageUnordered(pageSize, offset) as List<ColorDetail>
        endReached = nextPage.size < pageSize
        synchronized(items) {
            items.addAll(nextPage)
            updateUiState { InProgressUiState(items.toList()) }
            emitUiState(PagingUiState(endReached))
        }
    } finally {
        synchronized(items) { loadingMore = false }
    }
}
