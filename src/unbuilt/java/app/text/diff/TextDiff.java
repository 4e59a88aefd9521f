package app.text.diff;

import ads.model.StringBuilders;

import androidx.collection.i1lLLiILI_2;

public final class TextDiff {
    public final int start;
    public final int added;
    public final int removed;

    /**
     * No range checks: negative or out-of-bounds values are stored as given.
     */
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
        // Folds in all three fields that equals compares, so equal diffs hash equally.
        return Integer.hashCode(removed) +
                i1lLLiILI_2.i1iL1ILlll1lL(added,
                        Integer.hashCode(start) * 31, 31);
    }

    @Override
    public String toString() {
        // For example, start 1, added 2, removed 0 renders as TextDiff(start=1, added=2,
        // removed=0).
        return StringBuilders.appendIntAndBuild(new StringBuilder("TextDiff(start=").append(start).append(", added=")
                .append(added).append(", removed="), removed, ')');
    }
}
