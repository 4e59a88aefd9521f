package decode

import android.graphics.Paint
import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.request.Options
import java.io.InputStream
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/** The BitmapFactory decode job app.library.ui.ActionRunner kind 8 runs: its source, options and EXIF policy. */
class BitmapDecodeTask(
    val imageSource: ImageSource,
    val options: Options,
    val orientationPolicy: ExifOrientationPolicy,
)

/** Remembers the exception a read threw, so the decoder can rethrow it rather than report a bad image. */
class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {
    var exception: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return super.read(sink, byteCount)
        } catch (e: Exception) {
            exception = e
            throw e
        }
    }
}

/** Stream for ExifInterface: reports a large available() so ExifInterface reads the stream through. */
class ExifInputStream(private val delegate: InputStream) : InputStream() {
    private var availableBytes = 1 shl 30

    override fun read(): Int = interceptBytesRead(delegate.read())
    override fun read(b: ByteArray): Int = interceptBytesRead(delegate.read(b))
    override fun read(b: ByteArray, off: Int, len: Int): Int = interceptBytesRead(delegate.read(b, off, len))
    override fun skip(n: Long): Long = delegate.skip(n)
    override fun available(): Int = availableBytes
    override fun close() = delegate.close()

    private fun interceptBytesRead(bytesRead: Int): Int {
        if (bytesRead == -1) availableBytes = 0
        return bytesRead
    }
}

/** EXIF mirror flag and rotation of an image. */
class ExifOrientation(val isFlipped: Boolean, val rotationDegrees: Int) {
    companion object {
        @JvmField val NONE = ExifOrientation(false, 0)
    }
}

object ExifUtils {
    /** MIME types whose EXIF orientation is read under the RESPECT_PERFORMANCE policy. */
    @JvmField val SUPPORTED_MIME_TYPES = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}

object DecodeUtils {
    /** Paint for drawing the flipped/rotated bitmap, with bitmap filtering. */
    @JvmField val PAINT = Paint(Paint.FILTER_BITMAP_FLAG)
}
