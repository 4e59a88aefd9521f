/*
 * Fetches the first 30 ordered gallery items from offset 0, replaces items under its lock,
 * publishes both states and only then marks the load successful, so Loading stays set until the
 * list is filled.
 */
package app.gallery.ui

import app.color.cache.ColorRepository
import app.viewmodel.LoadState
import com.melnelia.mandalacolor.model.MyGalleryData
import ui.state.FinishedUiState

internal suspend fun ColorGalleryViewModel.LoadFirstPage() {
    loadState = LoadState.Loading
    val pageSize = 30
    val page = ColorRepository.fetchPageOrdered(pageSize, 0) as List<MyGalleryData>
    endReached = page.size < pageSize
    synchronized(items) {
        items.clear()
        items += page
        updateUiState { FinishedUiState(items.toList()) }
        emitUiState(ContentUiState(items.isEmpty(), endReached))
        loadState = LoadState.Success
    }
}
