/*
 * Gathers one caption row in buffer, with its style changes in styleSpans and earlier rows in
 * lines, and turns them into a Cue. appendChar and backspace edit the row, buildSpannedText turns
 * its styles into spans, and buildCue joins the lines and the row, trims each to the columns left
 * after indent and rowOffset, and derives justification, horizontal position and line from mode,
 * position and columnCount.
 */
package subtitle;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.iLIIIIilI1ilI;

import com.applovin.impl.II1LlIll1lL_2;

import java.util.ArrayList;

import media.Cue;
import platform.Platform;

public final class CaptionBuilder {
    public final StringBuilder buffer;
    public int columnCount;
    public int indent;
    public final ArrayList lines;
    public int mode;
    /**
     * Starts at row 15; buildCue counts rows above 7 back from 17.
     */
    public int position;
    public int rowOffset;
    public final ArrayList styleSpans;

    public CaptionBuilder(int flags, int columnCount) {
        this.mode = flags;
        this.columnCount = columnCount;
        this.styleSpans = new ArrayList();
        this.lines = new ArrayList();
        this.buffer = new StringBuilder();
        this.styleSpans.clear();
        this.lines.clear();
        this.buffer.setLength(0);
        this.position = 15;
        this.indent = 0;
        this.rowOffset = 0;
    }

    public final Cue buildCue(int justification) {
        // Columns taken on the left of a 32-column row; e.g. indent 4 and rowOffset 0 leave 28
        // columns for text.
        int startPadding = this.indent + this.rowOffset;
        int indentAmount = 32 - startPadding;
        SpannableStringBuilder captionText = new SpannableStringBuilder();
        int index = 0;
        while (true) {
            ArrayList arrayList = this.lines;
            if (index >= arrayList.size()) {
                break;
            }
            CharSequence charSequence = (CharSequence) arrayList.get(index);
            int level = Platform.level;
            if (charSequence.length() > indentAmount) {
                charSequence = charSequence.subSequence(0, indentAmount);
            }
            captionText.append(charSequence);
            captionText.append('\n');
            index++;
        }
        CharSequence buildSpannedText = buildSpannedText();
        int level2 = Platform.level;
        if (buildSpannedText.length() > indentAmount) {
            buildSpannedText = buildSpannedText.subSequence(0, indentAmount);
        }
        captionText.append(buildSpannedText);
        if (captionText.length() == 0) {
            return null;
        }
        // Free columns after all the text, newlines included; offset compares the left gap with
        // this right gap.
        int length = indentAmount - captionText.length();
        int offset = startPadding - length;
        // Integer.MIN_VALUE means no justification was given. In mode 2, text whose gaps differ by
        // under 3 columns, or which overflows, is centred (1), and otherwise a wider left gap
        // gives 2; every other case gives 0. E.g. startPadding 10 with 12 characters gives length
        // 10 and offset 0, so it is centred; justification 0 with startPadding 4 sets the
        // horizontal position to 4/32*0.8+0.1 = 0.2.
        if (justification == Integer.MIN_VALUE) {
            if (this.mode != 2 || (Math.abs(offset) >= 3 && length >= 0)) {
                if (this.mode != 2 || offset <= 0) {
                    justification = 0;
                } else {
                    justification = 2;
                }
            } else {
                justification = 1;
            }
        }
        // centred text sits in the middle, otherwise it is placed by its start or end column
        float horizontalPosition = justification != 1 ? (justification == 2 ? 32 - length : startPadding) / 32.0f * 0.8f + 0.1f : 0.5f;
        // Rows from 8 up become negative, e.g. 15 gives -2; rows up to 7 stay as they are, but
        // mode 1 subtracts columnCount - 1, e.g. row 5 with columnCount 3 gives 3.
        int line = this.position;
        if (line <= 7) {
            if (this.mode == 1) {
                line -= this.columnCount - 1;
            }
        } else {
            line -= 17;
        }
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        return new Cue(captionText, alignment, null, null, line, 1, Integer.MIN_VALUE, horizontalPosition, justification, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f);
    }

