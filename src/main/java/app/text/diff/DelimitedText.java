/*
 * Immutable holder of text content and its left and right delimiter characters.
 */
package app.text.diff;

public final class DelimitedText {
    public final char leftChar;
    public final String content;
    public final char rightChar;

    /**
     * The argument order puts rightChar before content.
     */
    public DelimitedText(char leftChar, char rightChar, String content) {
        this.leftChar = leftChar;
        this.content = content;
        this.rightChar = rightChar;
    }
}
