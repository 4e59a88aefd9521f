/*
 * Immutable pair of two rotations plus a count; sameType compares the two references by identity,
 * not by equals.
 */
package sensor.motion;

public final class RotationPair {
    public final int count;
    public final IndexedButtonRecompose first;
    public final IndexedButtonRecompose second;
    public final boolean sameType;

    public RotationPair(IndexedButtonRecompose firstRotation, IndexedButtonRecompose secondRotation, int totalRotations) {
        this.first = firstRotation;
        this.second = secondRotation;
        this.count = totalRotations;
        this.sameType = firstRotation == secondRotation;
    }
}
