/*
 * Builds, once at class load, a fixed list of two header names, Transfer-Encoding and Upgrade, for
 * shared lookup by other code.
 */
package app.http.headers;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class HopByHopHeaders {
    public static final List hopByHopHeaders;

    static {
        String[] stringArray = new String[]{"Transfer-Encoding", "Upgrade"};
        hopByHopHeaders = CollectionsKt.listOf(stringArray);
    }
}
