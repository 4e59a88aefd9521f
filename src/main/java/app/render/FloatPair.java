/*
 * Mutable pair of floats, x and y, both zero until assigned.
 */
package app.render;

public final class FloatPair {
    public float x;
    public float y;
}
