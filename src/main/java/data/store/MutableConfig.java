/*
 * Declares keyed lookup of single or list values, key sets, readiness and emptiness checks, and a
 * two-argument per-entry callback.
 */
package data.store;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public interface MutableConfig {
    void forEachEntry(Function2 action);

    boolean isReady();

    String get(String key);

    List getList(String key);

    Set getKeys();

    boolean isEmpty();

    Set names();
}
