/*
 * Shares one ByteArrayPool, built with 128, whose new buffers are 4096-byte arrays.
 */
package buffer.pool;

public abstract class BufferPools {
    public static final ByteArrayPool SMALL_BUFFER_POOL = new ByteArrayPool(128);
}
