/*
 * Holds the daily list's paging state and starts load or refresh jobs in response to screen
 * intents, dropping intents while loadState is Loading. The jobs write offset, dailyList and the
 * UI state directly on this object. EventBus color events become DataChangedEffect, so the screen
 * copies the list again.
 */
package app.pellara

import app.pellara.contract.DailyIntent
import app.pellara.contract.DailyUiState
import app.pellara.contract.DataChangedEffect
import app.pellara.contract.LoadMoreIntent
import app.pellara.contract.RefreshIntent
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import com.melnelia.mandalacolor.event.ColorDeletedEvent
import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import com.melnelia.mandalacolor.model.DailyData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DailyViewModel : BaseViewModel() {

    /**
     * Number of items fetched so far. LoadDailyJob uses it as the range start, and 0 marks the
     * first page.
     */
    var offset = 0
    var dailyData: DailyData? = null
    /**
     * LoadDailyJob writes this under a lock on the list itself, and DailyStateMapper hands it to
     * the UI state.
     */
    val dailyList = java.util.ArrayList<DailyData>()
    /**
     * Selected by DailyStateMapper modes 1 and 3.
     */
    val secondaryList = java.util.ArrayList<DailyData>()

    init {
        // Stays registered until onCleared unregisters it, so events are delivered for the whole
        // life of the view model.
        EventBus.getDefault().register(this)
    }

    override fun initialState(): UiState = DailyUiState(emptyList())

    fun handleIntent(intent: DailyIntent) {
        when(intent) {
            is RefreshIntent -> {
                // Both intents share this guard, so a refresh asked for while a page is loading is
                // dropped, not queued.
                if (loadState != LoadState.Loading) {
                    loadState = LoadState.Loading
                    launchInScope { RefreshDailyJob(this@DailyViewModel)() }
                }
            }
            is LoadMoreIntent -> {
                if (loadState != LoadState.Loading) {
                    loadState = LoadState.Loading
                    launchInScope { LoadDailyJob(this@DailyViewModel)() }
                }
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this off the main thread. The event's content is not read; it only makes the
     * screen copy the list again.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorDeletedEvent(event: ColorDeletedEvent) {
        emitUiState(DataChangedEffect)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorProgressEvent(event: ColorProgressChangeEvent) {
        emitUiState(DataChangedEffect)
    }
}
