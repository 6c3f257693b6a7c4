/*
 * Gives each layout name a fixed int handle through 106 public static final fields, with no
 * methods or instance state. 55 fields carry their value inline and 51 are assigned in the static
 * block. The two kinds are interleaved, so neighbouring names can differ in how callers see them.
 * Fields are listed in strictly ascending value order, but the values are not contiguous: nine
 * values inside the range belong to no field.
 */
package nz.co.dradevex.sdk;

/**
 * Layout handles from 2130968576 to 2130968690, all distinct. The first value sits 65536 above the
 * first one in MipmapResourceIds (2130968576 - 2130903040 = 65536), so the ranges do not overlap.
 * Fields with an initializer are compile-time constants copied into callers. The blank finals
 * assigned in the static block are not, so reading one triggers this class's initialization and
 * takes the value from it.
 */
public final class Layout {
    /**
     * Lowest layout value. Values climb by one per field through abc_simple_dropdown_hint at
     * 2130968600, 24 above this.
     */
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_dialog_title_material = 2130968586;
    public static final int abc_expanded_menu_layout = 2130968587;
    public static final int abc_list_menu_item_checkbox = 2130968588;
    public static final int abc_list_menu_item_icon = 2130968589;
    public static final int abc_list_menu_item_layout = 2130968590;
    public static final int abc_list_menu_item_radio = 2130968591;
    public static final int abc_popup_menu_item_layout = 2130968592;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_screen_simple = 2130968594;
    public static final int abc_screen_simple_overlay_action_mode = 2130968595;
    public static final int abc_screen_toolbar = 2130968596;
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    public static final int abc_search_view = 2130968598;
    public static final int abc_select_dialog_material = 2130968599;
    public static final int abc_simple_dropdown_hint = 2130968600;
    /**
     * First field assigned in the static block, with 2130968601. A blank final like this is not a
     * constant expression, so it cannot appear as a switch case label, while an inline-initialized
     * field such as activity_recent_search can.
     */
    public static final int activity_crash_report;
    public static final int activity_entity;
    public static final int activity_full_screen_view_pager;
    /**
     * Its value, 2130968605, skips 2130968604, which no field in this class holds.
     */
    public static final int activity_module_gallery;
    public static final int activity_profile;
    /**
     * Inline constant at 2130968607, between activity_profile (2130968606) and activity_sign_in
     * (2130968608), which are both static-block fields. Changing this value takes effect in
     * callers only after they are recompiled; changing one of theirs does not need that.
     */
    public static final int activity_recent_search = 2130968607;
    public static final int activity_sign_in;
    public static final int activity_single_image_full_screen;
    public static final int activity_text_module_expand;
    public static final int activity_trice_map = 2130968611;
    public static final int activity_video_player;
    public static final int activity_view_ticket;
    public static final int activity_web_view;
    public static final int activity_youtube;
    /**
     * Jumps from 2130968615 to 2130968618, so 2130968616 and 2130968617 belong to no field.
     */
    public static final int custom_progress_dialog;
    public static final int default_amenity = 2130968619;
    public static final int default_marker = 2130968620;
    public static final int entity_parallax_include = 2130968621;
    public static final int entity_tab_view;
    public static final int entity_tour_nav_include = 2130968623;
    public static final int fragment_group_list_item;
    public static final int fragment_module_gallery;
    public static final int fragment_module_image_detail;
    public static final int fragment_module_list_item;
    public static final int fragment_profile_tickets;
    public static final int fragment_search = 2130968629;
    public static final int fragment_sign_in;
    public static final int fragment_dradevex_map_poi_view;
    public static final int fragment_tours_list_item;
    /**
     * 2130968634 follows fragment_tours_list_item at 2130968632, skipping 2130968633.
     * fragment_video_player then skips 2130968635, and item_list_recent_search skips 2130968638.
     */
    public static final int fragment_trice_map = 2130968634;
    public static final int fragment_video_player;
    public static final int gridlayout_module_gallery;
    public static final int item_list_recent_search = 2130968639;
    public static final int item_list_search = 2130968640;
    public static final int mapping_gesture_prompt;
    public static final int media_player_actionbar = 2130968642;
    public static final int module_audio_material;
    public static final int module_audio_player_notification_view;
    public static final int module_audio_row;
    public static final int module_header = 2130968646;
    public static final int module_image_material;
    public static final int module_image_row;
    public static final int module_link_entity_row;
    public static final int module_link_link_row;
    public static final int module_link_material;
    public static final int module_location_material;
    public static final int module_no_connection;
    public static final int module_no_tickets;
    public static final int module_price_material;
    public static final int module_price_row;
    public static final int module_profile_tickets;
    /**
     * Inline 2130968658 sits between module_profile_tickets (2130968657) and module_separator_sub
     * (2130968659), which are both set in the static block, so a run of similarly named fields
     * mixes the two kinds.
     */
    public static final int module_profile_tickets_include = 2130968658;
    public static final int module_separator_sub;
    public static final int module_show_more = 2130968660;
    public static final int module_sign_in;
    public static final int module_story;
    public static final int module_text_material;
    public static final int module_text_row;
    public static final int module_text_separator;
    public static final int module_tour;
    public static final int module_tour_story;
    public static final int module_video_material;
    public static final int module_video_row;
    /**
     * From here to trice_notification_activity, every field is inline except toolbar_item_home and
     * toolbar_item_logout.
     */
    public static final int notification_media_action = 2130968670;
    public static final int notification_media_cancel_action = 2130968671;
    public static final int notification_template_big_media = 2130968672;
    public static final int notification_template_big_media_narrow = 2130968673;
    public static final int notification_template_lines = 2130968674;
    public static final int notification_template_media = 2130968675;
    public static final int notification_template_part_chronometer = 2130968676;
    public static final int notification_template_part_time = 2130968677;
    public static final int select_dialog_item_material = 2130968678;
    public static final int select_dialog_multichoice_material = 2130968679;
    public static final int select_dialog_singlechoice_material = 2130968680;
    /**
     * Jumps by 4 from select_dialog_singlechoice_material at 2130968680, so no field holds
     * 2130968681 to 2130968683.
     */
    public static final int support_simple_spinner_dropdown_item = 2130968684;
    public static final int toolbar_include = 2130968685;
    public static final int toolbar_include_centered = 2130968686;
    public static final int toolbar_include_white_background = 2130968687;
    /**
     * Assigned 2130968688 in the static block, between the inline toolbar_include_white_background
     * (2130968687) and trice_notification_activity (2130968690).
     */
    public static final int toolbar_item_home;
    public static final int toolbar_item_logout;
    /**
     * Highest value, 2130968576 + 114. The 115 values in the range hold the 106 fields plus the
     * nine values that no field holds.
     */
    public static final int trice_notification_activity = 2130968690;

