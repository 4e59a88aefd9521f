package app.gallery.ui

import app.color.cache.ColorRepository
import app.viewmodel.LoadState
import com.melnelia.mandalacolor.model.ColorDetail
import ui.state.InProgressUiState

/**
 * Reloads the first page of up to 30 colors into the shared item list, then publishes item and
 * list state, moving loadState from Loading to Success.
 */
internal suspend fun ColorListViewModel.loadGalleryPages() {
    loadState = LoadState.Loading

    val list = ColorRepository.fetchPageUnordered(limit = 30, offset = 0) as List<ColorDetail>

    // A page shorter than 30 means no further pages; exactly 30 leaves endReached false.
    endReached = list.size < 30

    synchronized(items) {
        items.clear()
        items.addAll(list)

        updateUiState { InProgressUiState(items.toList()) }
        emitUiState(ListUiState(items.isEmpty(), endReached))

        loadState = LoadState.Success
    }
}
