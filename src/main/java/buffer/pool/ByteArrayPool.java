package buffer.pool;

/**
 * Pool of fixed size byte arrays.
 */
public final class ByteArrayPool extends BoundedPool {
    @Override
    public final Object newBuffer() {
        // Every pooled array has the same fixed size of 4096 bytes.
        return new byte[4096];
    }

    public ByteArrayPool(int maxNumBuffers) {
        super(maxNumBuffers);
    }
}
