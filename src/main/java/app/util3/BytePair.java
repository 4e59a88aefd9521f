package app.util3;

/**
 * A pair of byte arrays.
 */
public final class BytePair {
    public final byte[] first;
    public final byte[] second;

    /**
     * Keeps the caller's arrays, not copies; later writes to either array show through this pair.
     */
    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
