/*
 * Holds only int constants naming string entries, each distinct, from 2131296256 to 2131296383.
 * Nothing here computes, checks or looks them up. The ids come in runs of consecutive numbers
 * separated by unused gaps, and a run can break mid-prefix, so names that sort together can have
 * values far apart.
 */
package nz.co.dradevex.sdk;

/**
 * String resource ids.
 */
public final class StringResourceIds {
    /**
     * Every field is a compile-time constant, so javac copies the value into each class that reads
     * it, and a changed value only reaches callers that are recompiled. Callers pass these ids to
     * Resources.getString, which throws Resources.NotFoundException for an id the app's resources
     * lack. The numbers do not follow name order (compare the first two fields), so never derive
     * one id from another or loop over a numeric range.
     */
    public static final int abc_action_bar_home_description = 2131296256;
    /**
     * This value jumps to 2131296301, 45 above the field before it, because four abc_ names take a
     * second run, 2131296301 to 2131296304, that sits after the common_ block.
     */
    public static final int abc_action_bar_home_description_format = 2131296301;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296302;
    /**
     * The values return to the first abc_ run here, at 2131296257. That run goes up by one per
     * field in name order to 2131296268, skipping the four second-run names.
     */
    public static final int abc_action_bar_up_description = 2131296257;
    public static final int abc_action_menu_overflow_description = 2131296258;
    public static final int abc_action_mode_done = 2131296259;
    public static final int abc_activity_chooser_view_see_all = 2131296260;
    public static final int abc_activitychooserview_choose_application = 2131296261;
    /**
     * abc_search_hint takes 2131296303, the third value of the second abc_ run, though it sorts
     * among the first-run names.
     */
    public static final int abc_search_hint = 2131296303;
    public static final int abc_searchview_description_clear = 2131296262;
    public static final int abc_searchview_description_query = 2131296263;
    public static final int abc_searchview_description_search = 2131296264;
    public static final int abc_searchview_description_submit = 2131296265;
    public static final int abc_searchview_description_voice = 2131296266;
    public static final int abc_shareactionprovider_share_with = 2131296267;
    public static final int abc_shareactionprovider_share_with_application = 2131296268;
    /**
     * This is the last value of the second abc_ run. The field after it continues at 2131296305,
     * and each field from there through buy_tickets_url is one higher, ending at 2131296314.
     */
    public static final int abc_toolbar_collapse_description = 2131296304;
    public static final int activity_profile_super_title_text = 2131296305;
    public static final int activity_sign_in_super_title_text = 2131296306;
    public static final int activity_sign_in_title_text = 2131296307;
    public static final int activity_view_ticket_custom_toolbar_text = 2131296308;
    public static final int app_api_key = 2131296309;
    public static final int app_name = 2131296310;
    public static final int app_user_agent_id = 2131296311;
    public static final int auth_google_play_services_client_facebook_display_name = 2131296312;
    public static final int auth_google_play_services_client_google_display_name = 2131296313;
    public static final int buy_tickets_url = 2131296314;
    /**
     * The common_ names fill 2131296269 to 2131296300, 32 consecutive ids that sit between the two
     * abc_ runs, in name order.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131296269;
    public static final int common_android_wear_update_text = 2131296270;
    public static final int common_android_wear_update_title = 2131296271;
    public static final int common_google_play_services_api_unavailable_text = 2131296272;
    public static final int common_google_play_services_enable_button = 2131296273;
    public static final int common_google_play_services_enable_text = 2131296274;
    public static final int common_google_play_services_enable_title = 2131296275;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131296276;
    public static final int common_google_play_services_install_button = 2131296277;
    public static final int common_google_play_services_install_text_phone = 2131296278;
    public static final int common_google_play_services_install_text_tablet = 2131296279;
    public static final int common_google_play_services_install_title = 2131296280;
    public static final int common_google_play_services_invalid_account_text = 2131296281;
    public static final int common_google_play_services_invalid_account_title = 2131296282;
    public static final int common_google_play_services_needs_enabling_title = 2131296283;
    public static final int common_google_play_services_network_error_text = 2131296284;
    public static final int common_google_play_services_network_error_title = 2131296285;
    public static final int common_google_play_services_notification_needs_update_title = 2131296286;
    public static final int common_google_play_services_notification_ticker = 2131296287;
    public static final int common_google_play_services_sign_in_failed_text = 2131296288;
    public static final int common_google_play_services_sign_in_failed_title = 2131296289;
    public static final int common_google_play_services_unknown_issue = 2131296290;
    public static final int common_google_play_services_unsupported_text = 2131296291;
    public static final int common_google_play_services_unsupported_title = 2131296292;
    public static final int common_google_play_services_update_button = 2131296293;
    public static final int common_google_play_services_update_text = 2131296294;
    public static final int common_google_play_services_update_title = 2131296295;
    public static final int common_google_play_services_updating_text = 2131296296;
    public static final int common_google_play_services_updating_title = 2131296297;
    public static final int common_open_on_phone = 2131296298;
    public static final int common_signin_button_text = 2131296299;
    public static final int common_signin_button_text_long = 2131296300;
    /**
     * The ids resume at 2131296315, one above buy_tickets_url, and run without a gap to
     * font_normal at 2131296326.
     */
    public static final int entity_tab_name_about = 2131296315;
    public static final int entity_tab_name_artists = 2131296316;
    public static final int entity_tab_name_stories = 2131296317;
    public static final int entity_tab_name_tours = 2131296318;
    public static final int error = 2131296319;
    public static final int error_please_check_your_network_connection = 2131296320;
    public static final int font_bold = 2131296321;
    public static final int font_heading_bold = 2131296322;
    public static final int font_heading_normal = 2131296323;
    public static final int font_module_heading_bold = 2131296324;
    public static final int font_module_heading_normal = 2131296325;
    public static final int font_normal = 2131296326;
    /**
     * The ids 2131296327 to 2131296330 before this field are unused, and so are 2131296332 to
     * 2131296339 after it.
     */
    public static final int google_analytics_key = 2131296331;
    /**
     * The three base-url fields are separate ids, 2131296340 to 2131296342. Which one a caller
     * reads is not decided in this class.
     */
    public static final int http_request_base_url_active = 2131296340;
    public static final int http_request_base_url_dev = 2131296341;
    public static final int http_request_base_url_live = 2131296342;
    public static final int image_module_full_screen_transition = 2131296343;
    public static final int mapping_gesture_prompt_text = 2131296344;
    public static final int media_player_zero_duration = 2131296345;
    public static final int module_audio_player_notification_view_swipe_for_more = 2131296346;
    public static final int module_image_full_screen_single_default_position = 2131296347;
    public static final int module_no_connection_text = 2131296348;
    public static final int module_no_tickets_tap_here_to_purchase_tickets = 2131296349;
    public static final int module_no_tickets_title = 2131296350;
    public static final int module_profile_tickets_no_date_default = 2131296351;
    public static final int module_profile_tickets_no_name_default = 2131296352;
    public static final int module_sign_in_email_header = 2131296353;
    public static final int module_sign_in_email_hint = 2131296354;
    public static final int module_sign_in_password_header = 2131296355;
    public static final int module_sign_in_password_hint = 2131296356;
    public static final int module_sign_in_sign_in_button_text = 2131296357;
    public static final int more_recent_history = 2131296358;
    public static final int network_failure_message = 2131296359;
    /**
     * recent_search, at 2131296360, closes the run that began at 2131296340, with no gaps in
     * between.
     */
    public static final int recent_search = 2131296360;
    /**
     * search takes 2131296369, and 2131296361 to 2131296368 belong to no field.
     */
    public static final int search = 2131296369;
    /**
     * This value skips 2131296370 to 2131296373. From here each field is one higher than the last,
     * up to tours_nav_prev.
     */
    public static final int status_bar_notification_info_overflow = 2131296374;
    public static final int story_count_artworks = 2131296375;
    public static final int supertitle_tour_story = 2131296376;
    /**
     * TabPagerAdapter matches tab titles case-insensitively against this string to pick the
     * sign-in fragment, so its text must differ from the other names tested before it.
     */
    public static final int tab_name_sign_in = 2131296377;
    /**
     * Matched the same way for the tickets fragment, and only after the sign-in check.
     */
    public static final int tab_name_tickets = 2131296378;
    /**
     * TabPagerAdapter writes this string into a "stories" tab's title and also matches titles
     * against it to choose the "artwork" filter. If it resolved to "about", "stories" or "tours",
     * an earlier branch there would match first.
     */
    public static final int tabs_custom_stories_tab_name = 2131296379;
    public static final int tour_stop = 2131296380;
    public static final int tour_stops = 2131296381;
    public static final int tours_nav_next = 2131296382;
    /**
     * 2131296383 is the highest id here. The span from 2131296256 holds 128 numbers, 104 fields
     * use them, and the four gaps (4 + 8 + 8 + 4) account for the other 24.
     */
    public static final int tours_nav_prev = 2131296383;
}
