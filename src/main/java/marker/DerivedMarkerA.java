/*
 * An empty interface that is an ExtendedMarker, and so also a BaseMarker.
 */
package marker;

public interface DerivedMarkerA extends ExtendedMarker {
}
