/*
 * Loads one category's items for a CategoryViewModel in two phases, first from the local cache and
 * then from the network, and publishes a CategoryState and a load event after each phase. Each
 * phase turns ColorBean data into a shared list with LibraryData.createList, filters it through
 * CategorySearchManager.loadCategories, and merges recommendations only when isFromHome is set. If
 * the network call fails, the list built from the cache is used again and a toast is shown. The
 * job is a suspend lambda, so the loading runs only when a coroutine invokes it.
 */
package app.category2

import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.model.LibraryData

import app.api.repo.Failed
import app.api.repo.Success
import app.api.repo.ColorRepository
import app.category.RecommendCoordinator
import app.category.createList
import app.category2.contract.CategoryState
import app.category.CategorySearchManager
import app.repository.CacheRepository
import loadstate.LoadCacheSuccess
import com.melnelia.mandalacolor.bean.ColorBean
import loadstate.LoadInitFail
import loadstate.LoadInitSuccess
import app.util.ToastHelper
import app.viewmodel.LoadState

class LoadCategoryDataJob(
    val outerViewModel: CategoryViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The !! throws before any loading starts if the category has no id.
        val categoryId = outerViewModel.category.id!!
        val category = outerViewModel.category
        //加载缓存数据
        val caches = CacheRepository.loadCategoryData(category)
        // With an empty cache, nothing is published until the network result arrives.
        if (caches.isNotEmpty()) {
            val cSpaceFactors =
                LibraryData.createList(category, caches)
            // The list is locked while its contents are cleared and replaced, so other code that
            // locks the same list never sees it half-filled.
            synchronized(outerViewModel.cachedItems) {
                outerViewModel.cachedItems.clear()
                outerViewModel.cachedItems.addAll(cSpaceFactors)
            }
            val searchedCategories = CategorySearchManager.loadCategories(
                true,
                category,
                outerViewModel.cachedItems
            )
            outerViewModel.items = if (outerViewModel.isFromHome) {
                ArrayList(
                    RecommendCoordinator.mergeCategoryRecommend(category, searchedCategories)
                )
            } else {
                ArrayList(searchedCategories)
            }

            // toList gives the state a snapshot, so later reassignment of items does not change a
            // state that was already published.
            outerViewModel.updateUiState { CategoryState(outerViewModel.items.toList()) }
            outerViewModel.emitUiState(LoadCacheSuccess)
        }
        // 异步加载 Category 数据
        val factorsByIdResult = ColorRepository.fetchListById(categoryId, 42, 0)
        // Asks for the first page of 42 items, starting at offset 0.
        when (factorsByIdResult) {
            is Success -> {
                outerViewModel.loadState = LoadState.Success
                // 不足一页(42 条)说明没有更多数据
                outerViewModel.isRefreshing = (factorsByIdResult.data as List<ColorBean>).size < 42
                val cSpaceFactors =
                    LibraryData.createList(category, factorsByIdResult.data as List<ColorBean>)
                synchronized(outerViewModel.categoryItems) {
                    outerViewModel.categoryItems.clear()
                    outerViewModel.categoryItems.addAll(cSpaceFactors)
                }

                val searchedCategories = CategorySearchManager.loadCategories(
                    true,
                    category,
                    outerViewModel.categoryItems
                )
                outerViewModel.items = if (outerViewModel.isFromHome) {
                    ArrayList(
                        RecommendCoordinator.mergeCategoryRecommend(category, searchedCategories)
                    )
                } else {
                    ArrayList(searchedCategories)
                }

                outerViewModel.updateUiState { CategoryState(outerViewModel.items.toList()) }
                outerViewModel.emitUiState(
                    LoadInitSuccess(
                        outerViewModel.items.isEmpty(),
                        outerViewModel.isRefreshing
                    )
                )
                // The data is saved only after the UI is updated, so it feeds the cache phase of
                // the next run.
                CacheRepository.saveCategoryData(category, factorsByIdResult.data as List<ColorBean>?)
            }
            is Failed -> {
                outerViewModel.loadState = LoadState.Failed
                // This uses cachedItems, which holds whatever the cache phase put there.
                val searchedCategories = CategorySearchManager.loadCategories(
                    true,
                    category,
                    outerViewModel.cachedItems
                )
                outerViewModel.items = if (outerViewModel.isFromHome) {
                    ArrayList(
                        RecommendCoordinator.mergeCategoryRecommend(category, searchedCategories)
                    )
                } else {
                    ArrayList(searchedCategories)
                }

                outerViewModel.updateUiState { CategoryState(outerViewModel.items.toList()) }
                // The flag is true when cachedItems is empty, so the fail event tells the UI
                // whether there was fallback data.
                outerViewModel.emitUiState(
                    LoadInitFail(outerViewModel.cachedItems.isEmpty())
                )
                ToastHelper.show(R.string.load_error_tips)
            }
        }
    }
}
