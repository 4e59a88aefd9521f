/*
 * Static int identifiers for the app's strings, one non-final field each. Fields are sorted by
 * name character by character, and the values rise in that same order, not by any meaning of the
 * names. This matters for the numbered month fields below.
 */
package app.cache3;

public abstract class StringResources {
    public static int ad_not_loaded = 2131886109;

    public static int app_name = 2131886170;

    public static int color_from = 2131886256;

    /**
     * The Crashlytics mapping file id and, further down, gcm_defaultSenderId, the google_ keys and
     * project_id are strings named after Firebase and Google service settings.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886257;

    /**
     * complete_ strings cover replay, save and share, followed by completed_ ones for piece count
     * and picture. The two prefixes sort apart because '_' comes before 'd'.
     */
    public static int complete_replay = 2131886301;

    public static int complete_save = 2131886302;

    public static int complete_share = 2131886303;

    public static int completed_number_of_pieces = 2131886305;

    public static int completed_picture = 2131886306;

    public static int daily = 2131886313;

    /**
     * Dialog strings are grouped by dialog: color, continue, delete, download, gift, rating,
     * remove watermark and replay. They take 23 adjacent values, 2131886320 to 2131886342.
     */
    public static int dialog_color_cancel = 2131886320;

    public static int dialog_color_exit = 2131886321;

    public static int dialog_color_label = 2131886322;

    public static int dialog_color_tips_first = 2131886323;

    public static int dialog_color_tips_last = 2131886324;

    public static int dialog_color_title = 2131886325;

    public static int dialog_continue_button = 2131886326;

    public static int dialog_delete_button = 2131886327;

    public static int dialog_delete_content = 2131886328;

    public static int dialog_delete_title = 2131886329;

    public static int dialog_download_image = 2131886330;

    public static int dialog_download_saving = 2131886331;

    public static int dialog_download_video = 2131886332;

    public static int dialog_gift_content = 2131886333;

    public static int dialog_gift_reward = 2131886334;

    public static int dialog_gift_title = 2131886335;

    public static int dialog_rating_title = 2131886336;

    public static int dialog_remove_watermark_content = 2131886337;

    public static int dialog_remove_watermark_title = 2131886338;

    public static int dialog_remove_watermark_watch = 2131886339;

    public static int dialog_replay_button = 2131886340;

    public static int dialog_replay_content = 2131886341;

    public static int dialog_replay_title = 2131886342;

    public static int error_retry = 2131886367;

    public static int exit_app_tips = 2131886368;

    public static int finished = 2131886434;

    public static int gcm_defaultSenderId = 2131886435;

    public static int google_api_key = 2131886436;

    public static int google_app_id = 2131886437;

    public static int google_crash_reporting_api_key = 2131886438;

    public static int google_storage_bucket = 2131886439;

    public static int guide_group_tips = 2131886440;

    public static int guide_long_press = 2131886441;

    public static int guide_repeat_hint = 2131886442;

    public static int image_save_failed = 2131886458;

    public static int image_save_success = 2131886459;

    public static int library = 2131886468;

    public static int load_error_tips = 2131886469;

    /**
     * Month names sort as text, so their values do not follow the calendar. month_1 is 2131886631,
     * month_10 to month_12 take the next three values, and month_2 is 2131886635, four above
     * month_1. Adding a month number to month_1 does not give that month's identifier, so pick the
     * field by name.
     */
    public static int month_1 = 2131886631;

    public static int month_10 = 2131886632;

    public static int month_11 = 2131886633;

    public static int month_12 = 2131886634;

    public static int month_2 = 2131886635;

    public static int month_3 = 2131886636;

    public static int month_4 = 2131886637;

    public static int month_5 = 2131886638;

    public static int month_6 = 2131886639;

    public static int month_7 = 2131886640;

    public static int month_8 = 2131886641;

    public static int month_9 = 2131886642;

    public static int my_gallery = 2131886679;

    public static int my_gallery_finished_empty_tips = 2131886680;

    public static int my_gallery_in_progress_empty_tips = 2131886681;

    public static int need_permission_tips = 2131886688;

    public static int no_more_data = 2131886690;

    public static int oops = 2131886707;

    public static int open = 2131886708;

    /**
     * Premium strings start with general labels, then give price, rules and time text for the
     * monthly, weekly and yearly plans, in that order.
     */
    public static int premium = 2131886720;

    public static int premium_ads = 2131886721;

    public static int premium_continue_button = 2131886722;

    public static int premium_hints = 2131886723;

    public static int premium_price_monthly = 2131886724;

    public static int premium_price_weekly = 2131886725;

    public static int premium_price_yearly = 2131886726;

    public static int premium_rules_monthly = 2131886727;

    public static int premium_rules_weekly = 2131886728;

    public static int premium_rules_yearly = 2131886729;

    public static int premium_time_monthly = 2131886730;

    public static int premium_time_weekly = 2131886731;

    public static int premium_time_yearly = 2131886732;

    public static int premium_watermarks = 2131886733;

    public static int progress = 2131886734;

    public static int project_id = 2131886735;

    /**
     * Purchase, restore and subscription outcomes each come as a failure and success pair with
     * adjacent values.
     */
    public static int purchase_failed = 2131886737;

    public static int purchase_successful = 2131886738;

    public static int restore_failed = 2131886741;

    public static int restore_success = 2131886742;

    public static int retry = 2131886743;

    public static int save_cancel_tips = 2131886751;

    /**
     * settings and its ten settings_ entries take eleven consecutive values, 2131886757 to
     * 2131886767, from auto select color to vibration.
     */
    public static int settings = 2131886757;

    public static int settings_auto_select_color = 2131886758;

    public static int settings_fill_animation = 2131886759;

    public static int settings_highlighted_areas = 2131886760;

    public static int settings_privacy_policy = 2131886761;

    public static int settings_restore = 2131886762;

    public static int settings_shadow_continue = 2131886763;

    public static int settings_sound = 2131886764;

    public static int settings_store = 2131886765;

    public static int settings_terms_of_service = 2131886766;

    public static int settings_vibration = 2131886767;

    public static int share_cancel_tips = 2131886768;

    public static int share_fail_tips = 2131886769;

    public static int share_frame_tips = 2131886770;

    public static int share_success_tips = 2131886771;

    public static int sketching = 2131886772;

    public static int start_now = 2131886786;

    public static int subscription_failed = 2131886791;

    public static int subscription_successful = 2131886792;

    public static int today = 2131886802;

    public static int today_day = 2131886803;

    /**
     * today_month_ fields share the same text ordering: today_month_1 is 2131886804 and
     * today_month_2 is 2131886808.
     */
    public static int today_month_1 = 2131886804;

    public static int today_month_10 = 2131886805;

    public static int today_month_11 = 2131886806;

    public static int today_month_12 = 2131886807;

    public static int today_month_2 = 2131886808;

    public static int today_month_3 = 2131886809;

    public static int today_month_4 = 2131886810;

    public static int today_month_5 = 2131886811;

    public static int today_month_6 = 2131886812;

    public static int today_month_7 = 2131886813;

    public static int today_month_8 = 2131886814;

    public static int today_month_9 = 2131886815;

    public static int today_tips = 2131886816;

    /**
     * Video save results close the list; image save results sit under image_save_.
     */
    public static int video_save_fail = 2131886946;

    public static int video_save_success = 2131886947;
}
