/*
 * Decides once per instance whether the For You logic is on, and builds the For You item list
 * split into daily groups. resolveEnable answers in order from memory, then the flag saved in the
 * key-value store, then install state, then the remote flag. On the remote path it saves the daily
 * counts and waits up to delayTime for a synced value. loadForYouList serves the stored ColorBean
 * list, or fetches one for category and saves it. buildDailyGroups cuts that list into buckets
 * using the counts resolveEnable saved.
 */
package app.category

import android.os.Bundle
import ads.adapter.base.AnalyticsFacade as Analytics
import ads.adapter.base.AnalyticsSource as LogSource
import app.api.repo.Success
import app.api.repo.ColorRepository
import app.config.RegistryCache
import app.config.RemoteConfigManager
import app.kvstore.KeyValueStore
import app.repository.CacheRepository
import app.lifecycle.AppConfig
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.model.LibraryData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withTimeoutOrNull

class ForYouRepository  {

    /**
     * Once true, resolveEnable returns forYouEnabled without touching the store again.
     */
    var loaded: Boolean = false
    var forYouEnabled: Boolean = false
    /**
     * Stays null until getEnableFlag finds the saved key or resolveEnable sets it.
     */
    var enableCache: Boolean? = null

    @Volatile
    var category: CategoryBean? = null

    var cachedLists: List<List<LibraryData>>? = null

    private val cacheStore = lazy { KeyValueStore() }
    fun getCache() = cacheStore.value

    var dailyGroups: List<List<LibraryData>> = emptyList()


