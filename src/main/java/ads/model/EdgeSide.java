/*
 * Four box sides, each holding its lowercase text label.
 */
package ads.model;

public enum EdgeSide {
    LEFT("left"),
    TOP("top"),
    RIGHT("right"),
    BOTTOM("bottom");

    public final String label;

    private EdgeSide(String str) {
        this.label = str;
    }
}
