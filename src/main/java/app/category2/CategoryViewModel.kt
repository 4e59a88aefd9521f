package app.category2

import app.category2.contract.CategoryState
import loadstate.LoadInitSuccess
import loadstate.LoadInitList
import loadstate.LoadMoreList
import app.category2.contract.RefreshList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.model.LibraryData
import com.melnelia.mandalacolor.event.ColorDeletedEvent
import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import org.greenrobot.eventbus.ThreadMode

class CategoryViewModel(
    val category: CategoryBean,
    val isFromHome: Boolean
) : BaseViewModel() {

    var isRefreshing: Boolean = false

    val categoryItems:ArrayList<LibraryData> = ArrayList()
    val cachedItems:ArrayList<LibraryData> = ArrayList()
    val selectedItems:ArrayList<Any> = ArrayList()
    var items: ArrayList<LibraryData> = ArrayList()

    init {
        // Paired with unregister in onCleared so the bus drops this instance once cleared.
        EventBus.getDefault().register(this)
    }

    override fun initialState(): UiState {
        return CategoryState(emptyList())
    }

    fun handleIntent(intent: app.launch.AppLaunchState) {
        when (intent) {
            is LoadInitList -> {
                // A load already running swallows repeated requests.
                if (loadState == LoadState.Loading) {
                    return
                } else if (loadState == LoadState.Success) {
                    // After a successful load, the cached result is re-emitted instead of
                    // reloading.
                    emitUiState(LoadInitSuccess(items.isEmpty(), isRefreshing))
                } else {
                    // Set before launching, so a second intent arriving before the job starts is
                    // dropped.
                    loadState = LoadState.Loading
                    launchInScope {
                        LoadCategoryDataJob(this@CategoryViewModel)()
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
                    loadLibrary()
                }
            }
            else -> {
                // Any other intent type throws.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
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
