/*
 * An empty root interface that the marker interfaces here extend, directly or indirectly.
 */
package marker;

public interface BaseMarker {
}
