/*
 * Static int identifiers for the app's drawables, grouped by name prefix: refresh and error
 * images, launcher layers, icon_ glyphs, img_ artwork and tab_ icons. Every field is a non-final
 * static int, and each value in the file is distinct and larger than the one before it. Nothing in
 * the code enforces that order or uniqueness, so a field added by hand must keep both.
 */
package app.cache3;

public abstract class DrawableResources {
    /**
     * The two refresh images, an arrow and a loading state, take adjacent values.
     */
    public static int compose_views_refresh_arrow = 2131231149;

    public static int compose_views_refresh_loading = 2131231150;

    public static int default_error = 2131231162;

    /**
     * Background and foreground launcher layers; MipmapResources holds its own
     * ic_launcher_foreground with a different value.
     */
    public static int ic_launcher_background = 2131231305;

    public static int ic_launcher_foreground = 2131231306;

    /**
     * The icon_ block has no gaps: 2131231317 for icon_auto_select_color up to 2131231370 for
     * icon_zoom, which makes 54 fields one step apart.
     */
    public static int icon_auto_select_color = 2131231317;

    /**
     * Plain and premium variants of the back icon.
     */
    public static int icon_back = 2131231318;

    public static int icon_back_premium = 2131231319;

    public static int icon_christmas = 2131231320;

    public static int icon_close = 2131231321;

    public static int icon_close_white = 2131231322;

    public static int icon_color_store = 2131231323;

    public static int icon_color_tips = 2131231324;

    public static int icon_completed_delete = 2131231325;

    public static int icon_completed_replay = 2131231326;

    public static int icon_daily_christmas_day = 2131231327;

    public static int icon_daily_day = 2131231328;

    public static int icon_delete = 2131231329;

    public static int icon_download_done = 2131231330;

    public static int icon_download_fail = 2131231331;

    public static int icon_download_image = 2131231332;

    public static int icon_download_video = 2131231333;

    public static int icon_fill_animation = 2131231334;

    public static int icon_gift = 2131231335;

    public static int icon_highlighted_areas = 2131231336;

    public static int icon_hot = 2131231337;

    public static int icon_into = 2131231338;

    public static int icon_new = 2131231339;

    public static int icon_play = 2131231340;

    public static int icon_privacy_policy = 2131231341;

    public static int icon_progress = 2131231342;

    public static int icon_progress_complete = 2131231343;

    public static int icon_remove_watermark = 2131231344;

    public static int icon_replay = 2131231345;

    public static int icon_restore = 2131231346;

    public static int icon_save = 2131231347;

    public static int icon_setting = 2131231348;

    public static int icon_share = 2131231349;

    /**
     * Share icons for close, finished, image and video, plus left and right variants.
     */
    public static int icon_share_close = 2131231350;

    public static int icon_share_finished = 2131231351;

    public static int icon_share_image = 2131231352;

    public static int icon_share_left = 2131231353;

    public static int icon_share_right = 2131231354;

    public static int icon_share_video = 2131231355;

    public static int icon_sound = 2131231356;

    public static int icon_special = 2131231357;

    public static int icon_stop = 2131231358;

    public static int icon_store = 2131231359;

    public static int icon_terms_of_service = 2131231360;

    /**
     * icon_tip_x2 sits directly before seven icon_tips variants: plain, 1 to 3, big, light and
     * video.
     */
    public static int icon_tip_x2 = 2131231361;

    public static int icon_tips = 2131231362;

    public static int icon_tips_1 = 2131231363;

    public static int icon_tips_2 = 2131231364;

    public static int icon_tips_3 = 2131231365;

    public static int icon_tips_big = 2131231366;

    public static int icon_tips_light = 2131231367;

    public static int icon_tips_video = 2131231368;

    public static int icon_vibration = 2131231369;

    public static int icon_zoom = 2131231370;

    /**
     * img_ artwork starts after a gap and then runs without one, 2131231382 to 2131231415: 34
     * fields covering dialogs, guides, library header, main background, premium, rating, share
     * frames, splash, stars, subscribe button, switch and watermark.
     */
    public static int img_dialog_bg = 2131231382;

    public static int img_dialog_bottom = 2131231383;

    public static int img_guide_arrow = 2131231384;

    public static int img_guide_finger = 2131231385;

    public static int img_library_head_bg = 2131231386;

    public static int img_library_head_top = 2131231387;

    public static int img_library_title = 2131231388;

    public static int img_main_bg = 2131231389;

    public static int img_my_gallery_empty = 2131231390;

    public static int img_my_grallery_title = 2131231391;

    public static int img_not_more_data = 2131231392;

    public static int img_paint_error = 2131231393;

    public static int img_paint_loading = 2131231394;

    public static int img_premium_head = 2131231395;

    /**
     * Five premium scroll images, numbered 1 to 5.
     */
    public static int img_premium_scroll_1 = 2131231396;

    public static int img_premium_scroll_2 = 2131231397;

    public static int img_premium_scroll_3 = 2131231398;

    public static int img_premium_scroll_4 = 2131231399;

    public static int img_premium_scroll_5 = 2131231400;

    public static int img_rating = 2131231401;

    /**
     * Share frames are numbered from 2 to 4.
     */
    public static int img_share_frame_2 = 2131231402;

    public static int img_share_frame_3 = 2131231403;

    public static int img_share_frame_4 = 2131231404;

    public static int img_splash_bottom = 2131231405;

    public static int img_splash_logo = 2131231406;

    public static int img_splash_title = 2131231407;

    /**
     * Star images in default and selected states.
     */
    public static int img_star_def = 2131231408;

    public static int img_star_selected = 2131231409;

    public static int img_subscribe_button_selected = 2131231410;

    public static int img_subscribe_button_unselected = 2131231411;

    /**
     * Switch parts: one thumb and one track for each of the off and on states.
     */
    public static int img_switch_thumb = 2131231412;

    public static int img_switch_track_off = 2131231413;

    public static int img_switch_track_on = 2131231414;

    public static int img_watermark = 2131231415;

    /**
     * Tab icons come in def and selected pairs for the daily, library and my_gallery tabs, six
     * consecutive values starting at 2131231773.
     */
    public static int tab_icon_daily_def = 2131231773;

    public static int tab_icon_daily_selected = 2131231774;

    public static int tab_icon_library_def = 2131231775;

    public static int tab_icon_library_selected = 2131231776;

    public static int tab_icon_my_gallery_def = 2131231777;

    public static int tab_icon_my_gallery_selected = 2131231778;
}
