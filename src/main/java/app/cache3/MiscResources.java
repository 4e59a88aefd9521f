/*
 * Holds a single static int identifier, for the region_sound resource.
 */
package app.cache3;

public abstract class MiscResources {
    public static int region_sound = 2131820560;
}
