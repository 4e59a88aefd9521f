/*
 * Adds a setter to ReadOnlyDelegate, so one object both reads and writes a property.
 */
package app.property;

import kotlin.reflect.KProperty;

public interface ReadWriteDelegate extends ReadOnlyDelegate {
    void setValue(Object thisRef, KProperty property, Object value);
}
