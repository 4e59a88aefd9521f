/*
 * An InputBuffer entry that can be sorted by flag 4, then by time, then by sequence.
 */
package subtitle;

import media.InputBuffer;

public final class SubtitleCue extends InputBuffer implements Comparable {
    /** Breaks ties between entries that share the same time. */
    public long sequence;

    public SubtitleCue(int i) {
        super(i);
    }

    /**
     * Entries without flag 4 sort before those with it; the rest order by ascending time, then by
     * sequence, and the result is only ever -1, 0 or 1.
     */
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        SubtitleCue other = (SubtitleCue) obj;
        boolean thisFlagged = hasFlag(4);
        boolean otherFlagged = other.hasFlag(4);
        if (thisFlagged != otherFlagged) {
            return !hasFlag(4) ? -1 : 1;
        }
        long diff = this.time - other.time;
        if (diff == 0) {
            diff = this.sequence - other.sequence;
            if (diff == 0) {
                return 0;
            }
        }
        return diff > 0 ? 1 : -1;
    }
}
