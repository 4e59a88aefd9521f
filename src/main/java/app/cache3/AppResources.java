/*
 * Holds a flat table of named integer values: each public static int field binds one lower-case,
 * underscore-separated name to a fixed ten-digit number, and the class has no methods and no
 * instance state. Callers read a value through its qualified name, such as
 * AppResources.top_bar_height, and get whatever number the field holds at that moment. The 494
 * names are sorted alphabetically and grouped by shared prefix, and their numbers rise in the same
 * order from 2131165316 to 2131166997. Numbers run without gaps inside each prefix group but jump
 * between several groups. Because no field is final, any code can reassign a value, and every
 * later read sees the new number.
 */
package app.cache3;

/**
 * Declared abstract with no abstract members, so it cannot be created with new and acts only as a
 * holder for static fields. With no constructor written, the language gives it an implicit one
 * that a subclass could still call.
 */
public abstract class AppResources {
    /**
     * None of these fields is final, so they are not constant variables. Other classes read each
     * value from this class at run time instead of copying the literal into their own code, and
     * these names cannot serve as switch case labels or annotation element values. The
     * initializers run in textual order the first time any field here is read. Each is a plain
     * literal, so that order never changes a result. The seven bottom_nav_ entries use 2131165316
     * through 2131165322.
     */
    public static int bottom_nav_bg_bottom = 2131165316;
    public static int bottom_nav_bg_height = 2131165317;
    public static int bottom_nav_bg_round = 2131165318;
    public static int bottom_nav_height = 2131165319;
    public static int bottom_nav_icon_size = 2131165320;
    public static int bottom_nav_selected_icon_size = 2131165321;
    public static int bottom_nav_text_size = 2131165322;
    /**
     * The color_ group is the largest here: 112 names on consecutive numbers from 2131165330 to
     * 2131165441. Between the last bottom_nav_ value, 2131165322, and this one, the seven numbers
     * 2131165323 to 2131165329 have no name in this class.
     */
    public static int color_bottom_bar_elevation = 2131165330;
    public static int color_button_margin = 2131165331;
    /**
     * The color_dialog_exit_ subgroup holds 22 names, 2131165332 to 2131165353, sitting between
     * color_button_margin and color_gift_dot_size without a break in numbering.
     */
    public static int color_dialog_exit_button_height = 2131165332;
    public static int color_dialog_exit_button_margin = 2131165333;
    public static int color_dialog_exit_button_width = 2131165334;
    public static int color_dialog_exit_close_size = 2131165335;
    public static int color_dialog_exit_close_top = 2131165336;
    public static int color_dialog_exit_content_margin = 2131165337;
    public static int color_dialog_exit_content_top = 2131165338;
    public static int color_dialog_exit_height = 2131165339;
    public static int color_dialog_exit_horizontal = 2131165340;
    public static int color_dialog_exit_img_round = 2131165341;
    public static int color_dialog_exit_img_size = 2131165342;
    public static int color_dialog_exit_round = 2131165343;
    public static int color_dialog_exit_tips_bottom = 2131165344;
    public static int color_dialog_exit_tips_height = 2131165345;
    public static int color_dialog_exit_tips_padding = 2131165346;
    public static int color_dialog_exit_tips_round = 2131165347;
    public static int color_dialog_exit_tips_text_size = 2131165348;
    public static int color_dialog_exit_tips_width = 2131165349;
    public static int color_dialog_exit_title_margin = 2131165350;
    public static int color_dialog_exit_title_top = 2131165351;
    public static int color_dialog_exit_top = 2131165352;
    public static int color_dialog_exit_width = 2131165353;
    /**
     * Five color_gift_ names (2131165354 to 2131165358) are followed directly by ten color_group_
     * names (2131165359 to 2131165368). The two orders agree: alphabetically, "gift" sorts before
     * "group", and the numbers rise the same way.
     */
    public static int color_gift_dot_size = 2131165354;
    public static int color_gift_dot_top = 2131165355;
    public static int color_gift_height = 2131165356;
    public static int color_gift_margin = 2131165357;
    public static int color_gift_width = 2131165358;
    public static int color_group_item_box_size = 2131165359;
    public static int color_group_item_horizontal = 2131165360;
    public static int color_group_item_round = 2131165361;
    public static int color_group_item_round_selected = 2131165362;
    public static int color_group_item_selected = 2131165363;
    public static int color_group_item_size = 2131165364;
    public static int color_group_item_vertical = 2131165365;
    public static int color_group_list_height = 2131165366;
    public static int color_group_margin = 2131165367;
    public static int color_group_progress_stroke_width = 2131165368;
    /**
     * The two color_icon_ names come right after the color_group_ block, at 2131165369 and
     * 2131165370, so the run stays unbroken.
     */
    public static int color_icon_margin = 2131165369;
    public static int color_icon_size = 2131165370;
    /**
     * The 21 color_loading_ names take 2131165371 through 2131165391. Both color_loading_title and
     * color_loading_title_text_size are separate names with separate numbers, so code comparing by
     * value tells them apart even though one name is a prefix of the other.
     */
    public static int color_loading_author_bottom = 2131165371;
    public static int color_loading_author_text_size = 2131165372;
    public static int color_loading_box_elevation = 2131165373;
    public static int color_loading_box_round = 2131165374;
    public static int color_loading_box_size = 2131165375;
    public static int color_loading_button_height = 2131165376;
    public static int color_loading_button_round = 2131165377;
    public static int color_loading_button_top = 2131165378;
    public static int color_loading_button_width = 2131165379;
    public static int color_loading_img_padding = 2131165380;
    public static int color_loading_img_round = 2131165381;
    public static int color_loading_img_size = 2131165382;
    public static int color_loading_progress_height = 2131165383;
    public static int color_loading_progress_margin_bottom = 2131165384;
    public static int color_loading_progress_margin_horizontal = 2131165385;
    public static int color_loading_progress_margin_top = 2131165386;
    public static int color_loading_progress_margin_vertical = 2131165387;
    public static int color_loading_tips_text_size = 2131165388;
    public static int color_loading_title = 2131165389;
    public static int color_loading_title_text_size = 2131165390;
    public static int color_loading_title_top = 2131165391;
    /**
     * Seven color_progress_ names, 2131165392 to 2131165398. Here the stroke entries sort between
     * height and width because "stroke" falls alphabetically between those two words.
     */
    public static int color_progress_dot_top = 2131165392;
    public static int color_progress_height = 2131165393;
    public static int color_progress_stroke_horizontal = 2131165394;
    public static int color_progress_stroke_round = 2131165395;
    public static int color_progress_stroke_vertical = 2131165396;
    public static int color_progress_stroke_width = 2131165397;
    public static int color_progress_width = 2131165398;
    /**
     * The 25 color_settings_ names run from 2131165399 to 2131165423, and the item_ names inside
     * them stay together because they share the longer prefix.
     */
    public static int color_settings_bg_elevation = 2131165399;
    public static int color_settings_bg_height = 2131165400;
    public static int color_settings_bg_round = 2131165401;
    public static int color_settings_bg_width = 2131165402;
    public static int color_settings_content_height = 2131165403;
    public static int color_settings_content_width = 2131165404;
    public static int color_settings_end = 2131165405;
    public static int color_settings_item_height = 2131165406;
    public static int color_settings_item_high_light_area_margin = 2131165407;
    public static int color_settings_item_icon_size = 2131165408;
    public static int color_settings_item_icon_start = 2131165409;
    public static int color_settings_item_image_border_size = 2131165410;
    public static int color_settings_item_image_content_size = 2131165411;
    public static int color_settings_item_switch_end = 2131165412;
    public static int color_settings_item_switch_height = 2131165413;
    public static int color_settings_item_switch_stroke_width = 2131165414;
    public static int color_settings_item_switch_text_size = 2131165415;
    public static int color_settings_item_switch_width = 2131165416;
    public static int color_settings_item_title_start = 2131165417;
    public static int color_settings_spacer_height = 2131165418;
    public static int color_settings_text_size = 2131165419;
    public static int color_settings_title_bottom = 2131165420;
    public static int color_settings_title_text_size = 2131165421;
    public static int color_settings_title_top = 2131165422;
    public static int color_settings_top = 2131165423;
    /**
     * Three color_store_ names (2131165424 to 2131165426) precede the color_tips_ block, which
     * spans eleven numbers, 2131165427 to 2131165437.
     */
    public static int color_store_bg_height = 2131165424;
    public static int color_store_bg_width = 2131165425;
    public static int color_store_end = 2131165426;
    public static int color_tips_big_num_end = 2131165427;
    public static int color_tips_big_num_size = 2131165428;
    public static int color_tips_big_num_text_size = 2131165429;
    public static int color_tips_big_num_top = 2131165430;
    public static int color_tips_big_size = 2131165431;
    public static int color_tips_num_bottom = 2131165432;
    public static int color_tips_num_end = 2131165433;
    public static int color_tips_num_size = 2131165434;
    public static int color_tips_num_text_size = 2131165435;
    public static int color_tips_use_border = 2131165436;
    public static int color_tips_use_size = 2131165437;
    /**
     * The color_ group ends with color_top_bar_elevation and three color_zoom_ names, the last at
     * 2131165441. The next name, completed_bottom_button_bottom, jumps to 2131165465, leaving 23
     * numbers (2131165442 to 2131165464) unnamed here.
     */
    public static int color_top_bar_elevation = 2131165438;
    public static int color_zoom_bottom = 2131165439;
    public static int color_zoom_end = 2131165440;
    public static int color_zoom_size = 2131165441;
    /**
     * The 24 completed_ names use 2131165465 to 2131165488. The continue_dialog_ group starts at
     * the very next number, so no gap separates the two groups.
     */
    public static int completed_bottom_button_bottom = 2131165465;
    public static int completed_bottom_button_margin = 2131165466;
    public static int completed_bottom_button_size = 2131165467;
    public static int completed_bottom_button_text_size = 2131165468;
    public static int completed_bottom_button_top = 2131165469;
    public static int completed_bottom_button_width = 2131165470;
    public static int completed_label_complete_bottom = 2131165471;
    public static int completed_label_completed_text_size = 2131165472;
    public static int completed_label_num_bottom = 2131165473;
    public static int completed_label_num_text_size = 2131165474;
    public static int completed_label_num_top = 2131165475;
    public static int completed_paint_bg_elevation = 2131165476;
    public static int completed_paint_bg_height = 2131165477;
    public static int completed_paint_bg_round = 2131165478;
    public static int completed_paint_bg_size = 2131165479;
    public static int completed_paint_bg_width = 2131165480;
    public static int completed_paint_bottom = 2131165481;
    public static int completed_paint_margin = 2131165482;
    public static int completed_paint_size = 2131165483;
    public static int completed_play_button_margin = 2131165484;
    public static int completed_play_button_size = 2131165485;
    public static int completed_watermark_height = 2131165486;
    public static int completed_watermark_margin = 2131165487;
    public static int completed_watermark_width = 2131165488;
    /**
     * The 16 continue_dialog_ names run 2131165489 to 2131165504. One number, 2131165505, is
     * skipped before daily_button_bottom.
     */
    public static int continue_dialog_button_bottom = 2131165489;
    public static int continue_dialog_button_height = 2131165490;
    public static int continue_dialog_button_top = 2131165491;
    public static int continue_dialog_button_width = 2131165492;
    public static int continue_dialog_color_elevation = 2131165493;
    public static int continue_dialog_color_round = 2131165494;
    public static int continue_dialog_color_size = 2131165495;
    public static int continue_dialog_color_top = 2131165496;
    public static int continue_dialog_delete_start = 2131165497;
    public static int continue_dialog_icon_end = 2131165498;
    public static int continue_dialog_icon_horizontal = 2131165499;
    public static int continue_dialog_icon_margin = 2131165500;
    public static int continue_dialog_icon_top = 2131165501;
    public static int continue_dialog_icon_vertical = 2131165502;
    public static int continue_dialog_replay_start = 2131165503;
    public static int continue_dialog_round = 2131165504;
    /**
     * The 28 daily_ names run 2131165506 to 2131165533. The default_ group then starts at
     * 2131165553, skipping 19 numbers (2131165534 to 2131165552).
     */
    public static int daily_button_bottom = 2131165506;
    public static int daily_button_height = 2131165507;
    public static int daily_button_padding_horizontal = 2131165508;
    public static int daily_button_padding_vertical = 2131165509;
    public static int daily_button_round = 2131165510;
    public static int daily_button_width = 2131165511;
    public static int daily_head_bottom = 2131165512;
    public static int daily_head_height = 2131165513;
    public static int daily_head_title_padding = 2131165514;
    public static int daily_head_title_width = 2131165515;
    public static int daily_head_today_elevation = 2131165516;
    public static int daily_head_today_height = 2131165517;
    public static int daily_head_today_round = 2131165518;
    public static int daily_head_today_width = 2131165519;
    public static int daily_head_top = 2131165520;
    public static int daily_head_width = 2131165521;
    public static int daily_month_bottom = 2131165522;
    public static int daily_month_text_size = 2131165523;
    public static int daily_month_top = 2131165524;
    public static int daily_paint_item_daily_text_size = 2131165525;
    public static int daily_paint_item_today_height = 2131165526;
    public static int daily_paint_item_today_text_start = 2131165527;
    public static int daily_paint_item_today_top = 2131165528;
    public static int daily_paint_item_today_width = 2131165529;
    public static int daily_today_text_size = 2131165530;
    public static int daily_today_tips_text_size = 2131165531;
    public static int daily_today_tips_top = 2131165532;
    public static int daily_today_top = 2131165533;
    /**
     * The default_ group is not contiguous. Its five names take 2131165553, 2131165554,
     * 2131165556, 2131165557 and 2131165559, so 2131165555 and 2131165558 are skipped inside the
     * group itself.
     */
    public static int default_button_round = 2131165553;
    public static int default_button_text_size = 2131165554;
    public static int default_loading_bottom = 2131165556;
    public static int default_loading_size = 2131165557;
    public static int default_text_size = 2131165559;
    /**
     * The nine delete_dialog_ names continue straight on from default_text_size (2131165559),
     * using 2131165560 to 2131165568.
     */
    public static int delete_dialog_button_bottom = 2131165560;
    public static int delete_dialog_button_height = 2131165561;
    public static int delete_dialog_button_width = 2131165562;
    public static int delete_dialog_content_bottom = 2131165563;
    public static int delete_dialog_icon_margin = 2131165564;
    public static int delete_dialog_icon_size = 2131165565;
    public static int delete_dialog_margin = 2131165566;
    public static int delete_dialog_title_bottom = 2131165567;
    public static int delete_dialog_title_top = 2131165568;
    /**
     * dialog_title_text_size stands alone at 2131165616. That leaves 47 unnamed numbers
     * (2131165569 to 2131165615) before it and 67 (2131165617 to 2131165683) after it, before the
     * download_dialog_ group.
     */
    public static int dialog_title_text_size = 2131165616;
    /**
     * The eight download_dialog_ names take 2131165684 to 2131165691. The largest jump in the
     * table follows: gift_dialog_button_height is 2131166160, which is 469 above 2131165691, so
     * 468 numbers in between have no name here.
     */
    public static int download_dialog_height = 2131165684;
    public static int download_dialog_image_size = 2131165685;
    public static int download_dialog_item_padding = 2131165686;
    public static int download_dialog_item_size = 2131165687;
    public static int download_dialog_progress_icon_size = 2131165688;
    public static int download_dialog_progress_size = 2131165689;
    public static int download_dialog_progress_stroke_width = 2131165690;
    public static int download_dialog_text_size = 2131165691;
    /**
     * The twelve gift_dialog_ names run 2131166160 to 2131166171. The fourteen group_guide_ names
     * (2131166172 to 2131166185) and nine guide_ names (2131166186 to 2131166194) follow without
     * gaps.
     */
    public static int gift_dialog_button_height = 2131166160;
    public static int gift_dialog_button_top = 2131166161;
    public static int gift_dialog_button_width = 2131166162;
    public static int gift_dialog_cancel_text_size = 2131166163;
    public static int gift_dialog_cancel_top = 2131166164;
    public static int gift_dialog_content_top = 2131166165;
    public static int gift_dialog_icon_end = 2131166166;
    public static int gift_dialog_icon_size = 2131166167;
    public static int gift_dialog_icon_start = 2131166168;
    public static int gift_dialog_img_bottom = 2131166169;
    public static int gift_dialog_img_size = 2131166170;
    public static int gift_dialog_reward_start = 2131166171;
    /**
     * Within group_guide_, the arrow, box, finger and text names are kept apart only by their
     * middle word. Their numbers sort the same way, from arrow_box_height at 2131166172 up to
     * text_size at 2131166185.
     */
    public static int group_guide_arrow_box_height = 2131166172;
    public static int group_guide_arrow_height = 2131166173;
    public static int group_guide_arrow_offset_x = 2131166174;
    public static int group_guide_arrow_offset_y = 2131166175;
    public static int group_guide_arrow_width = 2131166176;
    public static int group_guide_box_height = 2131166177;
    public static int group_guide_box_round = 2131166178;
    public static int group_guide_box_width = 2131166179;
    public static int group_guide_finger_offset_x = 2131166180;
    public static int group_guide_finger_offset_y = 2131166181;
    public static int group_guide_finger_size = 2131166182;
    public static int group_guide_finger_top = 2131166183;
    public static int group_guide_text_padding_horizontal = 2131166184;
    public static int group_guide_text_size = 2131166185;
    public static int guide_color_filling_box_size = 2131166186;
    public static int guide_color_filling_circle_size = 2131166187;
    public static int guide_color_filling_circle_width = 2131166188;
    public static int guide_color_filling_finger_size = 2131166189;
    public static int guide_long_press_height = 2131166190;
    public static int guide_long_press_top = 2131166191;
    public static int guide_long_press_width = 2131166192;
    public static int guide_tips_use_border = 2131166193;
    public static int guide_tips_use_size = 2131166194;
    /**
     * The seven highlight_dialog_ names use 2131166198 to 2131166204. The three numbers 2131166195
     * to 2131166197 between them and guide_tips_use_size are unnamed here.
     */
    public static int highlight_dialog_button_bottom = 2131166198;
    public static int highlight_dialog_content_bottom = 2131166199;
    public static int highlight_dialog_item_img_border = 2131166200;
    public static int highlight_dialog_item_img_size = 2131166201;
    public static int highlight_dialog_item_margin = 2131166202;
    public static int highlight_dialog_item_size = 2131166203;
    public static int highlight_dialog_title_bottom = 2131166204;
    /**
     * home_title_text_size sits alone at 2131166209, four numbers past the last highlight_dialog_
     * value. The library_ group that follows starts 46 numbers later.
     */
    public static int home_title_text_size = 2131166209;
    /**
     * The 24 library_ names run 2131166255 to 2131166278. Next comes a jump of 369 to
     * my_gallery_empty_button_height at 2131166647, leaving 368 numbers unnamed.
     */
    public static int library_head_height = 2131166255;
    public static int library_img_end = 2131166256;
    public static int library_img_size = 2131166257;
    public static int library_img_top = 2131166258;
    public static int library_left_img_offset_start = 2131166259;
    public static int library_left_img_offset_top = 2131166260;
    public static int library_setting_icon_end = 2131166261;
    public static int library_setting_icon_size = 2131166262;
    public static int library_setting_icon_top = 2131166263;
    public static int library_tab_border = 2131166264;
    public static int library_tab_bottom_icon_size = 2131166265;
    public static int library_tab_edge_margin = 2131166266;
    public static int library_tab_height = 2131166267;
    public static int library_tab_padding_horizontal = 2131166268;
    public static int library_tab_padding_vertical = 2131166269;
    public static int library_tab_round = 2131166270;
    public static int library_tab_text_padding_horizontal = 2131166271;
    public static int library_tab_text_padding_vertical = 2131166272;
    public static int library_tab_text_size = 2131166273;
    public static int library_tab_top_icon_size = 2131166274;
    public static int library_title_height = 2131166275;
    public static int library_title_start = 2131166276;
    public static int library_title_top = 2131166277;
    public static int library_title_width = 2131166278;
    /**
     * Fifteen my_gallery_ names (2131166647 to 2131166661) are followed directly by three
     * not_more_data_ names (2131166662 to 2131166664).
     */
    public static int my_gallery_empty_button_height = 2131166647;
    public static int my_gallery_empty_button_top = 2131166648;
    public static int my_gallery_empty_button_width = 2131166649;
    public static int my_gallery_empty_image_size = 2131166650;
    public static int my_gallery_empty_tips_top = 2131166651;
    public static int my_gallery_head_bg_height = 2131166652;
    public static int my_gallery_head_height = 2131166653;
    public static int my_gallery_tab_bottom = 2131166654;
    public static int my_gallery_tab_height = 2131166655;
    public static int my_gallery_tab_padding = 2131166656;
    public static int my_gallery_tab_round = 2131166657;
    public static int my_gallery_tab_top = 2131166658;
    public static int my_gallery_tab_total_start = 2131166659;
    public static int my_gallery_tab_total_text_size = 2131166660;
    public static int my_gallery_tab_width = 2131166661;
    public static int not_more_data_img_bottom = 2131166662;
    public static int not_more_data_img_height = 2131166663;
    public static int not_more_data_img_width = 2131166664;
    /**
     * The 22 paint_item_ names take 2131166683 to 2131166704. Before them, 18 numbers (2131166665
     * to 2131166682) are skipped.
     */
    public static int paint_item_bg_margin_horizontal = 2131166683;
    public static int paint_item_border = 2131166684;
    public static int paint_item_border_round = 2131166685;
    public static int paint_item_christmas_height = 2131166686;
    public static int paint_item_christmas_width = 2131166687;
    public static int paint_item_elevation = 2131166688;
    public static int paint_item_finished_height = 2131166689;
    public static int paint_item_finished_width = 2131166690;
    public static int paint_item_hot_height = 2131166691;
    public static int paint_item_hot_width = 2131166692;
    public static int paint_item_margin_horizontal = 2131166693;
    public static int paint_item_margin_vertical = 2131166694;
    public static int paint_item_new_height = 2131166695;
    public static int paint_item_new_width = 2131166696;
    public static int paint_item_padding = 2131166697;
    public static int paint_item_progress_height = 2131166698;
    public static int paint_item_progress_start = 2131166699;
    public static int paint_item_progress_text_size = 2131166700;
    public static int paint_item_progress_width = 2131166701;
    public static int paint_item_round = 2131166702;
    public static int paint_item_special_height = 2131166703;
    public static int paint_item_special_width = 2131166704;
    /**
     * The 65 premium_ names form the second-largest group, running 2131166784 to 2131166848. The
     * 79 numbers from 2131166705 to 2131166783 are skipped before it. The nine rating_dialog_
     * names continue right after it.
     */
    public static int premium_buy_bottom = 2131166784;
    public static int premium_buy_height = 2131166785;
    public static int premium_buy_item_border_width = 2131166786;
    public static int premium_buy_item_button_height = 2131166787;
    public static int premium_buy_item_button_margin = 2131166788;
    public static int premium_buy_item_button_round = 2131166789;
    public static int premium_buy_item_button_width = 2131166790;
    public static int premium_buy_item_height = 2131166791;
    public static int premium_buy_item_icon_size = 2131166792;
    public static int premium_buy_item_icon_start = 2131166793;
    public static int premium_buy_item_num_height = 2131166794;
    public static int premium_buy_item_num_round = 2131166795;
    public static int premium_buy_item_num_top = 2131166796;
    public static int premium_buy_item_num_width = 2131166797;
    public static int premium_buy_item_round = 2131166798;
    public static int premium_buy_item_width = 2131166799;
    public static int premium_buy_top = 2131166800;
    public static int premium_buy_width = 2131166801;
    public static int premium_head_mask_height = 2131166802;
    public static int premium_policy_bottom = 2131166803;
    public static int premium_policy_padding = 2131166804;
    public static int premium_policy_text_size = 2131166805;
    public static int premium_policy_tip_bottom = 2131166806;
    public static int premium_policy_tip_horizontal = 2131166807;
    public static int premium_policy_tip_text_size = 2131166808;
    public static int premium_policy_tip_top = 2131166809;
    public static int premium_scroll_height = 2131166810;
    public static int premium_scroll_item_border = 2131166811;
    public static int premium_scroll_item_height = 2131166812;
    public static int premium_scroll_item_margin_horizontal = 2131166813;
    public static int premium_scroll_item_round = 2131166814;
    public static int premium_scroll_item_width = 2131166815;
    public static int premium_scroll_margin_bottom = 2131166816;
    public static int premium_scroll_margin_top = 2131166817;
    /**
     * The premium_subscribe_ names, from bg_height to vip_rights_width, span 2131166818 to
     * 2131166848. The vip_rights entries close out the group because "vip" sorts last among its
     * middle words.
     */
    public static int premium_subscribe_bg_height = 2131166818;
    public static int premium_subscribe_bg_round = 2131166819;
    public static int premium_subscribe_bg_width = 2131166820;
    public static int premium_subscribe_button_height = 2131166821;
    public static int premium_subscribe_button_margin = 2131166822;
    public static int premium_subscribe_button_round = 2131166823;
    public static int premium_subscribe_button_selected_height = 2131166824;
    public static int premium_subscribe_button_time_height = 2131166825;
    public static int premium_subscribe_button_time_width = 2131166826;
    public static int premium_subscribe_button_width = 2131166827;
    public static int premium_subscribe_continue_height = 2131166828;
    public static int premium_subscribe_continue_round = 2131166829;
    public static int premium_subscribe_continue_tips_text_size = 2131166830;
    public static int premium_subscribe_continue_top = 2131166831;
    public static int premium_subscribe_continue_width = 2131166832;
    public static int premium_subscribe_money_text_size = 2131166833;
    public static int premium_subscribe_spacer_height = 2131166834;
    public static int premium_subscribe_spacer_width = 2131166835;
    public static int premium_subscribe_time_text_size = 2131166836;
    public static int premium_subscribe_tips_horizontal = 2131166837;
    public static int premium_subscribe_top = 2131166838;
    public static int premium_subscribe_vip_rights_bottom = 2131166839;
    public static int premium_subscribe_vip_rights_height = 2131166840;
    public static int premium_subscribe_vip_rights_icon_bottom = 2131166841;
    public static int premium_subscribe_vip_rights_icon_size = 2131166842;
    public static int premium_subscribe_vip_rights_item_margin = 2131166843;
    public static int premium_subscribe_vip_rights_item_width = 2131166844;
    public static int premium_subscribe_vip_rights_round = 2131166845;
    public static int premium_subscribe_vip_rights_text_size = 2131166846;
    public static int premium_subscribe_vip_rights_top = 2131166847;
    public static int premium_subscribe_vip_rights_width = 2131166848;
    /**
     * The rating_dialog_ names use 2131166849 to 2131166857, and the eleven
     * remove_watermark_dialog_ names follow at 2131166858 to 2131166868.
     */
    public static int rating_dialog_height = 2131166849;
    public static int rating_dialog_img_size = 2131166850;
    public static int rating_dialog_star_bottom = 2131166851;
    public static int rating_dialog_star_margin = 2131166852;
    public static int rating_dialog_star_size = 2131166853;
    public static int rating_dialog_star_vertical = 2131166854;
    public static int rating_dialog_title_horizontal = 2131166855;
    public static int rating_dialog_title_top = 2131166856;
    public static int rating_dialog_width = 2131166857;
    public static int remove_watermark_dialog_button_bottom = 2131166858;
    public static int remove_watermark_dialog_button_height = 2131166859;
    public static int remove_watermark_dialog_button_width = 2131166860;
    public static int remove_watermark_dialog_close_size = 2131166861;
    public static int remove_watermark_dialog_close_top = 2131166862;
    public static int remove_watermark_dialog_icon_size = 2131166863;
    public static int remove_watermark_dialog_icon_top = 2131166864;
    public static int remove_watermark_dialog_img_height = 2131166865;
    public static int remove_watermark_dialog_img_width = 2131166866;
    public static int remove_watermark_dialog_label_margin = 2131166867;
    public static int remove_watermark_dialog_title_top = 2131166868;
    /**
     * The two retry_button_ names take 2131166870 and 2131166871, leaving 2131166869 unnamed. The
     * settings_ group then continues without a break.
     */
    public static int retry_button_height = 2131166870;
    public static int retry_button_width = 2131166871;
    /**
     * The 25 settings_ names run 2131166872 to 2131166896. They form a separate group from
     * color_settings_ (2131165399 to 2131165423), so names with the same suffix in the two groups,
     * such as item_icon_size, map to different numbers.
     */
    public static int settings_bg_elevation = 2131166872;
    public static int settings_bg_padding = 2131166873;
    public static int settings_bg_round = 2131166874;
    public static int settings_item_arrow_end = 2131166875;
    public static int settings_item_arrow_size = 2131166876;
    public static int settings_item_division_size = 2131166877;
    public static int settings_item_height = 2131166878;
    public static int settings_item_icon_size = 2131166879;
    public static int settings_item_icon_start = 2131166880;
    public static int settings_item_image_border_margin = 2131166881;
    public static int settings_item_image_border_padding = 2131166882;
    public static int settings_item_image_border_size = 2131166883;
    public static int settings_item_image_content_size = 2131166884;
    public static int settings_item_margin_bottom = 2131166885;
    public static int settings_item_margin_horizontal = 2131166886;
    public static int settings_item_margin_top = 2131166887;
    public static int settings_item_padding = 2131166888;
    public static int settings_item_switch_height = 2131166889;
    public static int settings_item_switch_stroke_width = 2131166890;
    public static int settings_item_switch_text_size = 2131166891;
    public static int settings_item_switch_width = 2131166892;
    public static int settings_item_title_start = 2131166893;
    public static int settings_item_version_margin_bottom = 2131166894;
    public static int settings_item_version_margin_top = 2131166895;
    public static int settings_label_text_size = 2131166896;
    /**
     * The 33 share_or_save_ names take 2131166897 to 2131166929. The splash_ group that follows
     * starts ten numbers later, at 2131166940.
     */
    public static int share_or_save_background_blur = 2131166897;
    public static int share_or_save_bar_icon_size = 2131166898;
    public static int share_or_save_bar_icon_start = 2131166899;
    public static int share_or_save_bar_icon_top = 2131166900;
    public static int share_or_save_button_padding = 2131166901;
    public static int share_or_save_button_progress_width = 2131166902;
    public static int share_or_save_button_size = 2131166903;
    public static int share_or_save_button_text_bottom = 2131166904;
    public static int share_or_save_button_text_size = 2131166905;
    public static int share_or_save_button_text_top = 2131166906;
    public static int share_or_save_color_round = 2131166907;
    public static int share_or_save_pager_content_elevation = 2131166908;
    public static int share_or_save_pager_content_height = 2131166909;
    public static int share_or_save_pager_content_horizontal = 2131166910;
    public static int share_or_save_pager_content_top = 2131166911;
    public static int share_or_save_pager_content_width = 2131166912;
    public static int share_or_save_pager_height = 2131166913;
    public static int share_or_save_pager_indicator_margin = 2131166914;
    public static int share_or_save_pager_indicator_size = 2131166915;
    public static int share_or_save_pager_indicator_top = 2131166916;
    public static int share_or_save_pager_next_height = 2131166917;
    public static int share_or_save_pager_next_width = 2131166918;
    /**
     * The pager_size_ and pager_top_ names each carry suffixes 2, 3 and 4. The pager tips
     * horizontal and tips top names exist only with suffix 2, so code that builds a lookup by
     * appending a suffix finds matches for 3 and 4 only among size and top.
     */
    public static int share_or_save_pager_size_2 = 2131166919;
    public static int share_or_save_pager_size_3 = 2131166920;
    public static int share_or_save_pager_size_4 = 2131166921;
    public static int share_or_save_pager_tips_horizontal_2 = 2131166922;
    public static int share_or_save_pager_tips_text_size = 2131166923;
    public static int share_or_save_pager_tips_top_2 = 2131166924;
    public static int share_or_save_pager_top_2 = 2131166925;
    public static int share_or_save_pager_top_3 = 2131166926;
    public static int share_or_save_pager_top_4 = 2131166927;
    public static int share_or_save_tips_bottom = 2131166928;
    public static int share_or_save_tips_text_size = 2131166929;
    /**
     * The ten splash_ names use 2131166940 to 2131166949. The tips_anim_ group starts at
     * 2131166964, skipping the 14 numbers 2131166950 to 2131166963.
     */
    public static int splash_bottom_img_size = 2131166940;
    public static int splash_logo_size = 2131166941;
    public static int splash_retry_button_bottom = 2131166942;
    public static int splash_retry_button_height = 2131166943;
    public static int splash_retry_button_text_size = 2131166944;
    public static int splash_retry_button_top = 2131166945;
    public static int splash_retry_button_width = 2131166946;
    public static int splash_title_height = 2131166947;
    public static int splash_title_top = 2131166948;
    public static int splash_title_width = 2131166949;
    /**
     * The fifteen tips_anim_ names run 2131166964 to 2131166978. They are not part of the
     * color_tips_ block near the top; only the prefix decides where a name is listed and which
     * range its number falls in.
     */
    public static int tips_anim_box_size = 2131166964;
    public static int tips_anim_progress_stroke_width = 2131166965;
    public static int tips_anim_progress_video_bottom = 2131166966;
    public static int tips_anim_progress_video_height = 2131166967;
    public static int tips_anim_progress_video_start = 2131166968;
    public static int tips_anim_progress_video_width = 2131166969;
    public static int tips_anim_size = 2131166970;
    public static int tips_anim_start = 2131166971;
    public static int tips_anim_tip_box_size = 2131166972;
    public static int tips_anim_tip_num_bottom = 2131166973;
    public static int tips_anim_tip_num_end = 2131166974;
    public static int tips_anim_tip_num_height = 2131166975;
    public static int tips_anim_tip_num_width = 2131166976;
    public static int tips_anim_tip_size = 2131166977;
    public static int tips_anim_top = 2131166978;
    /**
     * title_text_size stands alone at 2131166983, four numbers after the last tips_anim_ value. It
     * is a different name from home_title_text_size, dialog_title_text_size and
     * top_bar_title_text_size, each of which has its own number.
     */
    public static int title_text_size = 2131166983;
    /**
     * The six top_bar_ names close the table at 2131166992 to 2131166997. The largest value,
     * 2131166997, is 16316650 below Integer.MAX_VALUE (2147483647), so adding a larger offset to
     * it in int arithmetic wraps to a negative number.
     */
    public static int top_bar_height = 2131166992;
    public static int top_bar_icon_size = 2131166993;
    public static int top_bar_icon_start = 2131166994;
    public static int top_bar_icon_top = 2131166995;
    public static int top_bar_text_size = 2131166996;
    public static int top_bar_title_text_size = 2131166997;
}
