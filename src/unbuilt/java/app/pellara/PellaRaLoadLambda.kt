/*
 * Refreshes daily data in two phases: if displayItems is empty, it is filled from cache, then the
 * first page is always fetched from the network. On success, dailyItems and dailyData are replaced
 * only when the new first entry differs from dailyData. Each path sets loadState or calls
 * updateUiState with a code (1 cache, 2 network success, 3 failure) and then emits a UI event.
 */
package app.pellara

import app.api.repo.SplashApi
import app.cache3.AppResources
import app.dispatchers.DispatchersHolder
import app.launcher.CoroutineLauncher
import app.repository.CacheRepository
import app.repository.PreloadPaintCategoryTask
import app.tips.ErrorTipsHolder
import app.uievent.EndVisible
import app.uievent.ListRefreshed
import app.uievent.Retry
import app.viewmodel.LoadState
import com.melnelia.mandalacolor.model.DailyData

/**
 * 加载日常涂色数据
 * 
 * 加载逻辑：
 * 1. 先尝试从缓存加载（如果显示列表为空）
 * 2. 再从网络获取最新数据（无论缓存是否存在）
 * 
 * 重要说明：
 * - 缓存加载只在显示列表为空时执行
 * - 网络加载无论缓存是否存在都会执行，获取最新数据
 * - 每次加载都是重新加载，不是增量加载
 */
suspend fun DailyViewModel.loadPellaRa() {
    // ========== 1. 首先尝试从缓存加载 ==========
    // 条件：显示列表为空时才加载缓存
    if (displayItems.isEmpty()) {
        // The cache is read only when nothing is displayed yet, so a refresh over a filled list
        // goes straight to the network.
        val cacheData = CacheRepository.loadDailyData()
        if (cacheData.isNotEmpty()) {
            val cacheDisplayData = DailyData.toDisplayList(cacheData, true)
            // Holding the list's lock makes clear-then-addAll one step for other code that locks
            // the same list.
            synchronized(displayItems) {
                displayItems.clear()
                displayItems.addAll(cacheDisplayData)
            }
            // 更新 UI 状态
            updateUiState(UiStateUpdate(this, 1))
            // 发送 UI 事件
            emitUiState(ListRefreshed)
        }
    }
    
    // ========== 2. 从网络获取最新数据 ==========
    // 注意：无论缓存是否存在，都会执行网络加载
    // 分页大小：42
    var loadSize = 42
    
    // 重要说明：每次加载都是重新加载（重置为起始位置 0）
    // 当前实现：每次刷新都从第一页开始加载（page = 0）
    val page = 0  // 重置为第一页，重新加载所有数据
    // The page is always 0, so each call refetches from the start rather than appending.
    val res = SplashApi.ColorRepository.fetchListByRange(loadSize, page)
    when (res) {
        is SplashApi.Success -> {
            // 保存新数据的总数
            val newDataCount = res.data.size
            loadState = LoadState.Success
            // Fewer items than the page size means the end was reached, e.g. 30 returned gives
            // true, exactly 42 gives false.
            val noMoreData = res.data.size < loadSize
            // 获取更新策略：
            // 1. 如果新数据的第一项的 paintId 与现有数据的第一项相同，说明没有更新
            val newList = DailyData.toDisplayList(res.data, true)
            // 从处理过的数据中获取第一项（而不是原始数据），确保与现有数据的第一项进行比较
            val newFirstItem = newList.firstOrNull()
            // Entries match by paintId and date; when the response and dailyData are both empty,
            // all fields compare null-equal, so the function returns early, skipping the UI
            // update, preload and EndVisible.
            val oldFirstItem = dailyData
            
            // 如果新第一项与旧第一项相同，说明没有数据更新，直接返回
            if (newFirstItem?.paintId == oldFirstItem?.paintId && 
                newFirstItem?.year == oldFirstItem?.year &&
                newFirstItem?.month == oldFirstItem?.month &&
                newFirstItem?.day == oldFirstItem?.day) {
                // 如果第一项相等，则认为不需要更新
                return
            }
            
            // 更新第一项
            dailyData = newFirstItem
            
            // 2. 整个列表都覆盖（不只是第一项）
            synchronized(dailyItems) {
                dailyItems.clear()
                dailyItems.addAll(newList)
            }
            
            // 3. 更新已加载数量
            loadedCount = newDataCount
            
            updateUiState(UiStateUpdate(this, 2))
            // The category preload runs on the IO dispatcher with the raw response and is not
            // awaited.
            CoroutineLauncher.launch(DispatchersHolder.io, PreloadPaintCategoryTask(res.data, null))
            // EndVisible reports whether the list is empty and whether paging has ended.
            emitUiState(EndVisible(dailyItems.isEmpty(), noMoreData))
        }
        
        is SplashApi.Failed -> {
            // On failure, lists and dailyData are left as they were; Retry gets true only when
            // nothing is displayed.
            loadState = LoadState.Failed
            updateUiState(UiStateUpdate(this, 3))
            emitUiState(Retry(displayItems.isEmpty()))
            ErrorTipsHolder.showTips(AppResources.StringResources.load_error_tips)
        }
    }
}
