/*
 * A text part holding one fixed character, compared and hashed by that character alone.
 */
package app.text.diff;

public final class StaticChar extends TextPart {
    public final char character;

    public StaticChar(char character) {
        this.character = character;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StaticChar)) return false;
        return character == ((StaticChar) other).character;
    }

    @Override
    public int hashCode() {
        // The hash is the char's code, so equal characters give equal hashes, as equals requires.
        return Character.hashCode(character);
    }

    @Override
    public String toString() {
        return "Static(char=" + character + ")";
    }
}
