/*
 * Loads the next page of library items for the view model's category from ColorRepository and
 * merges it into two shared lists: categoryItems holds the raw rows and items holds the rows built
 * from them. Both lists are locked while being changed. On success the updated items are published
 * as a new CategoryState, followed by a LoadMoreSuccess event. On failure a LoadMoreFailure event
 * is emitted and an error toast is shown.
 */
package app.category2

import app.api.repo.ColorRepository
import app.api.repo.Failed
import app.api.repo.Success
import app.category.createList
import app.category2.contract.CategoryState
import app.category.CategorySearchManager
import app.category.RecommendCoordinator
import app.util.ToastHelper as ErrorTipsHolder
import app.viewmodel.LoadState
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.model.LibraryData
import loadstate.LoadMoreFailure
import loadstate.LoadMoreSuccess

suspend fun CategoryViewModel.loadLibrary() {
    val offset = synchronized(categoryItems) { categoryItems.size }
    // The offset is the number of rows already held, so the first call asks for 84 rows and each
    // later call asks for 42.
    val limit = if (offset == 0) 84 else 42
    val repo = ColorRepository.fetchListById(category.id!!, limit, offset)
    when (repo) {
        is Success -> {
            loadState = LoadState.Success
            // This is true when the page comes back short. For example, 50 rows returned against a
            // limit of 84 gives true. The value is passed on through LoadMoreSuccess.
            isRefreshing = (repo.data as List<ColorBean>).size < limit
            val newList = LibraryData.createList(category, repo.data as List<ColorBean>)
            // Later pages, and a first page that came back empty, are appended. A non-empty first
            // page replaces categoryItems and rebuilds items from scratch.
            if (offset != 0 || newList.isEmpty()) {
                synchronized(categoryItems) { categoryItems.addAll(newList) }
                val list = CategorySearchManager.loadCategories(false, category, newList)
                synchronized(items) { items.addAll(list) }
            } else {
                synchronized(categoryItems) {
                    categoryItems.clear()
                    categoryItems.addAll(newList)
                }
                val list = CategorySearchManager.loadCategories(true, category, categoryItems)
                // Items is replaced here rather than appended to. When opened from home,
                // recommendations are merged in first.
                items = if (isFromHome) ArrayList(RecommendCoordinator.mergeCategoryRecommend(category, list)) else ArrayList(list)
            }
            updateUiState {
                CategoryState(items.toList())
            }
            emitUiState(LoadMoreSuccess(isRefreshing))
        }
        is Failed -> {
            loadState = LoadState.Failed
            emitUiState(LoadMoreFailure)
            ErrorTipsHolder.show(R.string.load_error_tips)
        }
    }
}
