package buffer.pool;

import java.io.Closeable;

/**
 * Pool which manages and pools objects.
 *
 */
public interface Pool extends Closeable {
    /**
     * Acquires an object from the pool.
     *
     * @return an object ready for use
     */
    Object acquire();

    /**
     * Releases an object into the pool.
     */
    void release(Object value);
}
