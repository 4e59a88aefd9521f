/*
 * Checks the rules My Gallery depends on directly against ColorRepository, ColorDetailViewModel
 * and the memory cache, with no screen. Works are stored through MyGalleryTest.work and read back
 * through the two paged queries. pageOf reduces membership in those queries to a pair of booleans:
 * the progress page first, the finished page second. Each test uses paint ids of its own, so works
 * stored by other tests do not change its results.
 */
package app.gallery.ui

import app.cache2.CacheConfig
import app.color.ColorDetailViewModel
import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import com.melnelia.mandalacolor.idleLooperUntil
import com.melnelia.mandalacolor.model.MyGalleryData
import app.paint.ui.DismissEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The rules My Gallery rests on: which page a stored work falls on, restart, and the file cache's cleaning. */
@RunWith(RobolectricTestRunner::class)
class GalleryRulesTest {
    /**
     * Takes the first 30 entries of the unordered query and keeps only their paint ids; the casts
     * expect every entry to be a MyGalleryData, and a work past the first 30 would not be seen by
     * pageOf.
     */
    private fun progressPage() = runBlocking { ColorRepository.fetchPageUnordered(30, 0) as List<*> }.map { (it as MyGalleryData).paintId }
    /**
     * The same for the ordered query: also 30 entries from offset 0.
     */
    private fun finishedPage() = runBlocking { ColorRepository.fetchPageOrdered(30, 0) as List<*> }.map { (it as MyGalleryData).paintId }

    // the database outlives a test here, so each test looks only at its own works
    private fun pageOf(paintId: String) = listOf(progressPage(), finishedPage()).map { paintId in it }

    @Test
    fun aWorkFallsOnTheFinishedPageAt100AndRestartTakesItOffBothPages() {
        // 99 counts as in progress, giving (true, false); the work at 100 gives (false, true).
        MyGalleryTest.work("mandala_005", 99)
        val done = MyGalleryTest.work("mandala_006", 100)
        assertEquals(listOf(true, false), pageOf("mandala_005"))
        assertEquals(listOf(false, true), pageOf("mandala_006"))
        // The reset is run on the entity the returned work holds, so its progress and finished
        // flag can be checked in memory before the queries confirm that it left both lists.
        runBlocking { ColorRepository.resetProgress(done.colorAttribute) }
        assertEquals(0, done.colorAttribute.progress)
        assertFalse(done.colorAttribute.finished)
        assertEquals(listOf(false, false), pageOf("mandala_006"))
    }

    @Test
    fun deletingAWorkTakesItOutOfRoomAndItsFiles() {
        val work = MyGalleryTest.work("mandala_009", 40)
        // The directory is made up front, so its disappearance later shows that the delete reached
        // the work's files.
        val dir = File(ColorFileCache.getExternalDir(work.paintId)).apply { mkdirs() }
        File(ColorFileCache.getProgressPath(work.paintId)).writeText("[]")
        // what the continue dialog's delete confirm sends to the picture dialogs' view model
        ColorDetailViewModel().apply { colorDetail = work }.handleIntent(DismissEvent)
        // The delete's effects arrive later, so the looper is run until both lists have lost the
        // work and the directory is gone.
        idleLooperUntil { pageOf(work.paintId) == listOf(false, false) && !dir.exists() }
        assertEquals(0, work.colorAttribute.progress)
    }

    @Test
    fun cleaningTheCacheKeepsTheProgressOfAFinishedWorkOnly() {
        // Two works, one at 100 and one at 40, each get an origin file and a progress file; the
        // map keeps both files under each id for the checks that follow the cleaning.
        val files = listOf("mandala_007" to 100, "mandala_008" to 40).associate { (id, progress) ->
            MyGalleryTest.work(id, progress)
            File(ColorFileCache.getInternalDir(id)).mkdirs()
            File(ColorFileCache.getOriginPath(id)).writeText("origin")
            File(ColorFileCache.getProgressPath(id)).apply { parentFile!!.mkdirs() }.writeText("[]")
            id to (File(ColorFileCache.getOriginPath(id)) to File(ColorFileCache.getProgressPath(id)))
        }
        // Cleaning runs on each work's internal directory; afterwards every origin file must be
        // gone, and only the finished work's progress file may remain.
        runBlocking { files.keys.forEach { CacheConfig.getMemoryCache().updateColorTotal(File(ColorFileCache.getInternalDir(it)), null) } }
        assertFalse(files.values.any { it.first.exists() })
        assertTrue(files.getValue("mandala_007").second.exists())
        assertFalse(files.getValue("mandala_008").second.exists())
    }
}