    /**
     * Walks styleSpans once, with at most one open active range, one open marked range and one
     * color run; each closes at the start of the span that changes it, and any still open runs to
     * the end of the buffer. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final SpannableString buildSpannedText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.buffer);
        int length = spannableStringBuilder.length();
        int activeStart = -1;
        int markedStart = -1;
        int currentColor = -1;
        int nextColor = -1;
        int index = 0;
        int colorStart = 0;
        int marked = 0;
        while (true) {
            ArrayList arrayList = this.styleSpans;
            if (index >= arrayList.size()) {
                break;
            }
            StyleSpan styleSpan = (StyleSpan) arrayList.get(index);
            boolean active = styleSpan.active;
            int type = styleSpan.type;
            // Type 8 keeps the last color and mark; type 7 turns the mark on and keeps the color;
            // any other type clears the mark and must be a valid index into CaptionPalette.COLORS.
            if (type != 8) {
                marked = type == 7 ? 1 : 0;
                if (type != 7) {
                    nextColor = CaptionPalette.COLORS[type];
                }
            }
            // Color and mark were updated before the empty-span test below, so a skipped span's
            // values still carry over to a following type 8 span.
            int start = styleSpan.start;
            index++;
            // a style that ends where the next one begins covers no text
            if (start == (index < arrayList.size() ? ((StyleSpan) arrayList.get(index)).start : length)) {
                continue;
            }
            if (activeStart != -1 && !active) {
                II1LlIll1lL_2.IiLlLiL(spannableStringBuilder, activeStart, start, 33);
                activeStart = -1;
            } else if (activeStart == -1 && active) {
                activeStart = start;
            }
            if (markedStart != -1 && marked == 0) {
                iLIIIIilI1ilI.Iililli1lI(2, spannableStringBuilder, markedStart, start, 33);
                markedStart = -1;
            } else if (markedStart == -1 && marked != 0) {
                markedStart = start;
            }
            // A currentColor of -1 means no run has opened yet, so the first color emits no span.
            if (nextColor != currentColor) {
                if (currentColor != -1) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(currentColor), colorStart, start, 33);
                }
                currentColor = nextColor;
                colorStart = start;
            }
        }
        // A range opening exactly at the end of the buffer would cover nothing, so it is dropped.
        if (activeStart != -1 && activeStart != length) {
            II1LlIll1lL_2.IiLlLiL(spannableStringBuilder, activeStart, length, 33);
        }
        if (markedStart != -1 && markedStart != length) {
            iLIIIIilI1ilI.Iililli1lI(2, spannableStringBuilder, markedStart, length, 33);
        }
        if (colorStart != length && currentColor != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(currentColor), colorStart, length, 33);
        }
        return new SpannableString(spannableStringBuilder);
    }

    /**
     * Removes the last character and moves each trailing style span that started at the old end
     * back by one, stopping at the first span that starts elsewhere; e.g. "ab" with starts 0, 2, 2
     * becomes "a" with 0, 1, 1. An empty buffer is left untouched.
     */
    public final void backspace() {
        StringBuilder sb = this.buffer;
        int length = sb.length();
        if (length > 0) {
            sb.delete(length - 1, length);
            ArrayList arrayList = this.styleSpans;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                StyleSpan styleSpan = (StyleSpan) arrayList.get(size);
                int start = styleSpan.start;
                if (start == length) {
                    styleSpan.start = start - 1;
                } else {
                    return;
                }
            }
        }
    }

    public final void appendChar(char c) {
        StringBuilder sb = this.buffer;
        // Characters past 32 are dropped without notice, matching the 32-column width that
        // buildCue trims to.
        if (sb.length() < 32) {
            sb.append(c);
        }
    }

    public final boolean isEmpty() {
        return this.styleSpans.isEmpty() && this.lines.isEmpty() && this.buffer.length() == 0;
    }
}
