/*
 * Orders two possibly null Comparable values, putting null first and otherwise using compareTo;
 * the class's two constructors do nothing.
 */
package app.util.compare;

public class ComparableUtil {

    public ComparableUtil() {
    }

    // Null sorts before any non-null value.
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        // The identity check also makes two nulls compare equal.
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    public ComparableUtil(int i) {
    }
}