    static {
        // Runs once when the class is initialized, triggered by the first read of any blank final
        // here. Each of the 51 fields must be assigned exactly once, since javac rejects a static
        // blank final that is assigned twice or left unassigned.
        activity_crash_report = 2130968601;
        activity_entity = 2130968602;
        activity_full_screen_view_pager = 2130968603;
        activity_module_gallery = 2130968605;
        activity_profile = 2130968606;
        activity_sign_in = 2130968608;
        activity_single_image_full_screen = 2130968609;
        activity_text_module_expand = 2130968610;
        activity_video_player = 2130968612;
        activity_view_ticket = 2130968613;
        activity_web_view = 2130968614;
        activity_youtube = 2130968615;
        custom_progress_dialog = 2130968618;
        entity_tab_view = 2130968622;
        fragment_group_list_item = 2130968624;
        fragment_module_gallery = 2130968625;
        fragment_module_image_detail = 2130968626;
        fragment_module_list_item = 2130968627;
        fragment_profile_tickets = 2130968628;
        fragment_sign_in = 2130968630;
        fragment_dradevex_map_poi_view = 2130968631;
        fragment_tours_list_item = 2130968632;
        fragment_video_player = 2130968636;
        gridlayout_module_gallery = 2130968637;
        mapping_gesture_prompt = 2130968641;
        module_audio_material = 2130968643;
        module_audio_player_notification_view = 2130968644;
        module_audio_row = 2130968645;
        module_image_material = 2130968647;
        module_image_row = 2130968648;
        module_link_entity_row = 2130968649;
        module_link_link_row = 2130968650;
        module_link_material = 2130968651;
        module_location_material = 2130968652;
        module_no_connection = 2130968653;
        module_no_tickets = 2130968654;
        module_price_material = 2130968655;
        module_price_row = 2130968656;
        module_profile_tickets = 2130968657;
        module_separator_sub = 2130968659;
        module_sign_in = 2130968661;
        module_story = 2130968662;
        module_text_material = 2130968663;
        module_text_row = 2130968664;
        module_text_separator = 2130968665;
        module_tour = 2130968666;
        module_tour_story = 2130968667;
        module_video_material = 2130968668;
        module_video_row = 2130968669;
        toolbar_item_home = 2130968688;
        // Last assignment: 2130968689 is one above toolbar_item_home's 2130968688 and one below
        // the inline trice_notification_activity.
        toolbar_item_logout = 2130968689;
    }
}
