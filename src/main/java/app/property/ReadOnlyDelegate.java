/*
 * Contract for reading a delegated property's value from its owner and KProperty.
 */
package app.property;

import kotlin.reflect.KProperty;

public interface ReadOnlyDelegate {
    Object getValue(Object thisRef, KProperty property);
}
