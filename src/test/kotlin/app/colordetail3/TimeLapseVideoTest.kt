/*
 * Checks whether the save dialog of the completed page offers a time-lapse video, depending on
 * what video encoders Robolectric's codec shadows report. openSaveDialog clears
 * VideoRecorder.pendingResult, waits for home, shows a finished work from finishedWork, taps save
 * and waits for the download-image option. The first test registers no codec; the second registers
 * an AVC surface encoder in both the codec list and the codec shadow before opening, then taps the
 * video option and waits for the recording's closing toast.
 */
package app.colordetail3

import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowToast
import pelnoRia.ColorDetailScreen
import video.recording.VideoRecorder

/** The time-lapse video of the save dialog: offered only where the device has a video encoder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = [ShadowShaders::class])
class TimeLapseVideoTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun openSaveDialog() {
        // Cleared before each open because VideoRecorder is app-wide and a result left by an
        // earlier test would otherwise stay set.
        VideoRecorder.pendingResult = null
        compose.idleUntil { shown("Animals") }
        val work = finishedWork(server.baseUrl)
        compose.runOnUiThread { ColorDetailScreen.showColorDetail(work, ColorSourceData("gallery"), true) }
        compose.idleUntil { shown(compose.activity.getString(R.string.complete_save)) }
        compose.onAllNodesWithText(compose.activity.getString(R.string.complete_save)).onFirst().performClick()
        // The download-image option showing is the sign the save dialog is up.
        compose.idleUntil { shown(compose.activity.getString(R.string.dialog_download_image)) }
    }

    @Test
    fun withoutAnEncoderNoVideoIsOffered() {
        openSaveDialog()
        // With no encoder registered, the video option must be absent while the dialog is already
        // shown.
        assertFalse(shown(compose.activity.getString(R.string.dialog_download_video)))
    }

    @Test
    fun withAnEncoderTheVideoIsOfferedAndItsRecordingReportsItsEnd() {
        // Lists an encoder for video/avc that accepts surface input, so a lookup through the codec
        // list finds one.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) })
                    .setIsEncoder(true).setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()
            ).build()
        )
        // Gives the codec shadow an AVC encoder with 65536-byte input and output buffers (1 shl
        // 16) that copies each input buffer straight to its output.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1 shl 16, 1 shl 16) { input, output -> output.put(input) })
        openSaveDialog()
        compose.onAllNodesWithText(compose.activity.getString(R.string.dialog_download_video)).onFirst().performClick()
        // the recording goes to the pictures' camera folder; its end reaches the user as one of the code's toasts
        // (here the failure one: nothing draws the frames into the encoder's input surface under Robolectric)
        compose.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The chosen output path must lie under the DCIM folder.
        assertTrue(VideoRecorder.outputPath.contains("DCIM"))
        // Either toast passes, since only the recording's end is checked here, not its outcome.
        assertTrue(ShadowToast.getTextOfLatestToast() in listOf(R.string.video_save_success, R.string.video_save_fail).map { compose.activity.getString(it) })
    }
}
