/*
 * Immutable value for one text change, made of a start position plus added and removed counts,
 * compared and hashed over all three fields.
 */
package app.text.diff;



public final class TextDiff {
    public final int start;
    public final int added;
    public final int removed;

    public TextDiff(int start, int added, int removed) {
        this.start = start;
        this.added = added;
        this.removed = removed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextDiff)) {
            return false;
        }
        TextDiff textDiff = (TextDiff) other;
        // Fields are checked in the order start, added, removed, and the first mismatch returns
        // false.
        if (start != textDiff.start) {
            return false;
        }
        if (added != textDiff.added) {
            return false;
        }
        return removed == textDiff.removed;
    }

    @Override
    public int hashCode() {
        // Works out to (start*31 + added)*31 + removed. For example, start=2, added=3, removed=1
        // gives (62+3)*31+1 = 2016.
        return Integer.hashCode(removed) +
                (Integer.hashCode(start) * 31
                        + Integer.hashCode(added)) * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("TextDiff(start=").append(start).append(", added=")
                .append(added).append(", removed=").append(removed).append(')').toString();
    }
}
