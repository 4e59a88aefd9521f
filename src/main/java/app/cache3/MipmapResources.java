/*
 * Static int identifiers for the launcher icon, its round variant and foreground.
 */
package app.cache3;

public abstract class MipmapResources {
    public static int ic_launcher = 2131689473;

    public static int ic_launcher_foreground = 2131689474;

    public static int ic_launcher_round = 2131689475;
}
