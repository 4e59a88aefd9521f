/*
 * Maps view id and tag names to integer resource ids, mixing keys such as
 * bitmap_load_references_tag and div_tooltips_tag with plain names such as fill, fit, stretch,
 * multiply and src_over. Fields are in name order and their values rise along with the names, from
 * add at 2131361876 to top at 2131363132. As elsewhere, the fields are static and not final, so
 * they are read at run time and can be reassigned by any class.
 */
package app.resources;

public abstract class IdRes {
    public static int add = 2131361876;
    public static int auto = 2131361962;
    public static int base_tabbed_title_container_scroller = 2131361972;
    public static int bitmap_load_references_tag = 2131362027;
    public static int bottom = 2131362032;
    public static int center = 2131362063;
    /**
     * The eighteen div_ fields from here to div_transition_position hold consecutive values,
     * 2131362144 through 2131362161.
     */
    public static int div_additional_background_layer_tag = 2131362144;
    public static int div_custom_tag = 2131362145;
    public static int div_default_background_list_tag = 2131362146;
    public static int div_focused_background_list_tag = 2131362147;
    public static int div_gallery = 2131362148;
    public static int div_gallery_item_index = 2131362149;
    public static int div_layout_provider_listener_id = 2131362150;
    public static int div_non_transition_alpha = 2131362151;
    public static int div_pager_item_clip_id = 2131362152;
    public static int div_penetrating_longtap_tag = 2131362153;
    public static int div_releasable_list = 2131362154;
    public static int div_tabbed_tab_title_item = 2131362155;
    public static int div_tabs_block = 2131362156;
    public static int div_tabs_container_helper = 2131362157;
    public static int div_tabs_divider = 2131362158;
    public static int div_tabs_pager_container = 2131362159;
    public static int div_tooltips_tag = 2131362160;
    public static int div_transition_position = 2131362161;
    public static int fill = 2131362244;
    public static int fit = 2131362248;
    public static int fixed = 2131362252;
    public static int image_loaded_flag = 2131362339;
    public static int load_references_tag = 2131362604;
    public static int multiply = 2131362867;
    public static int noScale = 2131362885;
    public static int overflow_menu = 2131362903;
    public static int screen = 2131362988;
    public static int scrollable = 2131362993;
    /**
     * The three src_ fields hold consecutive values, 2131363064 to 2131363066.
     */
    public static int src_atop = 2131363064;
    public static int src_in = 2131363065;
    public static int src_over = 2131363066;
    public static int start = 2131363068;
    public static int stretch = 2131363077;
    public static int tab_height_cache = 2131363084;
    public static int tab_sliding_oval_indicator = 2131363085;
    public static int top = 2131363132;
}
