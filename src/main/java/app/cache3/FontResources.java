/*
 * Static int identifiers for seven fonts: din and rubik each in bold, medium and regular, plus
 * glowing_midnight.
 */
package app.cache3;

public abstract class FontResources {
    public static int din_bold = 2131296256;

    public static int din_medium = 2131296257;

    public static int din_regular = 2131296258;

    public static int glowing_midnight = 2131296259;

    public static int rubik_bold = 2131296270;

    public static int rubik_medium = 2131296271;

    public static int rubik_regular = 2131296272;
}
