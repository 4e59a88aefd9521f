/*
 * Decides whether a new install joins a theme or content test, and shapes category lists to match.
 * Two nullable flags cache persisted booleans. checkThemeTestEnabled answers from those flags, or
 * suspends until the deep link receiver reports. loadCategoriesWithTimeout filters the list, waits
 * a bounded time for that answer, reorders on the IO dispatcher and records firstCategory and
 * lastCategory. loadCategories merges custom categories only for firstCategory, so it depends on
 * that earlier call.
 */
package app.category

import android.os.Bundle
import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import app.lifecycle.AppConfig
import app.deeplink.DeepLinkReceiver
import app.ui.bottomnav.DeepLinkHandler
import app.kvstore.KeyValueStore
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.model.LibraryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref

object CategorySearchManager {

    /**
     * Null means unknown. The getter reads storage only when the key exists, so a never-written
     * flag stays null and sends checkThemeTestEnabled to the deep link wait. The setter stores
     * null as false.
     */
    var contentUndertakeEnable: Boolean? = null
        get() {
            if (field == null && prefs.contains("content_undertake_enable")) {
                field = prefs.getBoolean("content_undertake_enable", false)
            }
            return field
        }
        set(value) {
            field = value
            prefs.putBoolean("content_undertake_enable", value == true)
        }
    var themeTestEnable: Boolean? = null
        get() {
            if (field == null && prefs.contains("theme_test_enable")) {
                field = prefs.getBoolean("theme_test_enable", false)
            }
            return field
        }
        set(value) {
            field = value
            prefs.putBoolean("theme_test_enable", value == true)
        }
    var testName = ""
    var testUrlKey = ""
    var testUrl = ""

    @Volatile
    var firstCategory: CategoryBean? = null

    @Volatile
    var lastCategory: CategoryBean? = null

    var categories: List<ColorBean> = emptyList()

    private val prefsLazy by lazy { KeyValueStore() }
    private val prefs: KeyValueStore get() = prefsLazy
    private val trackerLazy by lazy { ContentUndertake() }
    val contentUndertake: ContentUndertake get() = trackerLazy
    private val contentRepositoryLazy by lazy { ThemeTestRepository() }
    val contentRepository: ThemeTestRepository get() = contentRepositoryLazy
    private val categoryRepositoryLazy by lazy { ForYouRepository() }

    fun requireRepository(): ForYouRepository = categoryRepositoryLazy

    suspend fun checkThemeTestEnabled(): Boolean {

        // One known flag settles the answer. For example, contentUndertakeEnable false with
        // themeTestEnable null returns false without waiting.
        if (contentUndertakeEnable != null || themeTestEnable != null) {
            return contentUndertakeEnable == true || themeTestEnable == true
        }

        // Nothing is persisted on this path, so this check repeats on every call for existing
        // installs.
        if (!AppConfig.getInstance().installInfo().isNewInstall) {
            return false
        }

        // Wait until the deep link receiver has delivered its result
        return suspendCancellableCoroutine<Boolean> { cont ->
            // The link's type names the test; the handler stores its ids, sets the flags and
            // resumes with either flag.
            val callback = DeepLinkHandler(cont, 1)
            // With a result already present the handler runs at once. Otherwise it is registered,
            // under the listeners lock, keyed by this object.
            if (DeepLinkReceiver.isReady) {
                callback.invoke(DeepLinkReceiver.lastType, DeepLinkReceiver.lastUri)
            } else {
                synchronized(DeepLinkReceiver.listeners) {
                    DeepLinkReceiver.listeners.put(this, callback)
                }
            }
        }
    }

    fun reportTestEvent(type: String, reason: String) {
        if (!AppConfig.getInstance().installInfo().isNewInstall) return
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("test_name", testName)
        bundle.putString("url", testUrl)
        bundle.putString("reason", reason)
        AnalyticsFacade.logEvent(
            "theme_test_or_content_enable",
            bundle,
            AnalyticsSource.ActivityLifecycle
        )
    }

    suspend fun loadCategories(
        isCloseDialog: Boolean,
        bean: CategoryBean,
        list: List<LibraryData>
    ): List<LibraryData> {
        // Other categories get the list back untouched. A null firstCategory matches only a bean
        // whose id is null.
        if (bean.id != firstCategory?.id) {
            return list
        }
        // Custom categories are loaded once. A null load returns the original list and leaves the
        // cache empty, so a later call retries.
        if (categories.isEmpty()) {
            if (contentUndertake.isEnabled() == true) {
                categories = contentUndertake.loadSortedList() ?: return list
            } else if (contentRepository.isThemeTestEnabled() == true) {
                categories = contentRepository.loadThemeTestList() ?: return list
            }
        }
        val customCategories = categories
        return withContext(Dispatchers.IO) {
            ForYouMerger(categoryRepositoryLazy, list.toMutableList(), customCategories.toMutableList(), isCloseDialog)()
        }
    }

    suspend fun loadCategoriesWithTimeout(
        list: List<CategoryBean>,
        timeout: Long
    ): List<CategoryBean> {
        val startTime = System.currentTimeMillis()
        val filtered = ArrayList<CategoryBean>()
        for (item in list) {
            // Only attributeType 0 items are kept unless the theme test is enabled, in which case
            // CategoryLoader's list (its test categories swapped in) is used.
            if (item.attributeType == 0) {
                filtered.add(item)
            }
        }
        var cached: List<CategoryBean> = filtered
        try {
            // Keeps about a second for the reorder, waits at least one second, and never waits
            // longer than timeout. Examples: 5000 gives 4000, 1500 gives 1000, and 800 gives 800.
            val boundedWait = (timeout - 1000).coerceAtLeast(1000L)
            val waitTimeout = if (boundedWait > timeout) timeout else boundedWait
            withTimeout(waitTimeout) {
                if (checkThemeTestEnabled()) {
                    cached = Ref.ObjectRef<List<CategoryBean>?>().apply { CategoryLoader(this, list.toMutableList())() }.element ?: cached
                }
            }
        } catch (_: TimeoutCancellationException) {
            // Persisting both flags as false makes later checkThemeTestEnabled calls return false
            // immediately.
            contentUndertakeEnable = false
            themeTestEnable = false
            if (testUrl.isNotEmpty()) {
                reportTestEvent("normal", "search category timeout")
            }
        }
        // The reorder gets the time left, with a floor of 500 ms and a cap of timeout. For
        // example, timeout 5000 with 4200 ms spent gives 800.
        val remaining = timeout - (System.currentTimeMillis() - startTime)
        val boundedSearch = remaining.coerceAtLeast(500L)
        val searchTimeout = if (boundedSearch > timeout) timeout else boundedSearch
        val currentLast = lastCategory
        val toSearch = cached
        cached = withContext(Dispatchers.IO) {
            CategoryReorderLambda(categoryRepositoryLazy, currentLast, searchTimeout, toSearch).reorder()
        }
        // Taken from the repository after the reorder. The fallbacks below use the result's first
        // and second items only while the fields are still null.
        lastCategory = categoryRepositoryLazy.category
        if (firstCategory == null) {
            firstCategory = cached.firstOrNull()
        }
        if (lastCategory == null) {
            lastCategory = cached.getOrNull(1)
        }
        return cached
    }

}
