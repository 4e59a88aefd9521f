/*
 * Keeps a lazily created KeyValueStore and a map of softly referenced callbacks. notifyAndClear
 * invokes each callback that is still reachable with the current debugFlag, then empties the map,
 * all while holding the map's lock.
 */
package app.config;

import app.kvstore.KeyValueStore;
import CyreVex.AppSingletonFactory;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class RegistryCache {

    public static final Lazy lazyHolder;
    /**
     * Values are SoftReferences to Function1 callbacks, and the map itself is the lock used by
     * notifyAndClear.
     */
    public static final LinkedHashMap callbacks;

    public static volatile boolean initialized;
    public static boolean debugFlag;

    static {
        lazyHolder = LazyKt.lazy(new AppSingletonFactory(1));
        callbacks = new LinkedHashMap();
    }

    public static final void notifyAndClear() {
        LinkedHashMap linkedHashMap = callbacks;
        synchronized (linkedHashMap) {
            // Iterates a snapshot of the values in insertion order. A callback on this thread can
            // therefore add to the map without breaking the loop, but such entries are cleared at
            // the end.
            Iterator iterator = ((List<SoftReference>) CollectionsKt.toList((Iterable) linkedHashMap.values())).listIterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Function1 callback = (Function1) ((SoftReference) iterator.next()).get();
                // Callbacks already reclaimed by the garbage collector are skipped silently.
                if (callback != null) {
                    callback.invoke(debugFlag);
                }
            }
            callbacks.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    public static final KeyValueStore getLazyHolder() {
        // The first call runs the AppSingletonFactory initializer, and later calls return that
        // same instance.
        return (KeyValueStore) lazyHolder.getValue();
    }
}
