/*
 * Runs a theme test from values kept in its own key-value store. The no-argument loadThemeTestList
 * returns null unless theme_test_enable is saved as true. It returns the saved list if there is
 * one, or fetches a list by the saved id. After a fetch it saves the list and rewrites the enable
 * flag from whether that list is empty. The overload with categories runs
 * ThemeCategoryFilterLambda on Dispatchers.IO.
 */
package app.category

import app.api.repo.Success
import app.api.repo.ColorRepository
import app.kvstore.KeyValueStore
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.bean.ColorBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemeTestRepository {

    @Volatile @JvmField
    var themeCategory: CategoryBean? = null

    @Volatile @JvmField
    var testCategory: CategoryBean? = null
    
    private val cacheStore = lazy { KeyValueStore() }
    fun getCache() = cacheStore.value

    /**
     * After one empty or failed request saves the flag as false, every later call returns null at
     * once without retrying.
     */
    suspend fun loadThemeTestList(): List<ColorBean>? {
        if (isThemeTestEnabled() != true) return null
        // 优先读本地缓存
        val cachedList = getCache().getString("theme_test_test_for_you_list", null)
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                try {Gson().fromJson<List<ColorBean>>(it, object : TypeToken<List<ColorBean>>(){}.type).toList()
                }catch (e: Exception) {
                    listOf()
                }
            }
            ?: emptyList()
        if (cachedList.isNotEmpty()) return cachedList

        // 请求接口获取列表
        val theList = getCache().getLong("theme_test_test_for_you_id", -1)
        val result = ColorRepository.fetchListById(theList, 180, 0)
        val requestList = when (result) {
            is Success -> (result.data as List<ColorBean>).onEach {
                it.cornerMarker = 4
            }.also { data ->
                getCache().putList("theme_test_test_for_you_list", data)
            }
            else -> emptyList()
        }

        // A failed request gives an empty list, so it turns the test off.
        getCache().putBoolean("theme_test_enable",requestList.isNotEmpty())
        return requestList
    }
    
    fun isThemeTestEnabled():Boolean? = getCache().getBoolean("theme_test_enable", false)

    /**
     * The category list of a theme-test start: [ThemeCategoryFilterLambda] puts the test categories in the places of
     * the default New and For You ones, the default New back in front after test_display_date days.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadThemeTestList(categories: List<CategoryBean>?): List<CategoryBean> =
        withContext(Dispatchers.IO, ThemeCategoryFilterLambda(this, categories, null) as suspend CoroutineScope.() -> List<CategoryBean>)
}
