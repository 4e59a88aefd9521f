/*
 * Declares four font weight constants whose ordinals run zero through three.
 */
package app.font;

public enum FontWeight2 {

    REGULAR,

    MEDIUM,

    BOLD,

    LIGHT
}
