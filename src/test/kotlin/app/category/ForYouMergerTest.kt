/*
 * Fills a ForYouRepository's cache with the switch, the daily counts and the first date, runs
 * ForYouMerger over library items dated relative to that first date, and compares the merged order
 * of paint ids. Library dates are offsets from firstDay in units of day, so an item's day is plain
 * to read.
 */
package app.category

import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.model.LibraryData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId

/** For You merging: ForYouMerger over the daily counts and first date ForYouRepository keeps. */
@RunWith(RobolectricTestRunner::class)
class ForYouMergerTest {
    /**
     * Seconds in a day, matching epoch-second dates.
     */
    private val day = 86_400L
    /**
     * Local midnight three days ago, in epoch seconds.
     */
    private val firstDay = LocalDate.now().minusDays(3).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
    /**
     * Each For You item carries cornerMarker 3, which the refresh test checks for.
     */
    private val forYou = listOf("f1", "f2", "f3").map { ColorBean(paintId = it, cornerMarker = 3) }

    private fun library(vararg dates: Pair<String, Long>) =
        LibraryData.createList(null, dates.map { (id, date) -> ColorBean(paintId = id, onlineDate = date, cornerMarker = 3) })

    // daily counts 2 and 1: f1, f2 are the first day's pictures, f3 the second's
    private fun repository(enabled: Boolean) = ForYouRepository().apply {
        getCache().putBoolean("for_you_to_new_enable", enabled)
        getCache().putList("for_you_daily_update", listOf(2, 1))
        getCache().putLong("for_you_to_new_first_date", firstDay)
    }

    @Test
    fun eachDaysPicturesGoBeforeTheFirstOlderPictureWhenEnabled() = runBlocking {
        // a is 2.5 days after firstDay, b is half a day after it, and c is a day before it.
        val items = library("a" to firstDay + 5 * day / 2, "b" to firstDay + day / 2, "c" to firstDay - day)
        // With the switch off the library order stays as given; the last argument is false, so
        // this is not a refresh.
        assertEquals(listOf("a", "b", "c"), ForYouMerger(repository(false), items, forYou.toMutableList(), false)().map { it.paintId })
        val merged = ForYouMerger(repository(true), items, forYou.toMutableList(), false)()
        // With it on, the For You items go between a and b, with the second day's f3 ahead of the
        // first day's f1 and f2.
        assertEquals(listOf("a", "f3", "f1", "f2", "b", "c"), merged.map { it.paintId })
    }

    @Test
    fun aRefreshClearsTheMarkersOfADayPutInFront() = runBlocking {
        val merged = ForYouMerger(repository(true), library("b" to firstDay + day / 2, "c" to firstDay - day), forYou.toMutableList(), true)()
        assertEquals(listOf("f3", "f1", "f2", "b", "c"), merged.map { it.paintId })
        // Only f3's marker is cleared to 0; f1 and f2 keep 3.
        assertEquals(listOf(0, 3, 3), merged.take(3).map { it.colorBean.cornerMarker })
    }
}
