/*
 * Maps the two slider range string names to integer resource ids.
 */
package app.resources;

public abstract class StringRes {
    public static int div_slider_range_end = 2131886344;
    public static int div_slider_range_start = 2131886345;
}
