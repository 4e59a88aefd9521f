/*
 * Static int identifiers for ten named colors, from purple and teal shades to black, white and
 * transparent. The fields are non-final, so any of them can be reassigned.
 */
package app.cache3;

public abstract class ColorResources {
    public static int black = 2131099714;

    public static int ic_launcher_background = 2131099863;

    public static int purple_200 = 2131100061;

    public static int purple_500 = 2131100062;

    public static int purple_700 = 2131100063;

    public static int splash_background = 2131100082;

    public static int teal_200 = 2131100089;

    public static int teal_700 = 2131100090;

    public static int transparent = 2131100095;

    public static int white = 2131100113;
}
