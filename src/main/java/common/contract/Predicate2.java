package common.contract;

/**
 * A predicate using an argument.
 *
 */
public interface Predicate2 {
    /**
     * Returns true when the value satisfies this predicate.
     */
    boolean test(Object value);
}
