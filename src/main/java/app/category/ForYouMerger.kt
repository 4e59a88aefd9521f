/*
 * Merges per-day groups of recommended items into a library list, one group for each day since a
 * stored first date. The repository keeps state across calls: the built daily groups, the first
 * date and the cached slice of groups. Each is computed only when absent, and the slice is also
 * rebuilt on forceRefresh. The merge works on a copy, and the given list is returned unchanged
 * whenever a check fails.
 */
package app.category

import app.dispatch2.FileUtils
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.model.LibraryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar

class ForYouMerger(
    private val store: ForYouRepository,
    private val items: MutableList<LibraryData>,
    private val extraItems: MutableList<ColorBean>,
    private val forceRefresh: Boolean,
) {

    suspend operator fun invoke(): MutableList<LibraryData> {
        var items = items
        if (!store.resolveEnable(3000L)) return items
        if (store.dailyGroups.isEmpty()) {
            store.dailyGroups = ForYouRepository.buildDailyGroups(store, extraItems)
        }
        if (store.getFirstDate() == -1L) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            // This is local midnight today in epoch seconds, the same unit that onlineDate is
            // compared in below.
            val todayStartSeconds: Long = calendar.getTimeInMillis() / 1000
            store.firstDate = todayStartSeconds
            store.getCache().putLong("for_you_to_new_first_date", todayStartSeconds)
        }
        if (store.cachedLists == null || forceRefresh) {
            // Example: with a first date two days ago and five groups, daysBetween is 2, so three
            // groups are taken. After ten days the index caps at 4 and all five are taken.
            store.cachedLists =
                withContext(Dispatchers.IO) {

                    // One daily group per day since the first date, day 0 included, capped at the
                    // number of groups (the decompiled ForYouRepository.loadContent).
                    store.dailyGroups.take((FileUtils.daysBetween(store.getFirstDate() * 1000, System.currentTimeMillis()).coerceAtMost(store.dailyGroups.size - 1) + 1).coerceAtLeast(0))
                }
        }

        if (!store.cachedLists.isNullOrEmpty()) {
            if (forceRefresh || (!items.isEmpty() && items.get(0).colorBean != null
                        && items.get(0).colorBean.onlineDate != null
                        && items.get(0).colorBean.onlineDate!! >= store.getFirstDate())
            ) {
                // 1440 * 60 is one day in seconds, so the merge runs only when the oldest item is
                // older than the end of the last covered day.
                if (!items.isEmpty() && items.get(items.size - 1).colorBean != null
                    && items.get(items.size - 1).colorBean.onlineDate != null
                    && items.get(items.size - 1).colorBean.onlineDate!! < store.getFirstDate() + store.cachedLists!!.size * 1440 * 60L
                ) {
                    val cache: MutableList<LibraryData> = ArrayList()
                    cache.addAll(items)
                    // Groups go in from the latest day back to day 0. Day i ends at firstDate + (i
                    // + 1) * 86400, and its group goes before the first non-for-you item older
                    // than that end. A null onlineDate counts as 0, so that item always qualifies.
                    var i = store.cachedLists!!.size - 1
                    while (i >= 0) {
                        val timestamp = (i + 1) * 1440 * 60L + store.getFirstDate()
                        var insertIndex = 0
                        for (j in cache.indices) {
                            val onlineDate: Long =
                                if (cache.get(j).colorBean.onlineDate == null) 0 else cache.get(
                                    j
                                ).colorBean.onlineDate!!
                            if (!cache.get(j).isForYou && timestamp > onlineDate) {
                                insertIndex = j
                                break
                            }
                        }
                        val tempCache = store.cachedLists!!.get(i)
                        // When nothing matches, insertIndex stays 0 and the group goes to the
                        // front. On a forced refresh, those front groups lose their corner marker.
                        if (insertIndex == 0 && forceRefresh) {
                            for (s in tempCache) {
                                s.colorBean.cornerMarker = 0
                            }
                        }
                        cache.addAll(insertIndex, tempCache)
                        i--
                    }

                    items = cache
                }
            }
        }
        return items
    }
}
