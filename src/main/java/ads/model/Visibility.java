/*
 * Two visibility modes, none and auto, each holding its lowercase string form.
 */
package ads.model;

public enum Visibility {
    NONE("none"),
    AUTO("auto");

    public final String description;

    Visibility(String str) {
        this.description = str;
    }
}
