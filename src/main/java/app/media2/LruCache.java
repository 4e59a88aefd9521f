/*
 * Insertion-ordered map that, after each put, drops its earliest-inserted entry once size exceeds
 * maxSize.
 */
package app.media2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap<Object, Object> {

  private final int maxSize;

  public LruCache(int maxSize) {
    this.maxSize = maxSize;
  }

  @Override
  public boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
    return size() > maxSize;
  }
}