    companion object {
    	// Fills one bucket per stored count in order. With counts [3,2] and 4 items, the result is
    	// [a,b,c],[d]; with 6 items it is [a,b,c],[d,e] and f is dropped. With counts [2,2] and 2
    	// items, the second bucket is added empty before returning.
    	suspend fun buildDailyGroups(repo: ForYouRepository, todayList: List<ColorBean>): List<List<LibraryData>> {
    		val allList = if (todayList.isNotEmpty()) {
    			LibraryData.createList(repo.category, todayList)
    		} else {
    			repo.loadForYouList()
    		}

    		// Written by resolveEnable on the remote path. If the key is missing, empty or bad
    		// JSON, counts is empty and so is the result.
    		val counts: List<Int> = repo.getCache().getString("for_you_daily_update", null)
    			?.takeIf { it.isNotEmpty() }
    			?.let { 
    				try {Gson().fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type).toList()
                    }catch (e: Exception) {
                        emptyList()
                    }
    			} ?: emptyList()

    		var index = 0
    		val result = mutableListOf<List<LibraryData>>()
    		
    		for (size in counts) {
    			val bucket = mutableListOf<LibraryData>()
    			for (i in 0 until size) {
    				// 数据不够分时，加入当前分组后结束
    				if (index > allList.size - 1) {
    					result.add(bucket)
    					return result
    				}
    				val data = allList[index]
    				// This sets the flag on the LibraryData objects themselves, so their holders
    				// see it too.
    				data.isForYou = true
    				bucket.add(data)
    				index++
    			}
    			result.add(bucket)
    		}

    		return result
    	}
    }

    suspend fun loadForYouList(): List<LibraryData> {
        // 有缓存时直接使用
        val cached: List<ColorBean> = getCache().getString("for_you_all_list", null)
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                try {Gson().fromJson<List<ColorBean>>(it, object : TypeToken<List<ColorBean>>(){}.type).toList()
                }catch (e: Exception) {
                    listOf()
                }
            } ?: listOf()

        // Once a list is saved it is always reused here and never refreshed by this method.
        if (cached.isNotEmpty()) {
            return LibraryData.createList(category, cached)
        }
        // With nothing saved and no category, there is nothing to fetch, so the result is empty.
        if (category == null) return emptyList()
        // Requests 180 items from offset 0; if that fails, the category's local data is used
        // instead. Either way, each item gets cornerMarker 4 and the list is saved for later
        // calls.
        val allList: List<ColorBean> = when (
            val result = ColorRepository.fetchListById(category!!.id!!, 180, 0)
        ) {
            is Success -> {
                (result.data as List<ColorBean>).onEach {
                    it.cornerMarker = 4
                }.apply {
                    getCache().putList("for_you_all_list", this)
                }
            }
            else -> {
                CacheRepository.loadCategoryData(category!!)
                    .onEach {
                        it.cornerMarker = 4
                    }.apply {
                        getCache().putList("for_you_all_list", this)
                    }
            }
        }

        return LibraryData.createList(category!!, allList)
    }

    /**
     * The store is read only while enableCache is null. The result stays null if the flag was
     * never saved.
     */
    fun getEnableFlag(): Boolean? {
        if (enableCache == null && getCache().contains("for_you_to_new_enable")) {
            enableCache = getCache().getBoolean("for_you_to_new_enable", false)
        }
        return enableCache
    }
    
    suspend fun resolveEnable(delayTime:Long): Boolean {
        if (loaded) return forYouEnabled
        val cached = getEnableFlag()
        if (cached != null) {
            loaded = true
            forYouEnabled = cached
            // Set on an earlier run once a remote value arrived, so every later call that loads
            // the saved flag repeats the analytics event.
            if (getCache().getBoolean("for_you_to_new_need_log_event", false)) {
                Analytics.logEvent(
                    "foryou_to_new_logic_enable",
                    Bundle().apply { putBoolean("enable", forYouEnabled) },
                    LogSource.ActivityLifecycle
                )
            }
            return forYouEnabled
        }
        
        // Not saved to the store, so each new instance works this out again for an existing
        // install.
        if(!AppConfig.getInstance().installInfo().isNewInstall){
            loaded = true
            forYouEnabled = false
            return forYouEnabled
        }

        if (!RemoteConfigManager.foryouToNewLogicEnable) {
            forYouEnabled = false
        } else {
            getCache().putList("for_you_daily_update",RemoteConfigManager.dailyUpdateQuantities)
            // Counts are saved before the remote wait, so buildDailyGroups can use them even if no
            // result arrives.
            // Waits (at most delayTime) for the remote config fetch; ConfigSyncCallback stores the
            // remote flag under for_you_to_new_enable in RegistryCache's store.
            val enable: Boolean? = withTimeoutOrNull(delayTime) {
                // Suspends until the waiter's callback fires, or until withTimeoutOrNull cancels
                // it after delayTime.
                SuspendCallbackWaiter(this)()
                val store = RegistryCache.getLazyHolder()
                // If the key was never synced, this gives null, which is treated like a timeout.
                if (store.contains("for_you_to_new_enable")) store.getBoolean("for_you_to_new_enable", true) else null
            }

            // A timeout also gives null, so no event is logged. Below, a null enable still turns
            // the feature on, because only false disables it.
            if(enable != null){
                getCache().putBoolean("for_you_to_new_need_log_event", true)
                Analytics.logEvent(
                    "foryou_to_new_logic_enable",
                    Bundle().apply {
                        putBoolean("enable", enable)
                    },
                    LogSource.ActivityLifecycle
                )

            }
            // 没有拿到结果时默认开启
            forYouEnabled = enable != false
        }
        // Saved so later instances stop at getEnableFlag, whether the result came from the remote
        // flag or the default.
        enableCache = forYouEnabled
        getCache().putBoolean("for_you_to_new_enable", forYouEnabled)
        loaded = true
        return forYouEnabled
    }

    /**
     * -1 means not read yet. If the key is absent the stored default is -1 too, so getFirstDate
     * reads the store again on every call.
     */
    @JvmField var firstDate: Long = -1L
    fun getFirstDate(): Long {
        if(firstDate == -1L){
            firstDate = getCache().getLong("for_you_to_new_first_date",-1)
        }
        return firstDate
    }
}
