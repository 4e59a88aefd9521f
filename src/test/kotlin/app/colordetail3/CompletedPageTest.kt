package app.colordetail3

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import app.color.model.ColorFileCache
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.cache.db.MyDatabase
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.findColorView
import com.melnelia.mandalacolor.awaitSharedIntent
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.savedImages
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import java.io.File
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pelnoRia.ColorDetailScreen

/**
 * The completed page for a finished work (stored as the colouring page stores one), opened as
 * ColorDetailScreen.showColorDetail opens it: the picture and its replay, save and share of the first frame, save of
 * another frame (its panel as drawn); delete and replay (recolour) leave the page with the work out of My Gallery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = [ShadowShaders::class])
class CompletedPageTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()

    private fun colorView(): ColorView? = findColorView(compose.activity.window.decorView)

    private fun open() {
        compose.idleUntil { shown("Animals") }
        val work = finishedWork(server.baseUrl)
        compose.runOnUiThread { ColorDetailScreen.showColorDetail(work, ColorSourceData("gallery"), true) }
        compose.idleUntil { shown("Completed picture") && colorView()?.paletteManager != null }
    }

    private fun watermarkShown() = compose.onAllNodes(hasTestTag("watermark_content"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun opensForAFinishedWorkAndReplaysIt() {
        open()
        val view = colorView()!!
        val palette = view.paletteManager!!
        // the replay is handed the finished work: every region of the picture coloured
        assertEquals(100, palette.getCompletionPercent())
        // the panel's pieces figure: the finished picture's filled regions
        compose.onNodeWithText("${palette.itemsByColor.size}").assertExists()
        // while it plays the watermark hides; it feeds every region to the colour layer (which no GL draw empties here)
        val layer = view.imageRenderer.secondaryRenderer
        compose.idleUntil { !watermarkShown() && layer.pendingPoints.size == palette.coloredItems.size }
        assertEquals(palette.coloredItems.map { it.regionId }.toSet(), layer.pendingPoints.map { it.coloredInfo.regionId }.toSet())
        // the layer's idle report, as its draw gives it on a device, ends the replay: the play button back, the watermark too
        compose.runOnUiThread { view.imageRenderer.refresh() }
        compose.idleUntil { watermarkShown() }
    }

    @Test
    fun saveWritesTheFirstFrameIntoThePicturesWithItsToast() {
        open()
        tap(compose.activity.getString(R.string.complete_save))
        tap(compose.activity.getString(R.string.dialog_download_image))
        compose.idleUntil { savedImages(compose.activity) == 1 && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(compose.activity.getString(R.string.image_save_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveOnAnotherPageWritesThatFramesPanel() {
        open()
        tap(compose.activity.getString(R.string.complete_save))
        compose.idleUntil { shown(compose.activity.getString(R.string.dialog_download_image)) }
        // the share dialog's pager on frame 2
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(1)
        tap(compose.activity.getString(R.string.dialog_download_image))
        compose.idleUntil { savedImages(compose.activity) == 1 && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(compose.activity.getString(R.string.image_save_success), ShadowToast.getTextOfLatestToast())
        // the image is the frame's panel as drawn: its width
        val id = compose.activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
            .use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)) }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        compose.activity.contentResolver.openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))!!
            .use { BitmapFactory.decodeStream(it, null, bounds) }
        assertEquals(compose.activity.resources.getDimensionPixelSize(R.dimen.share_or_save_pager_content_width), bounds.outWidth)
    }

    @Test
    fun shareSendsTheFirstFrameToTheShareSheet() {
        open()
        tap(compose.activity.getString(R.string.complete_share))
        tap(compose.activity.getString(R.string.dialog_download_image))
        val send = compose.awaitSharedIntent(compose.activity)
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        compose.activity.contentResolver.openInputStream(uri)!!.use { it.read() }
        // a share copy is no picture of the user's gallery
        assertEquals(0, savedImages(compose.activity))
        // a shared image shows no toast
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    private fun galleryWorks() = runBlocking { MyDatabase.instance.progressDao().loadGalleryPage(10, 0, true) }

    @Test
    fun deleteFromTheTopBarRemovesTheWorkAndItsFilesAndLeaves() {
        open()
        val dir = File(ColorFileCache.getExternalDir("mandala_001"))
        assertEquals(1, galleryWorks().size)
        // the top bar's second icon (back, then delete)
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[1].performClick()
        tap(compose.activity.getString(R.string.dialog_delete_button))
        compose.idleUntil { !shown("Completed picture") && galleryWorks().isEmpty() && !dir.exists() }
    }

    @Test
    fun replayClearsTheProgressAndLeaves() {
        open()
        val cap = File(ColorFileCache.getCapPath("mandala_001"))
        val progress = File(ColorFileCache.getProgressPath("mandala_001"))
        assertTrue(cap.exists() && progress.exists())
        tap(compose.activity.getString(R.string.complete_replay))
        tap(compose.activity.getString(R.string.dialog_replay_button))
        compose.idleUntil { !shown("Completed picture") && galleryWorks().isEmpty() && !cap.exists() }
        assertFalse(progress.exists())
    }
}
