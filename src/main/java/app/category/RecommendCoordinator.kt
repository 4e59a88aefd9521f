package app.category

import android.os.Bundle
import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import app.api.repo.ColorRepository
import app.api.repo.Success
import app.color.cache.ColorRepository as ColorAttributeRepository
import app.config.RegistryCache
import app.config.RemoteConfigManager
import app.dispatch2.FileUtils
import app.kvstore.KeyValueStore
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.model.LibraryData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coordinator for the daily-recommendation feature. Owns all state
 * (today's list, cache, recommend token) and exposes three public
 * entry points:
 *
 * - [refreshRecommend] — fetch + generate today's recommendations
 * - [getTodayList]     — get today's cached recommendations
 * - [mergeCategoryRecommend] — insert recommendations into a category list
 */
object RecommendCoordinator {
    var recommendToken: String? = null

    private var todayList: List<ColorBean>? = null

    /** Whether the "recommend_enable" check has run yet. */
    internal var enableChecked = false
    /** Cached result of the "recommend_enable" check — avoids re-reading every time. */
    internal var recommendEnabled = false

    /** Internal KV store for daily-recommend data (list, token, dates). */
    private val cacheLazy = kotlin.lazy { KeyValueStore() }

    val cache: KeyValueStore get() = cacheLazy.value

    // ════════════════════════════════════════════════════════════════
    //  PUBLIC API
    // ════════════════════════════════════════════════════════════════

    /**
     * Ensure today's recommendations are generated and cached.
     *
     * If the remote token changed → full fetch, then regenerate.
     * If the token is the same but the day count since the last
     * generation is not 0 → regenerate from the stored pool.
     * If neither → skip (data is fresh).
     */
    suspend fun refreshRecommend() {
        // Without a token nothing is fetched or generated, so the cached pool and today's list
        // stay as they are.
        val token = recommendToken ?: return
        val cachedToken = cache.getString("recommend_token", null)
        // A missing stored token never equals a real one, so the first call always takes the
        // full-fetch path.
        if (token != cachedToken) {
            // Token changed → full refresh
            fetchRecommendList(token)
            if (cache.getString("recommend_token", null) != token) return
            // The time is written before generation, so a failed generation still counts as
            // today's.
            val nowTime = System.currentTimeMillis()
            cache.putLong("last_generate_time", nowTime)
            withContext(Dispatchers.IO) {
                generateRecommendInternal()
            }
        } else {
            // Same token → only re-generate if the day changed since last generation
            val lastTime = cache.getLong("last_generate_time", 0L)
            val days = FileUtils.daysBetween(lastTime, System.currentTimeMillis())
            // Any non-zero day count triggers regeneration, not only a positive one.
            if (days != 0) {
                val nowTime = System.currentTimeMillis()
                cache.putLong("last_generate_time", nowTime)
                withContext(Dispatchers.IO) {
                    generateRecommendInternal()
                }
            }
            // else: data is fresh, nothing to do
        }
    }

    /** Return today's recommendation list, reading from cache on first call. */
    fun getTodayList(): List<ColorBean> {
        // Once set, the in-memory list is returned without rereading the cache, so a stored list
        // that failed to parse stays empty until the next generation.
        return todayList ?: run {
            val json = cache.getString("recommend_today_list", null)
            val cached: List<ColorBean> = if (!json.isNullOrEmpty()) {
                try {
                    val parsed: List<ColorBean> = Gson()
                        .fromJson(json, object : TypeToken<List<ColorBean>>() {}.type)
                    parsed.toList()
                } catch (e: Exception) {
                    emptyList()
                }
            } else {
                emptyList()
            }
            todayList = cached
            cached
        }
    }

    /**
     * If the recommend-enable gate passes, refreshes the recommendations and,
     * when today's list is not empty, inserts it into [list] right after the
     * last item with corner marker 0 (or at the front, depending on the
     * remote sort setting). Returns the original [list] unchanged otherwise,
     * and an empty list for an empty [list].
     */
    suspend fun mergeCategoryRecommend(bean: CategoryBean, list: List<LibraryData>): List<LibraryData> {
        return withContext(Dispatchers.IO) {
            // Without a token the enable gate is not evaluated, so it is checked on a later call
            // instead.
            if (recommendToken == null) return@withContext list

            // The gate is evaluated once per process, and later changes to the remote values are
            // ignored.
            val enableState = if (enableChecked) {
                recommendEnabled
            } else {
                val enable = if (RemoteConfigManager.recommendEnable) {
                    val tStr = if (RegistryCache.getLazyHolder().contains("recommend_enable")) {
                        RegistryCache.getLazyHolder().getBoolean("recommend_enable", false)
                    } else {
                        null
                    }
                    // The event is logged only when the registry holds a value; a missing value is
                    // treated as enabled without logging.
                    if (tStr != null) {
                        val bundle = Bundle()
                        bundle.putBoolean("enable", tStr)
                        AnalyticsFacade.logEvent("recommend_enable", bundle, AnalyticsSource.ActivityLifecycle)
                    }
                    // A missing value counts as enabled
                    tStr != false
                } else {
                    false
                }
                recommendEnabled = enable
                enableChecked = true
                enable
            }

            if (!enableState) return@withContext list
            // An empty list returns before refreshing, so no fetch happens for it.
            if (list.isEmpty()) return@withContext emptyList<LibraryData>()

            refreshRecommend()

            var resultList = list
            if (getTodayList().isNotEmpty()) {
                val newData = mutableListOf<LibraryData>()
                newData.addAll(resultList)
                val items = LibraryData.createList(bean, getTodayList())
                if (RemoteConfigManager.recommendSort != 0) {
                    // The pool items carry marker 5, so they never serve as anchors. With no
                    // marker-0 item, the index is -1 and insertion is at the front. With markers
                    // [0, 0, 3], the index is 1 and insertion is at 2.
                    val index = resultList.indexOfLast { it.colorBean.cornerMarker == 0 }
                    newData.addAll(index + 1, items)
                } else {
                    newData.addAll(0, items)
                }
                resultList = newData
            }
            resultList
        }
    }

    // ════════════════════════════════════════════════════════════════
    //  INTERNAL
    // ════════════════════════════════════════════════════════════════

    /** Fetch the full remote recommendation list and store it with its token. */
    private suspend fun fetchRecommendList(token: String) {
        val result = ColorRepository.fetchColorList()
        if (result is Success) {
            cache.putString("recommend_token", token)
            // Every pool item gets marker 5, which keeps it from matching the marker-0 anchor
            // search in the merge.
            val list = result.data as List<ColorBean>
            list.forEach { bean ->
                bean.cornerMarker = 5
            }
            cache.putList("recommend_list", list)
            cache.putInt("recommend_total", list.size)
        }
    }

    /**
     * Take the stored pool (recommend_list), shuffle it, and take entries
     * from its end until up to [RemoteConfigManager.recommendNum] not-yet-started
     * entries are picked. Saves them as today's list and removes every
     * examined entry from the pool.
     */
    private suspend fun generateRecommendInternal() {
        val json = cache.getString("recommend_list", null)
        val nowList: List<ColorBean> = if (!json.isNullOrEmpty()) {
            try {
                val parsed: List<ColorBean> = Gson()
                    .fromJson(json, object : TypeToken<List<ColorBean>>() {}.type)
                parsed.toList()
            } catch (e: Exception) {
                emptyList()
            }
        } else {
            emptyList()
        }
        val copyList = nowList.toMutableList()
        if (copyList.isEmpty()) {
            todayList = emptyList()
            cache.putList("recommend_today_list", emptyList<ColorBean>())
        } else {
            // Shuffling and then popping from the end gives a random pick without replacement.
            copyList.shuffle()
            val todayColors = mutableListOf<ColorBean>()
            var over = false
            // Entries that were examined but have already been started are dropped too. With
            // recommendNum 3, if two started entries come up, five leave the pool. A recommendNum
            // of 0 or less picks nothing.
            while (!over && todayColors.size < RemoteConfigManager.recommendNum) {
                val last = copyList.removeLastOrNull()
                if (last == null) {
                    over = true
                } else {
                    val lastData = ColorAttributeRepository.getOrCreateEntity(last.paintId)
                    if (lastData.progress == 0 && !lastData.hadPlay) {
                        todayColors.add(last)
                    }
                }
            }
            // The pool is saved without the examined entries, so each one is offered at most once
            // per fetch.
            cache.putList("recommend_list", copyList)
            todayList = todayColors
            cache.putList("recommend_today_list", todayColors)
            // Report when the pool is fully drained
            if (copyList.isEmpty()) {
                val bundle = Bundle()
                bundle.putString("oldpic_date", cache.getString("recommend_token", null))
                bundle.putInt("oldpic_use_num", cache.getInt("recommend_total", 0))
                AnalyticsFacade.logEvent("oldpic_useup", bundle)
            }
        }
    }
}
