package app.gallery.ui

import app.color.cache.ColorRepository
import com.melnelia.mandalacolor.model.MyGalleryData

// Fetches the next page of 30 items, appends it and publishes the updated state.
internal suspend fun ColorGalleryViewModel.loadMore() {
    val offset: Int = this.items.size
    val moreItems = ColorRepository.fetchPageOrdered(30, offset) as List<MyGalleryData>
    // Fewer than 30 items, for example 12 or none, marks the last page.
    endReached = moreItems.size < 30
    // One lock keeps the append and both state publishes together.
    synchronized(items) {
        items.addAll(moreItems)
        updateUiState(ListStateUpdater(this, 3))
        emitUiState(PagingUiState(endReached))
    }
}
