package nz.co.rallavo;

/**
 * String resource IDs of type 0x09. For example, 2131296256 is 0x7f090000. The ID is the same in
 * every locale, and getString picks the text at runtime from the active configuration. Like all R
 * constants these are regenerated and copied into callers by the compiler, so never store or
 * hard-code them.
 */
public final class R$string
{
    public static final int abc_action_bar_home_description = 2131296256;
    /**
     * This is listed next to abc_action_bar_home_description but numbered 2131296301 (entry 0x2d),
     * far from that neighbour's 2131296256. Alphabetical order here does not follow ID order.
     */
    public static final int abc_action_bar_home_description_format = 2131296301;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296302;
    public static final int abc_action_bar_up_description = 2131296257;
    public static final int abc_action_menu_overflow_description = 2131296258;
    public static final int abc_action_mode_done = 2131296259;
    public static final int abc_activity_chooser_view_see_all = 2131296260;
    public static final int abc_activitychooserview_choose_application = 2131296261;
    public static final int abc_search_hint = 2131296303;
    public static final int abc_searchview_description_clear = 2131296262;
    public static final int abc_searchview_description_query = 2131296263;
    public static final int abc_searchview_description_search = 2131296264;
    public static final int abc_searchview_description_submit = 2131296265;
    public static final int abc_searchview_description_voice = 2131296266;
    public static final int abc_shareactionprovider_share_with = 2131296267;
    public static final int abc_shareactionprovider_share_with_application = 2131296268;
    public static final int abc_toolbar_collapse_description = 2131296304;
    /**
     * app_name, more_recent_history, recent_search and search are numbered from 2131296310 upward,
     * apart from the entries listed before them. Refer to them by constant, never by offset.
     */
    public static final int app_name = 2131296310;
    public static final int common_android_wear_notification_needs_update_text = 2131296269;
    public static final int common_android_wear_update_text = 2131296270;
    public static final int common_android_wear_update_title = 2131296271;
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
    public static final int common_open_on_phone = 2131296298;
    public static final int common_signin_button_text = 2131296299;
    public static final int common_signin_button_text_long = 2131296300;
    public static final int more_recent_history = 2131296358;
    public static final int recent_search = 2131296360;
    public static final int search = 2131296369;
}
