/*
 * Mutable circle description, a center point plus a radius, that reveal animations read,
 * interpolate and write back.
 */
package app.reveal;

public final class RevealInfo {
    public float centerX;
    public float centerY;
    public float radius;

    public RevealInfo(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public RevealInfo(RevealInfo other) {
        this(other.centerX, other.centerY, other.radius);
    }

    /**
     * Leaves all three fields at 0, the Java default.
     */
    public RevealInfo() {

    }

}
