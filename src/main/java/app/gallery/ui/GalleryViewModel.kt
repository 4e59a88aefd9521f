package app.gallery.ui

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.viewmodel.BaseViewModel
import app.viewmodel.UiState
import com.melnelia.mandalacolor.event.ColorDeletedEvent
import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the gallery UI state and starts a count refresh whenever a color is deleted or its
 * progress changes, listening on the default EventBus from init until onCleared unregisters it.
 */
class GalleryViewModel : BaseViewModel() {

    init {
        EventBus.getDefault().register(this)
    }

    override fun initialState(): UiState = GalleryUiState(0, 0)

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus runs BACKGROUND handlers on a background thread when the event is posted from the
     * main thread, otherwise on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorDeletedEvent(event: ColorDeletedEvent) {
        LaunchCountRefresh()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorProgressEvent(event: ColorProgressChangeEvent) {
        LaunchCountRefresh()
    }

}
