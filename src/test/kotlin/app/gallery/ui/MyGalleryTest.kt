/*
 * Drives the My Gallery tab of MainActivity on a fixed 360 by 640 dp screen, with the content
 * server started once for the whole class. Works go into the database through the companion's
 * work, which other test classes also call. Each test opens the tab, finds pictures by their
 * semantic tags and works through the dialog that a tapped picture opens. The dialogs' icons have
 * no text, so they are found by role or click action inside a dialog and by their index. Tests
 * that store a work reset it at the end because the database outlives each test.
 */
package app.gallery.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.onFirst
import android.content.Intent
import android.net.Uri
import ads.interstitial.AdManagers
import app.colordetail3.finishedWork
import com.melnelia.mandalacolor.R
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import android.view.View
import com.melnelia.mandalacolor.findColorView
import org.robolectric.util.ReflectionHelpers
import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.color.cache.saveProgress
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.awaitSharedIntent
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.savedImages
import com.melnelia.mandalacolor.main.MainActivity
import com.melnelia.mandalacolor.model.MyGalleryData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The My Gallery tab: works stored as the colouring page stores them, the empty pages' Start now, the gear. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MyGalleryTest {
    companion object {
        /**
         * One server process serves every test in the class; openFinishedDialog passes its baseUrl
         * to finishedWork.
         */
        @ClassRule @JvmField
        val server = ContentServerProcess()

        /** A work saved at [progress] the way the colouring page saves it (app/colorgame/RegistrationAction). */
        fun work(paintId: String, progress: Int) = MyGalleryData(paintId, ColorBean(paintId = paintId), ColorRepository.getOrCreateEntity(paintId))
            .also { runBlocking { saveProgress(it, progress) } }
    }

    /**
     * MainActivity is launched again for each test.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Substring matching: "Progress" also matches any longer text that contains it.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * Searches the unmerged tree, so tags on nodes merged into a clickable parent are still
     * counted.
     */
    private fun tagged(tag: String) = compose.onAllNodesWithTag(tag, useUnmergedTree = true).fetchSemanticsNodes().size

    /**
     * Waits for both the tab label and the library's Animals category before tapping, then for
     * both page tabs of the gallery.
     */
    private fun openMyGallery() {
        compose.idleUntil { shown("My gallery") && shown("Animals") }
        compose.onNodeWithText("My gallery").performClick()
        compose.idleUntil { shown("Progress") && shown("Finished") }
    }

    @Test
    fun aWorkInProgressAndAFinishedOneShowOnTheirPages() {
        // 40 lands on the Progress page and 100 on the Finished page, so each page shows exactly
        // one picture.
        val works = listOf(work("mandala_003", 40), work("mandala_004", 100))
        openMyGallery()
        // The Progress page shows first and holds only the 40% work.
        compose.idleUntil { tagged("picture_img") == 1 }
        compose.onNodeWithText("Finished").performClick()
        // the finished work carries the complete mark
        compose.idleUntil { tagged("picture_img") == 1 && tagged("picture_progress_completed") == 1 }
        // the database outlives a test of this class: the empty pages' test finds none
        runBlocking { works.forEach { ColorRepository.resetProgress(it.colorAttribute) } }
    }

    @Test
    fun anEmptyPagesStartNowShowsTheLibrary() {
        // Both pages show Start now only when they are empty, so this test needs every other test
        // to have reset the works it stored.
        openMyGallery()
        compose.idleUntil { shown("Start now") }
        compose.onNodeWithText("Start now").performClick()
        // Start now leaves the gallery: its page tabs disappear and the library's Animals category
        // is back.
        compose.idleUntil { !shown("Start now") && !shown("Progress") && shown("Animals") }
    }

    @Test
    fun theGearOpensSettings() {
        openMyGallery()
        // the gear: top right of the title row (no text, no description)
        compose.onRoot().performTouchInput { click(Offset(343.dp.toPx(), 62.dp.toPx())) }
        compose.idleUntil { shown("Settings") && !shown("Progress") }
    }

    @Test
    fun aTappedWorkInProgressOpensTheContinueDialogWhoseDeleteRemovesIt() {
        val work = work("mandala_010", 40)
        // Made here, so its removal shows that the delete reached the work's files.
        val dir = File(ColorFileCache.getExternalDir(work.paintId)).apply { mkdirs() }
        openMyGallery()
        compose.idleUntil { tagged("picture_img") == 1 }
        // Only one work is stored, so the first tagged picture is that work.
        compose.onAllNodesWithTag("picture_img", useUnmergedTree = true)[0].performClick()
        compose.idleUntil { shown("Dialog continue button") }
        // the dialog's icons: replay, delete (no text, no description)
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(isDialog()))[1].performClick()
        // The delete icon first opens a confirmation with this button; the work is only removed
        // once it is tapped.
        compose.idleUntil { shown("Dialog delete button") }
        compose.onNodeWithText("Dialog delete button").performClick()
        // Success needs three things: the dialog is closed, no picture is left and the directory
        // is removed.
        compose.idleUntil { !shown("Dialog continue button") && tagged("picture_img") == 0 && !dir.exists() }
    }

    @Test
    fun theContinueDialogsReplayRestartsTheWork() {
        val work = work("mandala_014", 40)
        // A progress file with content, so its removal by replay can be seen.
        val progress = File(ColorFileCache.getProgressPath(work.paintId)).apply { parentFile!!.mkdirs(); writeText("1") }
        openMyGallery()
        compose.idleUntil { tagged("picture_img") == 1 }
        compose.onAllNodesWithTag("picture_img", useUnmergedTree = true)[0].performClick()
        compose.idleUntil { shown("Dialog continue button") }
        // the replay icon, beside the delete icon (they overlapped while their start dimens were equal)
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(isDialog()))[0].performClick()
        compose.idleUntil { shown("Dialog replay button") }
        compose.onNodeWithText("Dialog replay button").performClick()
        // Replay must delete the progress file and set the progress of the work's in-memory entity
        // to 0.
        compose.idleUntil { !shown("Dialog continue button") && !progress.exists() && work.colorAttribute.progress == 0 }
    }

    @Test
    fun aTappedFinishedWorkOpensTheFinishedDialogWhoseDeleteRemovesIt() {
        val work = work("mandala_011", 100)
        val dir = File(ColorFileCache.getExternalDir(work.paintId)).apply { mkdirs() }
        openMyGallery()
        compose.onNodeWithText("Finished").performClick()
        compose.idleUntil { tagged("picture_progress_completed") == 1 }
        compose.onAllNodesWithTag("picture_img", useUnmergedTree = true)[0].performClick()
        // the finished dialog's icons: replay, delete, close (no text, no description)
        val icons = compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))
        // The icons show up after the dialog opens, so the test waits for at least three
        // clickables before it uses index 1.
        compose.idleUntil { icons.fetchSemanticsNodes().size >= 3 }
        // The continue dialog's label must not be shown, which proves that a finished work opens
        // the other dialog.
        assertFalse(shown("Dialog continue button"))
        icons[1].performClick()
        compose.idleUntil { shown("Dialog delete button") }
        compose.onNodeWithText("Dialog delete button").performClick()
        // No dialog may remain at all, together with no picture and no directory.
        compose.idleUntil { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() && tagged("picture_img") == 0 && !dir.exists() }
    }

    /** A finished work with its picture's files (as the completed page's tests store one) in its finished dialog. */
    private fun openFinishedDialog(paintId: String): com.melnelia.mandalacolor.model.LibraryData {
        compose.idleUntil { shown("Animals") }
        // The work is stored with the server's base URL after the home screen has loaded.
        val work = finishedWork(server.baseUrl, paintId)
        openMyGallery()
        compose.onNodeWithText("Finished").performClick()
        compose.idleUntil { tagged("picture_progress_completed") == 1 }
        compose.onAllNodesWithTag("picture_img", useUnmergedTree = true)[0].performClick()
        // The save label shows only once the finished dialog is open, so callers can tap its
        // buttons right after this returns.
        compose.idleUntil { shown(compose.activity.getString(R.string.complete_save)) }
        return work
    }

    /**
     * Several nodes can carry the same text; the first one is tapped.
     */
    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()

    @Test
    fun theFinishedDialogsSaveWritesTheWorkIntoThePictures() {
        val work = openFinishedDialog("mandala_012")
        // Save and share both lead to the same download-image choice, which is tapped next.
        tap(compose.activity.getString(R.string.complete_save))
        tap(compose.activity.getString(R.string.dialog_download_image))
        // Waits for one stored image and for any toast, then checks that the toast is the success
        // text.
        compose.idleUntil { savedImages(compose.activity) == 1 && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(compose.activity.getString(R.string.image_save_success), ShadowToast.getTextOfLatestToast())
        runBlocking { ColorRepository.resetProgress(work.colorAttribute) }
    }

    @Test
    fun theFinishedDialogsShareSendsTheWorkToTheShareSheet() {
        val work = openFinishedDialog("mandala_013")
        tap(compose.activity.getString(R.string.complete_share))
        tap(compose.activity.getString(R.string.dialog_download_image))
        // Waits for the intent that the share sends out.
        val send = compose.awaitSharedIntent(compose.activity)
        assertEquals(Intent.ACTION_SEND, send.action)
        // A content scheme means the image is handed over as a content URI, not as a file path.
        assertEquals("content", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
        runBlocking { ColorRepository.resetProgress(work.colorAttribute) }
    }

    @Test
    fun aRewardEarnedOverTheFinishedDialogTakesTheWorksWatermarkOff() {
        val work = openFinishedDialog("mandala_015")
        // the dialog's effect listens on the app's rewarded-ad manager; the ad SDK's reward then close for "watermark"
        // (the ads stand-in fills none, so the test reports them as the SDK's bridge does)
        val reward = AdManagers.reward!!
        // The scene and the pending reward are set before onAdClosed, because the close is what
        // passes the reward to the dialog listening on this manager.
        compose.runOnUiThread { reward.scene = "watermark"; reward.rewardPending = true; reward.onAdClosed(reward.instanceId) }
        // Waits until the entity returned by the repository no longer carries the watermark.
        compose.idleUntil { !ColorRepository.getOrCreateEntity(work.paintId).waterMark }
        runBlocking { ColorRepository.resetProgress(work.colorAttribute) }
    }

    @Test
    fun theFinishedDialogsCanvasReplaysTheWholeWork() {
        val work = openFinishedDialog("mandala_017")
        // the dialog stands in a window of its own: its canvas is looked for in every window
        val canvas = { ReflectionHelpers.getField<List<View>>(Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null), "mViews")
            .firstNotNullOfOrNull { findColorView(it) } }
        // Waits until the canvas exists and has its palette manager.
        compose.idleUntil { canvas()?.paletteManager != null }
        // 100 means the replayed canvas ends with the whole picture coloured.
        assertEquals(100, canvas()!!.paletteManager!!.getCompletionPercent())
        runBlocking { ColorRepository.resetProgress(work.colorAttribute) }
    }
}
