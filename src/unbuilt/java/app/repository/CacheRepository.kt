package app.repository

import app.kvstore.KeyValueStore
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.bean.InitBean
import events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CacheRepository {
    
    private val cacheManagerLazy = lazy { KeyValueStore }
    val cacheManager: KeyValueStore by cacheManagerLazy
    
    private val lazyCache = lazy { MappedCache { SimpleCache() } }
    val cache: MappedCache<String, Any, SimpleCache> by lazyCache

    /**
     * A categoryUid of "42" gives "library_cache_42"; loadCategoryData checks this same key.
     */
    fun getCategoryCacheKey(category: CategoryBean): String = "library_cache_" + category.categoryUid
    
    suspend fun loadInitData(): InitBean? {
        // Only the key's presence is checked, so any stored copy is returned as is.
        return if (cacheManager.contains("init_data_cache")) {
            withContext(Dispatchers.IO) { requestInitDataCache() }
        } else {
            // The save runs on EventBus's scope, so the caller does not wait for the write; a null
            // result is not saved.
            withContext(Dispatchers.IO) { requestInitData() }.also { bean ->
                if (bean != null) {
                    // Store the freshly loaded data in the background
                    EventBus.launch(Dispatchers.IO) { saveInitDataCache(bean) }
                }
            }
        }
    }
    
    suspend fun loadDailyData(): List<DailyCategoryBean> {
        return if (cacheManager.contains("daily_cache")) {
            withContext(Dispatchers.IO) { requestDailyDataCache() }
        } else {
            withContext(Dispatchers.IO) { requestNewDailyDataCache() }.also { list ->
                if (list.isNotEmpty()) {
                    EventBus.launch(Dispatchers.IO) { saveDailyDataCache(list) }
                }
            }
        }
    }
    
    suspend fun loadCategoryData(category: CategoryBean): List<CategoryColorBean> {
        val key = getCategoryCacheKey(category)
        return if (cacheManager.contains(key)) {
            withContext(Dispatchers.IO) { requestCategoryDataCache(category) }
        } else {
            withContext(Dispatchers.IO) { requestNewCategoryDataCache(category) }.also { list ->
                if (list.isNotEmpty()) {
                    EventBus.launch(Dispatchers.IO) { saveCategoryDataCache(category, list) }
                }
            }
        }
    }
}
