/*
 * Method-less interface; implementing it adds no behavior to a class.
 */
package app.util2;

public interface Marker {
}
