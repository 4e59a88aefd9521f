/*
 * An empty abstract type with no fields or methods.
 */
package app.ui.callbacks;

public abstract class Dimension {
}
