/*
 * Wraps a header map so that a null key is invisible: lookups by null miss, size and isEmpty
 * ignore it, and the key and entry views are filtered through SwitchPredicate kinds 1 and 0. For
 * example, entries under null and Accept give size 1, isEmpty false and a keySet holding only
 * Accept.
 */
package app.media;

import androidx.annotation.Nullable;

import app.collect.ClickAction2;
import app.collect.Preconditions2;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HeaderMap extends ClickAction2 {
    /**
     * Returned as-is by delegate, so the wrapped map still holds any null-key entry.
     */
    private final Map<String, List<String>> headers;

    public HeaderMap(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    private static boolean hasNonNullKey(Map.Entry entry) {
        return entry.getKey() != null;
    }

    private static boolean isNotNull(String key) {
        return key != null;
    }

    @Override
    public Map<String, List<String>> delegate() {
        return this.headers;
    }

    @Override
    public boolean containsKey(@Nullable Object key) {
        return key != null && super.containsKey(key);
    }

    @Override
    public boolean containsValue(@Nullable Object value) {
        return super.standardContainsValue(value);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return other != null && super.standardEquals(other);
    }

    @Override
    public int hashCode() {
        return super.standardHashCode();
    }

    @Override
    public boolean isEmpty() {
        // A map whose single entry has the null key counts as empty.
        return super.isEmpty() || (super.size() == 1 && super.containsKey(null));
    }

    @Override
    public int size() {
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }

    @Override
    @Nullable
    public List<String> get(@Nullable Object key) {
        // A null key returns null without querying the wrapped map.
        return key == null ? null : (List) super.get(key);
    }

    /**
     * Called by SwitchPredicate kind 1, which cannot reach the private helper directly.
     */
    public static boolean isNonNullKey(String key) {
        return isNotNull(key);
    }

    @Override
    public Set<Map.Entry<String, List<String>>> entrySet() {
        // Entries with a null key are filtered out by SwitchPredicate kind 0.
        return Preconditions2.filter(super.entrySet(), new SwitchPredicate(0));
    }

    @Override
    public Set<String> keySet() {
        return Preconditions2.filter(super.keySet(), new SwitchPredicate(1));
    }

    public static boolean isNonNullEntry(Map.Entry entry) {
        return hasNonNullKey(entry);
    }
}
