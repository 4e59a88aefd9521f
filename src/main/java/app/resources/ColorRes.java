/*
 * Maps color names for indicators, separators, buttons, tabs and text to integer resource ids. As
 * in the other resource classes, the fields are static and not final, so they are read at run time
 * and can be reassigned.
 */
package app.resources;

public abstract class ColorRes {
    public static int div_indicator_default_color = 2131099815;
    public static int div_separator_color = 2131099817;
    public static int div_text_dark_disabled_40 = 2131099819;
    public static int div_text_dark_disabled_50 = 2131099820;
    public static int div_title_menu_color = 2131099822;
    public static int div_button_color = 2131099814;
    public static int div_tab_indicator = 2131099818;
    public static int div_text_dark_disabled_80 = 2131099821;
    public static int div_traffic_item_stroke_color = 2131099823;
    public static int div_indicator_selected_color = 2131099816;
}
