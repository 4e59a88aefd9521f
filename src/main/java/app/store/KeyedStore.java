/*
 * Mutable holder that pairs a raw HashMap with a name; both fields stay null until assigned.
 */
package app.store;

import java.util.HashMap;

public final class KeyedStore {

    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------

    public HashMap map;

    public String name;
}
