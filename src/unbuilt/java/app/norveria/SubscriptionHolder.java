package app.norveria;

import app.lifecycle.Disposable;
import app.subscription.Closeable2;

import java.util.List;

public interface SubscriptionHolder extends Disposable {

    /** Returns internal mutable list of subscriptions. */
    List getSubscriptions();

    /** Closes every subscription and empties the list. */
    default void clearSubscriptions() {
        // If any close throws, later subscriptions stay open and the list is not cleared.
        try {
            for (Closeable2 sub : (List<Closeable2>) getSubscriptions()) {
                sub.close();
            }
            getSubscriptions().clear();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Adds a disposable to the internal subscriptions list. */
    default void addSubscription(Closeable2 disposable) {
        // null and EMPTY are skipped. Duplicates are added again and would be closed twice.
        if (disposable != null && disposable != Closeable2.EMPTY) {
            getSubscriptions().add(disposable);
        }
    }

    @Override
    default void release() {
        clearSubscriptions();
    }

    /** Rethrows any throwable without declaring it. */
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape without a throws clause.
        throw (T) thrown;
    }
}
