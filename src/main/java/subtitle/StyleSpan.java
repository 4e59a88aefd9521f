/*
 * Records one caption style change: its type, an on/off flag and the buffer index where it starts.
 */
package subtitle;

public final class StyleSpan {
    public final boolean active;
    public int start;
    public final int type;

    public StyleSpan(int type, boolean active, int start) {
        this.type = type;
        this.active = active;
        this.start = start;
    }
}
