package common.contract;

/**
 * A predicate that also supplies a value.
 *
 */
public interface Filter {
    Object value();

    /**
     * Returns true if the given value passes this filter.
     */
    boolean accepts(Object value);
}
