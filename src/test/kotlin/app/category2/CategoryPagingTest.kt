/*
 * Sends a load intent to CategoryViewModel and idles the main looper until loadState is no longer
 * Loading, for up to 30 000 ms, then checks items and isRefreshing. The content server rule is
 * started once for the whole class.
 */
package app.category2

import app.launch.AppLaunchState
import app.viewmodel.LoadState
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.idleLooperUntil
import loadstate.LoadInitList
import loadstate.LoadMoreList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Library category's pages from the server stand-in: load more goes on until a short page ends the paging. */
@RunWith(RobolectricTestRunner::class)
class CategoryPagingTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    private fun CategoryViewModel.load(intent: AppLaunchState) {
        handleIntent(intent)
        idleLooperUntil(30_000) { loadState != LoadState.Loading }
    }

    @Test
    fun loadMoreEndsWhenTheServerHasNoMore() {
        // the server's "For You" holds all its 60 pictures
        val model = CategoryViewModel(CategoryBean(id = 1, categoryName = "For You"), false)
        model.load(LoadInitList.INSTANCE)
        // The first page holds 42 of the 60 pictures.
        assertEquals(42, model.items.size)
        assertFalse(model.isRefreshing)
        model.load(LoadMoreList.INSTANCE)
        // The second page adds the other 18, giving 60 distinct ids; because it is short,
        // isRefreshing is checked to be true.
        assertEquals(60, model.items.map { it.paintId }.distinct().size)
        assertTrue(model.isRefreshing)
        model.load(LoadMoreList.INSTANCE)
        // A third load appends nothing, so the count stays at 60 with no duplicates.
        assertEquals(60, model.items.size)
        assertTrue(model.isRefreshing)
    }
}
