/*
 * Drives a MediaCodec video encoder in asynchronous callback mode and feeds its output into a
 * shared MuxerState. configureCodec needs mimeType set first, and it must run before the codec
 * starts; it registers this object as the callback and creates the input surface that frames are
 * drawn into. The format-changed callback adds the video track to the muxer and starts the muxer
 * when audio is already registered. After that, each output buffer is written as a sample. End of
 * stream or a stop request goes to the recorder's completion handling, which calls stopAndRelease
 * and clears the recorder's references.
 */
package media.encoder

import android.content.Intent
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.net.Uri
import android.view.Surface
import media.muxer.MuxerState
import privacy.consent.AppContextHolder
import video.recording.VideoRecorder
import java.io.File

class VideoEncoder : MediaCodec.Callback() {

    /**
     * Must be assigned before stopAndRelease is called; configureCodec works on the codec passed
     * to it and does not set this field.
     */
    lateinit var codec: MediaCodec
    lateinit var inputSurface: Surface
    lateinit var mimeType: String
    /**
     * Shared muxer state; its started, hasAudio and hasVideo flags decide when samples may be
     * written, and trackCount holds the index that addTrack returned.
     */
    lateinit var muxer: MuxerState
    var scanEnabled: Boolean = false
    var errorListener: VideoRecorder? = null
    var outputPath: String? = null
    var tag: Any? = null

    /**
     * Volatile because stopAndRelease sets it while codec callbacks read it; once it is true, the
     * next output buffer ends encoding.
     */
    @Volatile
    var stopRequested = false

    /**
     * 初始化并配置编码器
     */
    fun configureCodec(mediaCodec: MediaCodec, width: Int, height: Int): Boolean {
        // Zero or negative sizes throw to the caller here instead of being reported through
        // errorListener.
        if (width <= 0 || height <= 0) {
            throw IllegalArgumentException("Encode width or height is invalid, width: ${width}, height: ${height}")
        }

        try {
            val videoFormat =
                MediaFormat.createVideoFormat(mimeType, width, height)
                    .apply {
                        // Bit rate is four bits per pixel, so 1280 x 720 gives 3,686,400; at 30
                        // fps with a 1-second I-frame interval, a key frame comes about every 30
                        // frames.
                        setInteger(MediaFormat.KEY_BIT_RATE, width * 4 * height)
                        setInteger(MediaFormat.KEY_FRAME_RATE, 30)
                        setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
                        // Surface color format means frames arrive through inputSurface rather
                        // than input buffers, which is why onInputBufferAvailable is empty.
                        setInteger(
                            MediaFormat.KEY_COLOR_FORMAT,
                            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                        )
                    }

            // For asynchronous mode the callback is set before configure; createInputSurface is
            // valid only after configure and before start.
            mediaCodec.setCallback(this)
            mediaCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            this.inputSurface = mediaCodec.createInputSurface()

            return true
        } catch (e: Exception) {
            // Any configuration failure is reported to the listener and signalled by returning
            // false rather than by throwing.
            errorListener?.handleFailure()
            return false
        }
    }

    /**
     * 编码停止并释放资源
     */
    fun stopAndRelease() {
        try {
            // Set first so that an output callback arriving during teardown takes the completion
            // path instead of writing.
            stopRequested = true
            muxer.apply {
                // The muxer is stopped here only when its stopped flag is already set; its flags
                // are reset and the reference cleared so later callbacks skip writing.
                if (stopped) {
                    hasAudio = false
                    started = false
                    try {
                        muxer?.stop()
                        muxer?.release()
                        muxer = null
                    } catch (ignored: Exception) {

                    }
                }
            }

            // Errors from stop or release, including an uninitialized codec, are swallowed, so a
            // repeated call does not throw.
            codec.stop()
            codec.release()
        } catch (e: Exception) {

            // 编码异常, 不处理
        }
    }

    /**
     * 编码器错误回调
     * @param codec MediaCodec
     * @param e 编码器异常
     */
    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
        e.javaClass
        e.message
        // Codec errors are reported only through errorListener; the codec is not released here.
        errorListener?.handleFailure()
    }

    /**
     * 编码器输入可用回调
     * @param codec MediaCodec
     * @param index Int
     */
    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
    }

    /**
     * 编码器输出数据到混合器
     * @param codec MediaCodec
     * @param index Int
     * @param info BufferInfo
     */
    override fun onOutputBufferAvailable(
        codec: MediaCodec,
        index: Int,
        info: MediaCodec.BufferInfo
    ) {
        val textResult: Int = info.offset
        val durationSec: Long = info.presentationTimeUs / 1000000

        // 流结束或已请求停止
        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0 || stopRequested) {
            // The flag is forced true so that later buffers also return early, and the recorder
            // then runs its completion handling.
            stopRequested = true
            errorListener?.handleCompletion()
            return
        }

        codec.getOutputBuffer(index)?.let { endData ->
            if (info.size > 0) {
                // Position and limit frame exactly the valid bytes; offset 0 with size 4096
                // exposes bytes 0 to 4095 to the muxer.
                endData.position(info.offset)
                endData.limit(info.offset + info.size)

                // 写入混合器
                info.presentationTimeUs = info.presentationTimeUs
                muxer.apply {
                    // hasVideo is set only when onOutputFormatChanged starts the muxer, so buffers
                    // that arrive earlier are released without being written.
                    if (hasVideo && muxer != null) {
                        muxer?.writeSampleData(trackCount, endData, info)
                    }
                }
            }
        }
        // Each buffer that reaches this line goes back to the codec unrendered, whether or not it
        // was written.
        codec.releaseOutputBuffer(index, false)
    }

    /**
     * 编码结束调用
     */
    private fun VideoRecorder.handleCompletion() {
        // The output path is reported before the callback is cleared, so a second completion pass
        // finds no callback to call.
        fileFinalized = true
        completionCallback?.onEncodeSuccess(outputPath)
        isRunning = false
        completionCallback = null
        session?.start()
        session = null

        // 停止并释放编码器
        videoEncoder?.stopAndRelease()
        // Once the encoder has been stopped and released, the recorder drops its references to it
        // and to the muxer wrapper.
        videoEncoder = null
        muxerWrapper = null
        // The current format name and file name are stored under fixed keys in mediaCache.
        mediaCache.value.putString("encode_type_key", currentFormat.name)
        mediaCache.value.putString("encode_name_key", currentName)

        // Only files written to a custom path are announced to the media scanner; a failed
        // broadcast is ignored.
        if (useCustomPath) {
            // 通知媒体扫描器扫描生成的文件
            val fileUri = Uri.fromFile(File(outputPath))
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri)

            try {
                AppContextHolder.appContext.sendBroadcast(scanIntent)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * 编码器输出格式变化回调
     */
    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        // Track setup happens once, because started becomes true only after addTrack succeeds.
        if (!muxer.started) {
            // 开始混合
            muxer.apply {
                if (muxer != null) {
                    try {
                        // If addTrack throws, started stays false, so a later format change can
                        // try again.
                        this.trackCount = muxer!!.addTrack(format)
                    } catch (e: Exception) {

                        // 混合错误
                        return
                    }
                    started = true

                    // Without audio at this point the muxer is not started, hasVideo stays false,
                    // and video samples are dropped.
                    if (hasAudio) {
                        muxer?.start()
                        hasVideo = true
                    }
                }
            }
        }
    }
}
