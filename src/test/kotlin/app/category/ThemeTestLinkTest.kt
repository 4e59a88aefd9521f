package app.category

import android.net.Uri
import app.ui.bottomnav.DeepLinkHandler
import com.melnelia.mandalacolor.bean.CategoryBean
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A theme_test link (B4): its test categories take New's and For You's places in the category list, the default
 * New back in front once the days since the install pass test_display_date; a test category missing from the list
 * (either kind of link) leaves the default categories and turns the test off.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeTestLinkTest {
    companion object {
        fun cat(id: Long, name: String, attribute: Int = 0) = CategoryBean(id, name, name, name, attribute)

        /** The server stand-in's categories: For You, New, a topic, the theme test's two and the content test's one. */
        val categories = listOf(cat(1, "For You"), cat(2, "New"), cat(3, "Animals"), cat(7, "Seasonal", 1),
            cat(8, "Featured", 2), cat(9, "Weekly", 1))

        /** A link handled as the program hands it on (DeepLinkReceiver to DeepLinkHandler), which stores its ids. */
        fun link(type: String, query: String): Boolean = runBlocking {
            suspendCancellableCoroutine { cont ->
                DeepLinkHandler(cont, 1).invoke(type, Uri.parse("mandalacolor://com.melnelia.mandalacolor?type=$type&$query"))
            }
        }

        fun names(list: List<CategoryBean>?) = list!!.map { it.categoryName }
    }

    @Test
    fun aThemeTestLinkSwapsNewAndForYouAndNewComesBackAfterItsDisplayDate() {
        val repository = CategorySearchManager.contentRepository
        assertEquals(true, link("theme_test", "default_new=2&default_foryou=1&test_new=9&test_foryou=7&test_display_date=1"))
        assertEquals(listOf("Seasonal", "Weekly", "Animals"), names(runBlocking { repository.loadThemeTestList(categories) }))
        assertEquals(9L, repository.testCategory?.id)
        // a start on the install day (day 1) after a display date of 0 days: the default New is back in front
        repository.getCache().putInt("theme_test_test_display_date", 0)
        assertEquals(listOf("New", "Seasonal", "Weekly", "Animals"), names(runBlocking { repository.loadThemeTestList(categories) }))
    }

    @Test
    fun aTestCategoryMissingFromTheListKeepsTheDefaultsAndTurnsTheTestOff() {
        val defaults = listOf("For You", "New", "Animals")
        link("theme_test", "default_new=2&default_foryou=1&test_new=5&test_foryou=7&test_display_date=1")
        assertEquals(defaults, names(runBlocking { CategorySearchManager.contentRepository.loadThemeTestList(categories) }))
        assertEquals(false, CategorySearchManager.contentRepository.isThemeTestEnabled())
        link("content_undertake", "default_foryou=1&test_sort=7")  // 7 is a theme category (attribute 1)
        assertEquals(defaults, names(runBlocking { CategorySearchManager.contentUndertake.loadSortedList(categories) }))
        assertEquals(false, CategorySearchManager.contentUndertake.isEnabled())
    }
}
