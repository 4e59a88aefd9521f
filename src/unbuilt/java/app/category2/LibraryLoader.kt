package app.category2

import app.api.repo.SplashApi
import app.category.CategorySearchManager
import app.category.RecommendCoordinator
import app.tips.ErrorTipsHolder
import app.viewmodel.LoadState
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.model.LibraryData
import loadstate.LoadMoreFailure
import loadstate.LoadMoreSuccess

suspend fun CategoryViewModel.loadLibrary() {
    val offset = synchronized(categoryItems) { categoryItems.size }
    // The first page asks for 84 items and later pages for 42. The offset is the number of items
    // already held, so the second call starts at 84.
    val limit = if (offset == 0) 84 else 42
    val repo = SplashApi.ColorRepository.fetchListById(category.id!!, limit, offset)
    when (repo) {
        is SplashApi.Success -> {
            loadState = LoadState.Success
            // A short page means the end was reached. For example, 30 results for a limit of 42
            // sets isRefreshing.
            isRefreshing = repo.data.size < limit
            val newList = LibraryData.createList(category, repo.data)
            // Later pages and empty results are appended. Only a non-empty first page replaces the
            // list and rebuilds items.
            if (offset != 0 || newList.isEmpty()) {
                synchronized(categoryItems) { categoryItems.addAll(newList) }
                val list = CategorySearchManager.prepareItems(false, category, newList)
                synchronized(items) { items.addAll(list) }
            } else {
                synchronized(categoryItems) {
                    categoryItems.clear()
                    categoryItems.addAll(newList)
                }
                val list = CategorySearchManager.prepareItems(isInitial = true, current = category, itemList = categoryItems)
                items = if (isFromHome) RecommendCoordinator.arrange(category, list).toMutableList() else list.toMutableList()
            }
            updateUiState {
                copy(loadState = LoadState.Success, categoryItems = items)
            }
            sendEvent(LoadMoreSuccess(isRefreshing))
        }
        is SplashApi.Failed -> {
            loadState = LoadState.Failed
            sendEvent(LoadMoreFailure)
            ErrorTipsHolder.show(R.string.load_error_tips)
        }
    }
}
