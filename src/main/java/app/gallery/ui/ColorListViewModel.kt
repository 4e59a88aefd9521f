/*
 * Holds the paged list of colorings still in progress and keeps it current from EventBus events,
 * using the same intent handling as the gallery model. Every change to items happens under the
 * items lock and publishes an InProgressUiState copy together with a ListUiState, or a
 * PagingUiState after a next page. Intents other than LoadIntent and LoadMoreIntent throw.
 */
package app.gallery.ui

import app.color.cache.ColorRepository
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import com.melnelia.mandalacolor.event.ColorDeletedEvent
import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import com.melnelia.mandalacolor.model.ColorDetail
import app.launch.AppLaunchState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.state.InProgressUiState

class ColorListViewModel : BaseViewModel() {
    val items = ArrayList<ColorDetail>()
    var endReached = false
    var loadingMore = false

    init {
        EventBus.getDefault().register(this)
    }

    override fun initialState(): UiState = InProgressUiState(emptyList())

    fun handleIntent(intent: AppLaunchState) {
        when (intent) {
            is LoadIntent -> {
                if (loadState == LoadState.Loading) return
                if (loadState != LoadState.Success) {
                    launchInScope { LoadFirstPage() }
                } else {
                    emitUiState(ListUiState(items.isEmpty(), endReached))
                }
            }

            is LoadMoreIntent -> {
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
            updateUiState { InProgressUiState(items.toList()) }
            emitUiState(ListUiState(items.isEmpty(), endReached))
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorProgressEvent(event: ColorProgressChangeEvent) {
        synchronized(items) {
            when {
                // A finished coloring leaves this list; progress above 0 swaps in the new
                // ColorDetail for a matching paintId but adds nothing when none matches; any other
                // event leaves items alone yet still re-emits both states.
                event.colorDetail.colorAttribute.finished -> {
                    items.removeIf { it.paintId == event.colorDetail.paintId }
                }

                event.colorDetail.colorAttribute.progress > 0 -> {
                    items.replaceAll { item: ColorDetail ->
                        if (item.paintId == event.colorDetail.paintId) event.colorDetail else item
                    }
                }
            }
            updateUiState { InProgressUiState(items.toList()) }
            emitUiState(ListUiState(items.isEmpty(), endReached))
        }
    }
}

private suspend fun ColorListViewModel.LoadFirstPage() {
    loadState = LoadState.Loading
    val pageSize = 30
    val page = ColorRepository.fetchPageUnordered(pageSize, 0) as List<ColorDetail>
    // Offset 0 with pageSize 30: a first page of 7 rows sets endReached, while exactly 30 rows
    // leaves it false.
    endReached = page.size < pageSize
    synchronized(items) {
        items.clear()
        items += page
        updateUiState { InProgressUiState(items.toList()) }
        emitUiState(ListUiState(items.isEmpty(), endReached))
        // Success is set last, so a LoadIntent arriving meanwhile is ignored as Loading rather
        // than re-emitting an empty list.
        loadState = LoadState.Success
    }
}
