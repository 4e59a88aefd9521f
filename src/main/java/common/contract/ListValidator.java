package common.contract;

import java.util.List;

/**
 * Validates a list.
 *
 */
public interface ListValidator {
    /** {@code true} if the list is valid, {@code false} otherwise. */
    boolean isValid(List list);
}
