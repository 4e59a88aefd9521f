package app.gallery.ui

import app.color.cache.ColorRepository
import ui.state.ContentUiState

// Fetches the next page of 30 items, appends it and publishes the updated state.
internal suspend fun ColorGalleryViewModel.loadMore() {
    val offset: Int = this.items.size
    val moreItems = ColorRepository.fetchPageOrdered(30, offset)
    // Fewer than 30 items, for example 12 or none, marks the last page.
    endReached = moreItems.size < 30
    // One lock keeps the append and both state publishes together.
    synchronized(items) {
        items.addAll(moreItems)
        updateUiState(ListStateUpdater(this, 3))
        emitUiState(ContentUiState(endReached))
    }
}
