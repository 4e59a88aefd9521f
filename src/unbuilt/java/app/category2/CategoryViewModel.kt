package app.category2

import app.category2.contract.CategoryState
import app.category2.contract.ListLoaded
import loadstate.LoadInitList
import loadstate.LoadMoreList
import app.category2.contract.RefreshList
import app.eventbus.EventBusHolder
import app.eventbus.Subscribe
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.event.ColorDeletedEvent
import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import org.greenrobot.eventbus.ThreadMode

class CategoryViewModel(
    val category: CategoryBean,
    val isFromHome: Boolean
) : BaseViewModel() {

    var isRefreshing: Boolean = false

    val categoryItems:ArrayList<Any> = ArrayList()
    val selectedItems:ArrayList<Any> = ArrayList()
    var items: ArrayList<Any> = ArrayList()

    init {
        // Paired with unregister in onCleared so the bus drops this instance once cleared.
        EventBusHolder.getInstance().register(this)
    }

    override fun initialState(): UiState {
        return CategoryState(emptyList())
    }

    fun handleIntent(intent: com.facebook.appevents.iLIIIIilI1ilI) {
        when (intent) {
            is LoadInitList -> {
                // A load already running swallows repeated requests.
                if (loadState == LoadState.Loading) {
                    return
                } else if (loadState == LoadState.Success) {
                    // After a successful load, the cached result is re-emitted instead of
                    // reloading.
                    emitUiState(ListLoaded(items.isEmpty(), isRefreshing))
                } else {
                    // Set before launching, so a second intent arriving before the job starts is
                    // dropped.
                    loadState = LoadState.Loading
                    launchInScope {
                        LoadCategoryDataJob(this@CategoryViewModel).execute()
                    }
                }
            }
            is LoadMoreList -> {
                // Unlike the initial load, this path does not skip on Success.
                if (loadState == LoadState.Loading) {
                    return
                }
                loadState = LoadState.Loading
                launchInScope {
                    LibraryLoader(this@CategoryViewModel).execute()
                }
            }
            else -> {
                // Any other intent type throws.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun onCleared() {
        EventBusHolder.getInstance().unregister(this)
    }

    /**
     * BACKGROUND runs handlers off the main thread; both events only ask for a refresh.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorDeletedEvent(event: ColorDeletedEvent) {
        emitUiState(RefreshList)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorProgressEvent(event: ColorProgressChangeEvent) {
        emitUiState(RefreshList)
    }
}
