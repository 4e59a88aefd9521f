package app.gallery.ui

import app.color.cache.ColorRepository
import app.viewmodel.LoadState
import ui.state.ListState

internal suspend fun ColorListViewModel.loadGalleryPages() {
    loadState = LoadState.Loading

    val list = ColorRepository.fetchPageUnordered(initialSize = 30, bufferSize = 0)

    // A page shorter than the requested 30 means no further pages exist.
    endReached = list.size < 30

    // Clearing, refilling and publishing under one lock means readers of items never see the
    // emptied list.
    synchronized(items) {
        items.clear()
        items.addAll(list)

        updateUiState { copy(isEmpty = items.isEmpty()) }
        emitUiState(ListState(items.isEmpty(), endReached))

        loadState = LoadState.Success
    }
}
