/*
 * Loads startup, daily and per-category picture data, preferring entries in a key-value store and
 * otherwise reading bundled JSON assets. Each load method checks only whether its key exists, then
 * reads and parses on the IO dispatcher. Asset results are written back to the store in a
 * coroutine launched on EventBus, so the load returns without waiting for the save. Read and parse
 * failures become null or an empty list rather than exceptions.
 */
package app.repository

import app.kvstore.KeyValueStore
import app.settings.InitProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnelia.mandalacolor.bean.ColorBean
import privacy.consent.AppContextHolder
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.bean.InitBean
import events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CacheRepository {
    
    private val cacheManagerLazy = lazy { InitProvider(3).invoke() as KeyValueStore }
    val cacheManager: KeyValueStore by cacheManagerLazy
    
    private val lazyCache = lazy { MappedCache { SimpleCache() } }
    val cache: MappedCache<String, Any, SimpleCache> by lazyCache

    fun getCategoryCacheKey(category: CategoryBean): String = "library_cache_" + category.categoryUid
    
    /**
     * Once the key exists, the stored value is always used. If it fails to parse, the result is
     * null and the asset is not read as a fallback.
     */
    suspend fun loadInitData(): InitBean? {
        return if (cacheManager.contains("init_data_cache")) {
            withContext(Dispatchers.IO) { requestInitDataCache() }
        } else {
            // Only a non-null bean is saved, so a missing or broken asset is read again on the
            // next call.
            withContext(Dispatchers.IO) { requestInitData() }.also { bean ->
                if (bean != null) {
                    // Store the freshly loaded data in the background
                    EventBus.launch(Dispatchers.IO) { saveInitDataCache(bean) }
                }
            }
        }
    }
    
    suspend fun loadDailyData(): List<ColorBean> {
        return if (cacheManager.contains("daily_cache")) {
            withContext(Dispatchers.IO) { requestDailyDataCache() }
        } else {
            withContext(Dispatchers.IO) { requestNewDailyDataCache() }.also { list ->
                if (list.isNotEmpty()) {
                    // Empty lists are not saved, so the key stays absent and the next call reads
                    // the asset again.
                    EventBus.launch(Dispatchers.IO) { saveDailyDataCache(list) }
                }
            }
        }
    }
    
    suspend fun loadCategoryData(category: CategoryBean): List<ColorBean> {
        // For categoryUid "7" the key is "library_cache_7", and the asset read on a miss is
        // init_data/library_cache_7.json.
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

    private val gson = Gson()

    /** Default data shipped in the app's assets (init_data/), read when nothing is cached yet. */
    private fun readAsset(name: String): String? = try {
        // Any failure, including a missing file, yields null, which the parsers then turn into
        // null or an empty list.
        AppContextHolder.appContext.assets.open("init_data/$name").bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }

    private fun parseColorList(json: String?): List<ColorBean> {
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            // Gson can return null for JSON such as "null", which is why the elvis fallback is
            // needed. The type token keeps the element type as ColorBean.
            gson.fromJson<List<ColorBean>>(json, object : TypeToken<List<ColorBean>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun parseInitBean(json: String?): InitBean? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, InitBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun requestInitDataCache(): InitBean? = parseInitBean(cacheManager.getString("init_data_cache", null))

    fun requestInitData(): InitBean? = parseInitBean(readAsset("init_data.json"))

    fun saveInitDataCache(bean: InitBean) {
        cacheManager.putString("init_data_cache", gson.toJson(bean))
    }

    fun requestDailyDataCache(): List<ColorBean> = parseColorList(cacheManager.getString("daily_cache", null))

    fun requestNewDailyDataCache(): List<ColorBean> = parseColorList(readAsset("daily.json"))

    fun saveDailyDataCache(list: List<ColorBean>) {
        cacheManager.putList("daily_cache", list)
    }

    fun requestCategoryDataCache(category: CategoryBean): List<ColorBean> =
        parseColorList(cacheManager.getString(getCategoryCacheKey(category), null))

    fun requestNewCategoryDataCache(category: CategoryBean): List<ColorBean> =
        parseColorList(readAsset(getCategoryCacheKey(category) + ".json"))

    fun saveCategoryDataCache(category: CategoryBean, list: List<ColorBean>) {
        cacheManager.putList(getCategoryCacheKey(category), list)
    }

    fun saveCategoryData(category: CategoryBean, list: List<ColorBean>?) {
        // A null list is ignored and leaves any stored entry for the category unchanged.
        if (list != null) saveCategoryDataCache(category, list)
    }
}
