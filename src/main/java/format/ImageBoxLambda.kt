package format

import android.media.MediaMuxer

/**
 * Video output formats VideoRecorder tries in order. Each keeps the device encoder names that
 * start with its codecPrefix (filled by setEncoderNames); an entry without names is tried once by
 * MIME type.
 */
enum class ImageBoxLambda(
    val codecPrefix: String,
    val mimeType: String,
    val extension: String,
    val outputFormat: Int
) {
    AVC_C2("c2.", "video/avc", "mp4", MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4),
    AVC_OMX("OMX.", "video/avc", "mp4", MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

    private var names: List<String> = emptyList()

    fun encoderNames(): List<String> = names

    fun setEncoderNames(encoderNames: List<String>) {
        names = encoderNames
    }

    companion object {
        val defaultFormat = AVC_C2
    }
}
