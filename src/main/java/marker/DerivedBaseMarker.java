/*
 * An empty interface; any implementer is also a BaseMarker.
 */
package marker;

public interface DerivedBaseMarker extends BaseMarker {
}
