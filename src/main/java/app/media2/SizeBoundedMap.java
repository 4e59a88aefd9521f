/*
 * Insertion-ordered map capped at maxSize: with a cap of 2, putting a, b then c evicts a.
 */
package app.media2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SizeBoundedMap extends LinkedHashMap<Object, Object> {

  private final int maxSize;

  public SizeBoundedMap(int maxSize) {
    this.maxSize = maxSize;
  }

  @Override
  public boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
    return size() > maxSize;
  }
}
