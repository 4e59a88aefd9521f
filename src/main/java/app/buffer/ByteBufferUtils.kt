/*
 * Copies a byte range from one buffer into another. When both buffers have writable backing arrays
 * it copies the arrays directly; otherwise it copies through temporary views of the buffers.
 */
package app.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteBufferUtils {
    val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    @JvmStatic
    fun copyBytes(source: ByteBuffer, target: ByteBuffer, sourceOffset: Int, length: Int, targetOffset: Int) {
        if (source.hasArray() && target.hasArray() && !source.isReadOnly && !target.isReadOnly) {
            System.arraycopy(
                source.array(), source.arrayOffset() + sourceOffset,
                target.array(), target.arrayOffset() + targetOffset,
                length,
            )
        } else {
            // duplicate() shares the buffer's content but has its own position and limit, so
            // moving them here leaves the caller's buffer markers unchanged.
            val src = source.duplicate()
            src.position(sourceOffset)
            // The limit makes put() copy exactly length bytes, from sourceOffset up to
            // sourceOffset + length.
            src.limit(sourceOffset + length)
            val dst = target.duplicate()
            dst.position(targetOffset)
            dst.put(src)
        }
    }
}
