/*
 * Adds no members to ValueProvider; it only narrows the type.
 */
package app.source;

import app.util.provider.ValueProvider;

public interface ExtendedMarker extends ValueProvider {
}
