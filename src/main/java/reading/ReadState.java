/*
 * Immutable holder that groups a count, a done flag and an offset.
 */
package reading;

public final class ReadState {
    public final int count;
    public final boolean done;
    public final int offset;

    public ReadState(int count, boolean done, int offset) {
        this.count = count;
        this.done = done;
        this.offset = offset;
    }
}
