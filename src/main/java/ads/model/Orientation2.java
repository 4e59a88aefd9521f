/*
 * Two layout orientations, each holding its lowercase string form.
 */
package ads.model;

public enum Orientation2 {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical");

    public final String description;

    Orientation2(String str) {
        this.description = str;
    }
}
