/*
 * Wraps a Cue built from the given text, alignment and layout values, together with a line number
 * kept beside it. windowColorSet is passed into the Cue as given, and it decides whether the
 * supplied windowColor is used at all.
 */
package subtitle;

import android.text.Layout;
import android.text.SpannableStringBuilder;

import media.Cue;
import shared.IndexedLambda;

public final class CueHolder {
    public static final IndexedLambda DEFAULT_STYLE = new IndexedLambda(11);
    public final Cue cue;
    public final int line;

    public CueHolder(SpannableStringBuilder text, Layout.Alignment alignment, float lineAnchor, int size, float yPosition, int y, boolean windowColorSet, int windowColor, int line) {
        if (!windowColorSet) {
            // opaque black when no window color is set
            windowColor = -16777216;
        }
        Cue newCue = new Cue(text, alignment, null, null, lineAnchor, 0, size, yPosition, y, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, windowColorSet, windowColor, Integer.MIN_VALUE, 0.0f);
        this.cue = newCue;
        this.line = line;
    }
}
