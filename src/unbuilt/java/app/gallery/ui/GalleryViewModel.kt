package app.gallery.ui

import app.event.EventBusHolder
import app.event.EventSubscriber
import app.viewmodel.BaseViewModel
import app.viewmodel.UiState
import com.melnelia.mandalacolor.event.ColorDeletedEvent
import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import org.greenrobot.eventbus.ThreadMode
import ui.state.ObserverHandle

class GalleryViewModel : BaseViewModel() {

    /**
     * Registration lasts until onCleared, which unregisters so the bus stops delivering to a
     * cleared model.
     */
    init {
        EventBusHolder.bus.register(this)
    }

    override fun initialState(): UiState = ObserverHandle(0, 0)

    override fun onCleared() {
        EventBusHolder.bus.unregister(this)
    }

    /**
     * Deletion and progress events both run the same finished-count refresh, off the main thread.
     */
    @EventSubscriber(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorDeletedEvent(event: ColorDeletedEvent) {
        launch(RefreshFinishedCount(this, null))
    }

    @EventSubscriber(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorProgressEvent(event: ColorProgressChangeEvent) {
        launch(RefreshFinishedCount(this, null))
    }

}
