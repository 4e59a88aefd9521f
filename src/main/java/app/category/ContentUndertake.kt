/*
 * Keeps a test sort list behind an enable flag in a KeyValueStore. The list overload of
 * loadSortedList returns null while the flag is not true, otherwise a stored JSON list, otherwise
 * a list fetched by the stored sort id and then stored. After a fetch, the flag is rewritten to
 * whether the list is non-empty, so an empty result switches the feature off for later calls. The
 * category overload hands its input to ContentUndertakeFilterLambda on the IO dispatcher, which
 * receives this instance.
 */
package app.category

import app.api.repo.ColorRepository
import app.api.repo.Success
import app.kvstore.KeyValueStore
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.bean.ColorBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentUndertake {

    val settings: KeyValueStore by lazy { KeyValueStore() }

    @Volatile @JvmField
    var cachedCategory: CategoryBean? = null

    /**
     * A null result counts as disabled for the callers in this class, since they test for true.
     */
    fun isEnabled(): Boolean? {
        return settings.getBoolean("content_undertake_enable", false)
    }

    suspend fun loadSortedList(): List<ColorBean>? {
        if (isEnabled() != true) {
            return null
        }

        // A stored list is used as is; otherwise it is fetched and stored
        val json = settings.getString("content_undertake_test_sort_list", null)
        // Malformed JSON is treated like a missing entry and falls through to a fresh fetch.
        var list: List<ColorBean> = try {
            if (json.isNullOrEmpty()) {
                emptyList()
            } else {
                val type = object : TypeToken<List<ColorBean>>() {}.type
                Gson().fromJson<List<ColorBean>>(json, type).toList()
            }
        } catch (e: Exception) {
            emptyList()
        }

        if (list.isNotEmpty()) {
            return list
        }

        // Without a stored id, -1 is passed to the fetch.
        val sortId = settings.getLong("content_undertake_test_sort_id", -1L)
        val result = ColorRepository.fetchListById(sortId, 180, 0)
        if (result is Success) {
            (result.data as List<ColorBean>).forEach { it.cornerMarker = 4 }
            list = result.data as List<ColorBean>
            settings.putList("content_undertake_test_sort_list", list)
        }
        // A failed fetch leaves list empty, so the flag is set to false and the next call returns
        // null without fetching.
        val shouldEnable = list.isNotEmpty()
        settings.putBoolean("content_undertake_enable", shouldEnable)
        return list
    }

    /**
     * The category list of a content-undertake start: [ContentUndertakeFilterLambda] keeps the attribute-0
     * categories and puts the test category (content_undertake_test_sort_id) in the default For You's place.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadSortedList(categories: List<CategoryBean>?): List<CategoryBean> =
        withContext(Dispatchers.IO, ContentUndertakeFilterLambda(this, categories, null) as suspend CoroutineScope.() -> List<CategoryBean>)
}
