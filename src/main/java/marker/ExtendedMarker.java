/*
 * An empty BaseMarker subtype that both DerivedMarkerA and DerivedMarkerB extend.
 */
package marker;

public interface ExtendedMarker extends BaseMarker {
}
