/*
 * Wraps one string with value equality: two instances are equal when both are StringValue2 and
 * their strings are equal, and the hash code is the string's own.
 */
package app.resources;

public final class StringValue2 {
    public static final StringValue2 EMPTY;
    public final String value;

    static {
        // EMPTY is equal to any other instance built from an empty string, not only to itself.
        EMPTY = new StringValue2("");
    }

    public StringValue2(String string) {
        this.value = string;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (StringValue2.class != object.getClass()) return false;
        return this.value.equals(((StringValue2) object).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
