/*
 * Records the renderer's output to a video file by trying encoders one at a time until one starts.
 * startRecording collects the device encoders whose names match each format entry's prefix. It
 * then either goes straight to a saved format and encoder pair or walks the list with
 * tryNextCandidate. prepareEncoding builds the output path, muxer state and codec, and attaches
 * the codec's input surface to the renderer's GL thread. A failure goes through handleFailure,
 * which releases the encoder, deletes the partial file and moves on; when the candidates run out,
 * the callback is told and everything is torn down.
 */
package video.recording

import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaMuxer

import app.color.model.PaletteManager
import media.encoder.VideoEncoder
import format.ImageBoxLambda
import app.marker.RuntimeTreeBuilder
import egl.EglConfigSpec
import javax.microedition.khronos.egl.EGL10
import app.marker.GLThread
import media.muxer.MuxerState
import app.kvstore.KeyValueStore
import app.render2.FrameRenderer
import storage.OutputPaths

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object VideoRecorder {

    private const val avatarFolder = "video_"

    val defaultPrefix: String = OutputPaths.primaryPrefix
    val fallbackPrefix: String = OutputPaths.secondaryPrefix

    var session: FrameRenderer? = null
    var videoEncoder: VideoEncoder? = null
    var completionCallback: EncodeCallback? = null
    /**
     * Created on first access in startRecording, where it supplies the saved format and encoder
     * names.
     */
    val mediaCache = lazy { KeyValueStore() }

    /**
     * startRecording always resets the width to 512 and sets the height to 912 for high quality,
     * else 512.
     */
    var videoWidth: Int = 512
    var videoHeight: Int = 512
    var useCustomPath: Boolean = false

    /**
     * Volatile so that writes are seen across threads; startRecording returns early while it is
     * true, and this file clears it once every candidate has failed.
     */
    @Volatile
    var isRunning: Boolean = false

    // Whether this device has any video encoder; null until the share dialog first checks.
    var pendingResult: Boolean? = null
    var outputPath: String = ""

    /**
     * candidateIndex points at the format being tried and nameIndex at the next encoder name
     * within it; both start at 0 for each recording.
     */
    var candidates = emptyList<ImageBoxLambda>()
    var candidateIndex = -1
    var currentNames = emptyList<String>()
    var nameIndex = -1
    var currentFormat: ImageBoxLambda = ImageBoxLambda.defaultFormat
    var currentName: String = ""

    var muxerWrapper: MuxerState? = null
    var recordingData: PaletteManager? = null

    /**
     * While false, deleteOutputFile removes the output file; startRecording resets it for each
     * recording.
     */
    @Volatile
    var fileFinalized = false

    // ---- Filename helper ----
    fun buildTimestampName(): String {
        // Uses the device's default locale and time zone.
        val fmt = SimpleDateFormat("yyyy_MM_dd_HHmmss")
        return "$avatarFolder${fmt.format(Date(System.currentTimeMillis()))}"
    }

    // ---- Delete output file helper ----
    fun deleteOutputFile() {
        // Once the file is finalized it is kept; a missing file or a delete error is ignored.
        if (!fileFinalized) {
            try {
                val f = File(outputPath)
                if (f.exists()) f.delete()
            } catch (_: Exception) {}
        }
    }

    // ---- Start recording ----
    fun startRecording(
        data: PaletteManager,
        highQuality: Boolean,
        useCustomPath: Boolean,
        callback: EncodeCallback
    ) {
        // A second call while recording is ignored, and the first callback and data stay in place.
        if (isRunning) return
        this.useCustomPath = useCustomPath
        fileFinalized = false
        isRunning = true
        videoWidth = 512
        videoHeight = if (highQuality) 912 else 512
        completionCallback = callback
        recordingData = data

        val sortedFormats = ImageBoxLambda.entries.toList()

        // Detect available encoders
        try {
            // If the codec list cannot be read, the entries keep whatever encoder names they
            // already had.
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            val codecInfos = codecList.codecInfos
            sortedFormats.forEach { cand ->
                val encoderNames = mutableListOf<String>()
                codecInfos!!.forEach { info ->
                    if (info.isEncoder && info.name.startsWith(cand.codecPrefix, ignoreCase = true)) {
                        encoderNames.add(info.name)
                    }
                }
                cand.setEncoderNames(encoderNames)
            }
        } catch (_: Exception) {}

        candidates = sortedFormats
        candidateIndex = 0
        nameIndex = 0
        session = FrameRenderer()

        // Try saved format/name first
        val savedFormat = candidates.find { it.name == mediaCache.value.getString("encode_type_key", null) }
        // The saved pair is used only when both the format and one of its current encoder names
        // still match. The indices stay at 0, so a later failure walks the list from the start and
        // can reach the saved pair again.
        if (savedFormat != null) {
            currentFormat = savedFormat
            val savedName = savedFormat.encoderNames().find { it == mediaCache.value.getString("encode_name_key", null) }
            if (savedName != null) {
                currentName = savedName
                prepareEncoding()
                return
            }
        }
        tryNextCandidate()
    }

    // ---- Prepare encoding ----
    fun prepareEncoding() {
        // Without coloring data nothing is prepared and no fallback runs.
        val theme = recordingData ?: return

        // The custom path joins the prefix and name directly, while the other path puts a space
        // between them; both then append the format's extension.
        outputPath = if (useCustomPath) {
            "$defaultPrefix${buildTimestampName()}.${currentFormat.extension}"
        } else {
            "$fallbackPrefix ${buildTimestampName()}.${currentFormat.extension}"
        }

        // Ensure directory exists
        try {
            val outputFile = File(outputPath)
            val parentDir = outputFile.parentFile
            if (parentDir != null && !parentDir.exists()) parentDir.mkdirs()
        } catch (_: Exception) {}

        // Create MuxerState
        muxerWrapper = MuxerState().apply {
            // A muxer that cannot be created leaves the field null instead of throwing.
            muxer = runCatching {
                MediaMuxer(outputPath, currentFormat.outputFormat)
            }.getOrNull()

            if (!hasAudio) {
                hasAudio = true
                stopped = true
                if (started) {
                    muxer?.start()
                    hasVideo = true
                }
            }
        }

        videoEncoder = VideoEncoder().apply {
            mimeType = (currentFormat.mimeType)
            // The encoder's outputPath holds the chosen codec name, not a file path; it is empty
            // when the format has no listed encoders.
            outputPath = (currentName)
            errorListener = this@VideoRecorder
            muxer = muxerWrapper!!
        }

        // Create and configure the codec, by name when one is chosen
        videoEncoder?.let { encoder ->
            try {
                // With a name, that exact codec is created; an empty name lets the platform pick
                // any encoder for the MIME type. Because handleFailure already moves to the next
                // candidate, the method returns after calling it.
                val codec = if (!encoder.outputPath.isNullOrEmpty()) {
                    MediaCodec.createByCodecName(encoder.outputPath!!)
                } else {
                    MediaCodec.createEncoderByType(encoder.mimeType)
                }
                encoder.codec = codec
                // If configureCodec returns false, scanEnabled stays false and the codec is not
                // started. No surface is read, so the else branch below tries the next candidate.
                if (encoder.configureCodec(codec, videoWidth, videoHeight)) {
                    encoder.scanEnabled = true
                }
            } catch (_: Exception) {
                encoder.errorListener?.handleFailure()
                return
            }
        }

        val configuredEncoder = videoEncoder
        if (configuredEncoder != null && configuredEncoder.scanEnabled) {
            configuredEncoder.stopRequested = false
            try {
                configuredEncoder.codec.start()
            } catch (_: Exception) {
                configuredEncoder.errorListener?.handleFailure()
                return
            }
        }

        val inputSurface = videoEncoder?.takeIf { it.scanEnabled }?.inputSurface
        if (inputSurface != null) {
            session?.player = this

            // Attach the encoder surface to the GL thread, creating it on first use
            session?.let { renderer ->
                val width = videoWidth
                val height = videoHeight
                renderer.surfaceWidth = width
                renderer.surfaceHeight = height
                val glThread = renderer.thread
                // A GL thread is built only on the first attempt; later attempts swap the existing
                // thread to the new encoder surface.
                if (glThread == null) {
                    val builder = RuntimeTreeBuilder()
                    builder.runtimesOrSurface = inputSurface
                    builder.runtimesByKeyOrRenderer = renderer
                    // The builder's default config plus EGL_RECORDABLE_ANDROID (0x3142), so that the
                    // video encoder can consume the surface.
                    builder.eglConfig = EglConfigSpec(intArrayOf(
                        EGL10.EGL_RED_SIZE, 8,
                        EGL10.EGL_GREEN_SIZE, 8,
                        EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_ALPHA_SIZE, 8,
                        EGL10.EGL_DEPTH_SIZE, 16,
                        EGL10.EGL_STENCIL_SIZE, 0,
                        0x3142, 1,
                        EGL10.EGL_NONE,
                    ), 3)
                    val newThread = builder.build()
                    newThread.setRenderMode(0)
                    newThread.start()
                    // Stored on the renderer before the resize and render requests, which reach
                    // the thread through renderer.thread.
                    renderer.thread = newThread
                    val threadWidth = renderer.surfaceWidth
                    val threadHeight = renderer.surfaceHeight
                    newThread.onResume()
                    renderer.thread?.onWindowResize(threadWidth, threadHeight)
                    renderer.thread?.let { GLThread.requestRender(it) }
                } else {
                    glThread.setSurface(inputSurface)
                    renderer.thread?.onResume()
                    renderer.thread?.onWindowResize(width, height)
                    renderer.thread?.let { GLThread.requestRender(it) }
                }
            }

            // Hand the coloring data to the renderer unless it is already in sync
            session?.let { renderer ->
                // Data is pushed again when it is a different object or the renderer reports it
                // out of sync; the renderer reloads it on its next frame.
                if (theme != renderer.clip || !renderer.ready.get()) {
                    renderer.needsRefresh = true
                    renderer.clip = theme
                    renderer.ready.set(false)
                }
            }
        } else {
            tryNextCandidate()
        }
    }

    // ---- Try next candidate ----
    fun tryNextCandidate() {
        // For example, with format A listing a1 and a2 and format B listing none, successive calls
        // try a1, then a2, then B by MIME type, then reach the exhausted branch.
        if (candidateIndex < candidates.size) {
            currentFormat = candidates[candidateIndex]
            currentNames = currentFormat.encoderNames()

            if (currentNames.isEmpty()) {
                currentName = ""
                // The index moves on before preparing, so if the by-type attempt fails, the next
                // call goes to the next format.
                candidateIndex++
                prepareEncoding()
            } else if (nameIndex < currentNames.size) {
                currentName = currentNames[nameIndex]
                // nameIndex already points past the name in use, so the next call picks the
                // following name.
                nameIndex++
                prepareEncoding()
            } else {
                nameIndex = 0
                candidateIndex++
                tryNextCandidate()
            }
        } else {
            // The indices are reset so a later recording starts from the first format. The
            // callback is told before the teardown below clears it.
            nameIndex = 0
            candidateIndex = 0
            completionCallback?.onComplete()

            if (isRunning) {
                isRunning = false
                isRunning = false
                completionCallback = null
                session?.start()
                session = null
                videoEncoder?.stopAndRelease()
                videoEncoder = null
                muxerWrapper = null
                // Runs after the encoder is released and removes the unfinished file.
                deleteOutputFile()
            }
        }
    }

    // ---- Handle failure ----
    fun handleFailure() {
        // Releases this attempt's encoder and unfinished file before the next candidate is tried.
        // Since tryNextCandidate calls prepareEncoding again, a run of failures recurses through
        // these methods.
        session?.start()
        videoEncoder?.stopAndRelease()
        deleteOutputFile()
        tryNextCandidate()
    }

    // ---- Handle cancel ----
    fun handleCancel() {
        // Same steps as handleFailure, so a cancel also advances to the next candidate.
        session?.start()
        videoEncoder?.stopAndRelease()
        deleteOutputFile()
        tryNextCandidate()
    }
}
