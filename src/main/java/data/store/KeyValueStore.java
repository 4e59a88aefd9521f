/*
 * Declares a store of named value lists, read by key and written from any Iterable.
 */
package data.store;

import java.util.List;
import java.util.Set;

public interface KeyValueStore {
    List getList(String key);

    Set getKeys();

    void setValues(String key, Iterable values);

    Set names();
}
