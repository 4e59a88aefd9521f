/*
 * Holds the paged list of finished colorings and keeps it in step with EventBus events.
 * handleIntent either starts the first page load, re-emits the cached list, or loads the next
 * page, and throws for any other intent. LoadFirstPage, LoadNextPage and both subscribers change
 * items only while holding the items lock, then publish a FinishedUiState copy plus a
 * ContentUiState or PagingUiState. Registering in init is paired with unregistering in onCleared.
 */
package app.gallery.ui

import app.color.cache.ColorRepository
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import app.launch.AppLaunchState
import com.melnelia.mandalacolor.event.ColorDeletedEvent
import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import com.melnelia.mandalacolor.model.MyGalleryData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.state.FinishedUiState

class ColorGalleryViewModel : BaseViewModel() {
    val items = ArrayList<MyGalleryData>()
    var endReached = false
    var loadingMore = false

    init {
        EventBus.getDefault().register(this)
    }

    override fun initialState(): UiState = FinishedUiState(emptyList())

    fun handleIntent(intent: AppLaunchState) {
        when (intent) {
            is GalleryLoadIntent -> {
                // While a first load runs, repeated load intents do nothing; once one has
                // succeeded, the cached items are re-emitted instead of fetched again.
                if (loadState == LoadState.Loading) return
                if (loadState != LoadState.Success) {
                    launchInScope { LoadFirstPage() }
                } else {
                    emitUiState(ContentUiState(items.isEmpty(), endReached))
                }
            }

            is GalleryLoadMoreIntent -> {
                launchInScope { LoadNextPage() }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorDeletedEvent(event: ColorDeletedEvent) {
        synchronized(items) {
            items.removeIf { it.paintId == event.colorDetail.paintId }
            updateUiState { FinishedUiState(items.toList()) }
            emitUiState(ContentUiState(items.isEmpty(), endReached))
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorProgressEvent(event: ColorProgressChangeEvent) {
        // Only finished colorings enter this list: any old entry with the same paintId is removed
        // first, so a re-finished coloring moves to index 0 instead of appearing twice.
        if (event.colorDetail.colorAttribute.finished) {
            synchronized(items) {
                items.removeIf { it.paintId == event.colorDetail.paintId }
                items.add(
                    0,
                    MyGalleryData(
                        paintId = event.colorDetail.paintId,
                        colorBean = event.colorDetail.colorBean,
                        colorAttribute = event.colorDetail.colorAttribute
                    )
                )
                updateUiState { FinishedUiState(items.toList()) }
                emitUiState(ContentUiState(items.isEmpty(), endReached))
            }
        }
    }
}

private suspend fun ColorGalleryViewModel.LoadNextPage() {
    val offset = synchronized(items) {
        // Returning here when a page load is already running keeps two loads from reading the same
        // offset and appending the same rows twice.
        if (loadingMore) return
        loadingMore = true
        items.size
    }
    val pageSize = 30
    try {
        val nextPage = ColorRepository.fetchPageOrdered(pageSize, offset) as List<MyGalleryData>
        // With pageSize 30, a page of 12 rows sets endReached; a full page of 30 leaves it false
        // until a later fetch comes back short.
        endReached = nextPage.size < pageSize
        synchronized(items) {
            items.addAll(nextPage)
            updateUiState { FinishedUiState(items.toList()) }
            emitUiState(PagingUiState(endReached))
        }
    } finally {
        synchronized(items) { loadingMore = false }
    }
}
