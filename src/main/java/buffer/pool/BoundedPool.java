package buffer.pool;

import java.util.ArrayDeque;

/**
 * Pool that keeps at most maxNumBuffers released objects; acquire hands out a kept one or a new
 * buffer, and releases beyond the bound are dropped.
 */
public abstract class BoundedPool implements Pool {
    private final ArrayDeque<Object> buffers = new ArrayDeque<>();
    private final int maxNumBuffers;

    protected BoundedPool(int maxNumBuffers) {
        this.maxNumBuffers = maxNumBuffers;
    }

    /** Creates a new object when the pool holds none. */
    public abstract Object newBuffer();

    @Override
    public synchronized Object acquire() {
        Object buffer = buffers.pollFirst();
        return buffer != null ? buffer : newBuffer();
    }

    @Override
    public synchronized void release(Object value) {
        if (buffers.size() < maxNumBuffers) {
            buffers.addFirst(value);
        }
    }

    @Override
    public synchronized void close() {
        buffers.clear();
    }
}
