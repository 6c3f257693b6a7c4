/*
 * Holds a flat table of named int constants and nothing else: each field is public, static and
 * final, and each is set from a literal. No method here reads or writes these fields. Other code
 * refers to them by name, either to compare against an int it already holds or to pass one where
 * an int identifier is expected. Because every field is a compile-time constant, Java copies its
 * value into each class that uses it when that class is compiled, so a number edited here only
 * reaches callers that are recompiled as well. There is no mutable state and no required order of
 * calls.
 */
package nz.co.dradevex.sdk;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers never need an
 * instance and read the values as ResourceIds.fieldName. Being compile-time constants, the fields
 * may also appear as case labels in a switch over an int.
 */
public final class ResourceIds {

	/**
	 * Every value in this class lies between 2131755008 (action_bar_activity_content) and
	 * 2131755423 (mask), so all of them are positive. A zero or negative int therefore never
	 * equals any field, and a caller looking for a match can treat such input as matching nothing.
	 * In this opening block the values rise by exactly one per line from progress_circular
	 * (2131755014) to textSpacerNoButtons (2131755065), then jump to 2131755068 at buttonPanel. A
	 * value's place cannot be worked out from its neighbours.
	 */
	public static final int home = 2131755012;
	public static final int progress_circular = 2131755014;
	public static final int progress_horizontal = 2131755015;
	public static final int split_action_bar = 2131755016;
	public static final int up = 2131755017;
	public static final int listMode = 2131755018;
	public static final int normal = 2131755019;
	public static final int tabMode = 2131755020;
	/**
	 * These display-style names are plain consecutive integers from 2131755021 to 2131755027, not
	 * single bits, so combining them with | loses which ones were set. For example, showHome
	 * 2131755025 | showTitle 2131755026 gives 2131755027, which is the value of useLogo. Compare
	 * them one at a time with ==.
	 */
	public static final int disableHome = 2131755021;
	public static final int homeAsUp = 2131755022;
	public static final int none = 2131755023;
	public static final int showCustom = 2131755024;
	public static final int showHome = 2131755025;
	public static final int showTitle = 2131755026;
	public static final int useLogo = 2131755027;
	public static final int beginning = 2131755028;
	public static final int end = 2131755029;
	public static final int middle = 2131755030;
	public static final int adjust_height = 2131755031;
	public static final int adjust_width = 2131755032;
	public static final int hybrid = 2131755033;
	public static final int satellite = 2131755034;
	public static final int terrain = 2131755035;
	/**
	 * The fields always, ifRoom, never and withText run consecutively from 2131755036 to
	 * 2131755040, with collapseActionView in between. A test by range would accept all five, so
	 * code that must tell them apart has to compare exact values.
	 */
	public static final int always = 2131755036;
	public static final int collapseActionView = 2131755037;
	public static final int ifRoom = 2131755038;
	public static final int never = 2131755039;
	public static final int withText = 2131755040;
	public static final int dialog = 2131755041;
	public static final int dropdown = 2131755042;
	public static final int wrap_content = 2131755043;
	public static final int multiply = 2131755044;
	public static final int screen = 2131755045;
	public static final int src_atop = 2131755046;
	public static final int src_in = 2131755047;
	public static final int src_over = 2131755048;
	public static final int action_bar_title = 2131755049;
	public static final int action_bar_subtitle = 2131755050;
	public static final int action_mode_close_button = 2131755051;
	public static final int activity_chooser_view_content = 2131755052;
	public static final int expand_activities_button = 2131755053;
	public static final int image = 2131755054;
	public static final int default_activity_button = 2131755055;
	public static final int list_item = 2131755056;
	public static final int icon = 2131755057;
	public static final int title = 2131755058;
	public static final int parentPanel = 2131755059;
	public static final int topPanel = 2131755060;
	public static final int title_template = 2131755061;
	public static final int alertTitle = 2131755062;
	public static final int contentPanel = 2131755063;
	public static final int scrollView = 2131755064;
	public static final int textSpacerNoButtons = 2131755065;
	public static final int buttonPanel = 2131755068;
	public static final int expanded_menu = 2131755069;
	public static final int shortcut = 2131755071;
	/**
	 * select_dialog_listview (2131755092) comes before the search_* constants even though its
	 * value is larger. Those constants start at 2131755081 with search_bar, and search_badge
	 * (2131755082) is declared first. Declaration order therefore does not follow value order
	 * anywhere in this class, and a lookup by value has to scan every field.
	 */
	public static final int select_dialog_listview = 2131755092;
	public static final int search_badge = 2131755082;
	public static final int search_bar = 2131755081;
	public static final int search_button = 2131755083;
	public static final int search_edit_frame = 2131755084;
	public static final int search_mag_icon = 2131755085;
	public static final int search_plate = 2131755086;
	public static final int search_src_text = 2131755087;
	public static final int search_close_btn = 2131755088;
	public static final int submit_area = 2131755089;
	public static final int search_go_btn = 2131755090;
	public static final int search_voice_btn = 2131755091;
	/**
	 * list_view_recent_search (2131755112) and list_view_search (2131755198) differ by 86 despite
	 * their similar names. Name prefixes say nothing about how close two values are, so pick the
	 * field by its exact name.
	 */
	public static final int list_view_recent_search = 2131755112;
	public static final int list_view_search = 2131755198;
	/**
	 * relativeLayout (2131755248) and linearLayout (2131755245) fall inside the span of the
	 * media_player_* constants further down, which runs from media_player_footer 2131755243 to
	 * media_player_seek_bar 2131755253. A test for values between those two bounds would therefore
	 * also match these two fields.
	 */
	public static final int relativeLayout = 2131755248;
	public static final int linearLayout = 2131755245;
	public static final int reveal = 2131755152;
	public static final int swipe_refresh_layout = 2131755186;
	public static final int toolbar = 2131755099;
	public static final int activity_text_module_expand_scroll_view = 2131755121;

	/**
	 * The module_image_full_screen_* fields occupy 2131755114 through 2131755119 without gaps, in
	 * the order image, position_text, chevron_left, chevron_right, caption_container, caption.
	 * activity_full_screen_view_pager sits outside that run at 2131755100.
	 */
	public static final int activity_full_screen_view_pager = 2131755100;
	public static final int module_image_full_screen_caption = 2131755119;
	public static final int module_image_full_screen_caption_container = 2131755118;
	public static final int module_image_full_screen_chevron_left = 2131755116;
	public static final int module_image_full_screen_chevron_right = 2131755117;
	public static final int module_image_full_screen_image = 2131755114;
	public static final int module_image_full_screen_position_text = 2131755115;

	/**
	 * The entity_parallax_* fields spread from 2131755150 (module_background) to 2131755174
	 * (fab_icon). They are declared in neither numeric nor name order. entity_tab_container
	 * (2131755163) falls inside that span, between title_container 2131755162 and supertitle_text
	 * 2131755164, so a test by range on the parallax values would include it too.
	 */
	public static final int entity_parallax_fab_button_container = 2131755173;
	public static final int entity_parallax_fab_icon = 2131755174;
	public static final int entity_parallax_blurred_header_image = 2131755154;
	public static final int entity_parallax_blurred_header_image_circular = 2131755156;
	public static final int entity_parallax_header_container = 2131755159;
	public static final int entity_parallax_header_image = 2131755153;
	public static final int entity_parallax_header_image_circular = 2131755155;
	public static final int entity_parallax_header_image_clickable_view = 2131755158;
	public static final int entity_parallax_header_image_container = 2131755151;
	public static final int entity_parallax_module_background = 2131755150;
	public static final int entity_parallax_overflow_button = 2131755170;
	public static final int entity_parallax_sliding_tabs = 2131755172;
	public static final int entity_parallax_subtitle_container = 2131755167;
	public static final int entity_parallax_subtitle_text = 2131755169;
	public static final int entity_parallax_supertitle_text = 2131755164;
	public static final int entity_parallax_tabs_shadow_container = 2131755161;
	public static final int entity_parallax_title_container = 2131755162;
	public static final int entity_parallax_title_container_background = 2131755160;
	public static final int entity_parallax_title_spacer = 2131755166;
	public static final int entity_parallax_title_text = 2131755165;
	public static final int entity_parallax_tour_nav = 2131755171;
	public static final int entity_parallax_view_pager = 2131755157;
	public static final int entity_tab_container = 2131755163;

	public static final int activity_module_gallery_fragment_content = 2131755110;

	/**
	 * This block mixes roots, containers and recycler fields from many groups. Values that share a
	 * name prefix can still be scattered: fragment_sign_in_root is 2131755199 and its recyclerView
	 * is 2131755200, while the fragment_dradevex_map_poi_view_* fields fill 2131755202 to
	 * 2131755206.
	 */
	public static final int activity_entity_root = 2131755097;
	public static final int activity_profile_root = 2131755111;
	public static final int activity_sign_in_root = 2131755113;
	public static final int activity_view_ticket_root = 2131755130;
	public static final int activity_web_view = 2131755138;
	public static final int button = 2131755094;
	public static final int container = 2131755123;
	public static final int content = 2131755129;
	public static final int custom_progress_dialog_spinner = 2131755147;
	public static final int custom_progress_dialog_logo = 2131755148;
	public static final int custom_progress_dialog_root = 2131755145;
	public static final int custom_progress_dialog_container = 2131755146;
	public static final int entity_parallax_root = 2131755098;
	public static final int errorDisplayContainer = 2131755093;
	public static final int floor_card_view = 2131755217;
	public static final int floor_spinner = 2131755218;
	public static final int fragment_group_list_item_recyclerView = 2131755185;
	public static final int fragment_group_list_item_root = 2131755183;
	public static final int fragment_module_gallery_recyclerView = 2131755187;
	public static final int fragment_module_list_item_recyclerView = 2131755190;
	public static final int fragment_module_list_item_root = 2131755188;
	public static final int fragment_profile_tickets_recyclerView = 2131755193;
	public static final int fragment_profile_tickets_root = 2131755191;
	public static final int fragment_sign_in_recyclerView = 2131755200;
	public static final int fragment_sign_in_root = 2131755199;
	/**
	 * The five poi_view fields run consecutively as container 202, image_container 203, image 204,
	 * story_name 205 and chevron 206, each prefixed by 2131755.
	 * fragment_dradevex_map_poi_basic_fragment_shadow, declared much later, takes the value
	 * 2131755201 just before this run.
	 */
	public static final int fragment_dradevex_map_poi_view_chevron = 2131755206;
	public static final int fragment_dradevex_map_poi_view_container = 2131755202;
	public static final int fragment_dradevex_map_poi_view_image_container = 2131755203;
	public static final int fragment_dradevex_map_poi_view_image = 2131755204;
	public static final int fragment_dradevex_map_poi_view_story_name = 2131755205;
	public static final int fragment_tours_list_item_recyclerView = 2131755209;
	public static final int fragment_tours_list_item_root = 2131755207;

    public static final int activity_view_ticket_ticket_image = 2131755134;
    public static final int activity_view_ticket_ticket_image_progress_bar = 2131755133;
    public static final int errorDisplayText = 2131755096;
    public static final int fragment_group_list_item_swipe_refresh = 2131755184;
    public static final int fragment_module_list_item_swipe_refresh = 2131755189;
    public static final int fragment_profile_tickets_swipe_refresh = 2131755192;
    public static final int fragment_tours_list_item_swipe_refresh = 2131755208;
    public static final int map_host = 2131755126;
    public static final int media_player_current_time = 2131755244;
    public static final int media_player_fast_backward_button = 2131755247;
    public static final int media_player_fast_forward_button = 2131755249;
    public static final int media_player_pause_button = 2131755250;
    public static final int media_player_play_button = 2131755252;
    public static final int media_player_seek_bar = 2131755253;
    public static final int media_player_stop_button = 2131755251;
    public static final int media_player_total_time = 2131755246;
    public static final int module_audio_duration = 2131755275;
    /**
     * Within the module_audio set, each _2 field is exactly 7 above its unsuffixed partner.
     * Examples: duration 2131755275 and 2131755282, title 2131755276 and 2131755283, progress
     * 2131755273 and 2131755280, selector 2131755278 and 2131755285, thumbnail container
     * 2131755272 and 2131755279.
     */
    public static final int module_audio_duration_2 = 2131755282;
    public static final int module_audio_grid_layout_selector = 2131755278;
    public static final int module_audio_grid_layout_selector_2 = 2131755285;
    public static final int module_audio_grid_layout_thumbnail = 2131755274;
    public static final int module_audio_grid_layout_thumbnail_2 = 2131755281;
    public static final int module_audio_grid_layout_thumbnail_container = 2131755272;
    public static final int module_audio_grid_layout_thumbnail_container_2 = 2131755279;
    /**
     * The notification-view controls give each state its own field. next is 2131755265 and
     * next_disabled 2131755266, prev is 2131755262 and prev_disabled 2131755263. A caller that
     * shows one state or the other has to handle two distinct values, not one value with a flag.
     */
    public static final int module_audio_player_notification_view_button_container = 2131755261;
    public static final int module_audio_player_notification_view_close = 2131755270;
    public static final int module_audio_player_notification_view_current_time = 2131755267;
    public static final int module_audio_player_notification_view_duration_progress_bar = 2131755268;
    public static final int module_audio_player_notification_view_image = 2131755258;
    public static final int module_audio_player_notification_view_next = 2131755265;
    public static final int module_audio_player_notification_view_next_disabled = 2131755266;
    public static final int module_audio_player_notification_view_play_and_pause = 2131755264;
    public static final int module_audio_player_notification_view_prev = 2131755262;
    public static final int module_audio_player_notification_view_prev_disabled = 2131755263;
    public static final int module_audio_player_notification_view_progress_bar = 2131755260;
    public static final int module_audio_player_notification_view_title = 2131755259;
    public static final int module_audio_player_notification_view_total_time = 2131755269;
    public static final int module_audio_progress = 2131755273;
    public static final int module_audio_progress_2 = 2131755280;
    public static final int module_audio_title = 2131755276;
    public static final int module_audio_title_2 = 2131755283;
    public static final int module_content = 2131755255;
    public static final int module_gallery_grid_view_container = 2131755230;
    public static final int module_gallery_image = 2131755232;
    public static final int module_header_header_container = 2131755288;
    public static final int module_header_module_header = 2131755289;
    public static final int module_header_module_name = 2131755287;
    /**
     * The module_image_grid_layout pairs differ by 4, not by the 7 seen in the audio set. For
     * instance, selector is 2131755295 and selector_2 is 2131755299, and thumbnail_container is
     * 2131755292 and thumbnail_container_2 is 2131755296. No single fixed offset turns any field
     * into its _2 partner across groups.
     */
    public static final int module_image_grid_layout_selector = 2131755295;
    public static final int module_image_grid_layout_selector_2 = 2131755299;
    public static final int module_image_grid_layout_thumbnail = 2131755294;
    public static final int module_image_grid_layout_thumbnail_2 = 2131755298;
    public static final int module_image_grid_layout_thumbnail_container = 2131755292;
    public static final int module_image_grid_layout_thumbnail_container_2 = 2131755296;
    public static final int module_link_entity_row_container = 2131755300;
    public static final int module_link_entity_row_image = 2131755303;
    public static final int module_link_entity_row_progress_indicator = 2131755302;
    public static final int module_link_entity_text_header = 2131755306;
    public static final int module_link_entity_text_sub_header = 2131755307;
    public static final int module_link_link_row_container = 2131755308;
    public static final int module_link_link_row_text = 2131755310;
    public static final int module_location_address_container = 2131755317;
    public static final int module_location_address_text = 2131755319;
    public static final int module_location_distance_container = 2131755320;
    public static final int module_location_distance_text = 2131755322;
    public static final int module_location_map_image = 2131755315;
    public static final int module_location_map_image_container = 2131755313;
    public static final int module_no_connection_container = 2131755324;
    public static final int module_no_connection_text = 2131755325;
    public static final int module_no_tickets_container = 2131755327;
    public static final int module_no_tickets_text = 2131755328;
    public static final int module_price_description_text = 2131755333;
    public static final int module_price_name_text = 2131755331;
    public static final int module_price_price_text = 2131755332;
    /**
     * module_profile_tickets_root is 2131755135, next to the activity_view_ticket_* values
     * 2131755130 to 2131755134. Its siblings ticket_quantity, ticket_name and ticket_date sit far
     * away, at 2131755336 to 2131755338.
     */
    public static final int module_profile_tickets_root = 2131755135;
    public static final int module_profile_tickets_ticket_date = 2131755338;
    public static final int module_profile_tickets_ticket_name = 2131755337;
    public static final int module_profile_tickets_ticket_quantity = 2131755336;
    public static final int module_show_more_icon = 2131755340;
    /**
     * module_show_more_root_container (2131755122) lies far from module_show_more_text
     * (2131755339) and module_show_more_icon (2131755340). Likewise module_text_card_view
     * (2131755120) and module_text_dialog_content (2131755124) lie far from module_text_content
     * (2131755361).
     */
    public static final int module_show_more_root_container = 2131755122;
    public static final int module_show_more_text = 2131755339;
    public static final int module_sign_in_email_clear_text_button = 2131755346;
    public static final int module_sign_in_email_edit_text = 2131755345;
    public static final int module_sign_in_password_edit_text = 2131755350;
    public static final int module_sign_in_sign_in_button_container = 2131755352;
    public static final int module_story_container = 2131755354;
    public static final int module_story_image = 2131755357;
    public static final int module_story_selector = 2131755360;
    public static final int module_story_subtitle = 2131755359;
    public static final int module_story_title = 2131755358;
    public static final int module_text_card_view = 2131755120;
    public static final int module_text_content = 2131755361;
    public static final int module_text_dialog_content = 2131755124;
    public static final int module_tour_container = 2131755365;
    public static final int module_tour_image = 2131755367;
    public static final int module_tour_story_container = 2131755378;
    public static final int module_tour_story_image = 2131755383;
    public static final int module_tour_story_progress_bar = 2131755382;
    public static final int module_tour_story_side_bar_bottom_dot = 2131755376;
    public static final int module_tour_story_side_bar_center_container = 2131755375;
    public static final int module_tour_story_side_bar_center_number_text = 2131755377;
    public static final int module_tour_story_side_bar_top_dot = 2131755374;
    public static final int module_tour_story_text = 2131755380;
    public static final int module_tour_story_text_sub_header = 2131755381;
    public static final int module_tour_text_header = 2131755370;
    public static final int module_tour_text_sub_header = 2131755371;
    public static final int module_video_duration = 2131755386;
    public static final int module_video_thumbnail = 2131755385;
    public static final int module_video_title = 2131755387;
    public static final int progress_bar = 2131755139;
    /**
     * progress_bar_one (2131755293) and progress_bar_two (2131755297) fall inside the
     * module_image_grid_layout span. They sit one above each thumbnail container: container 292,
     * bar 293, thumbnail 294 for the first slot, and container_2 296, bar 297, thumbnail_2 298 for
     * the second.
     */
    public static final int progress_bar_one = 2131755293;
    public static final int progress_bar_two = 2131755297;
    public static final int text_module_body = 2131755363;
    public static final int text_module_header = 2131755362;
    public static final int toolbar_container = 2131755418;
    public static final int toolbar_item_home_icon = 2131755421;
    public static final int toolbar_text = 2131755419;
    public static final int tour_nav_next_text = 2131755182;
    public static final int tour_nav_prev_text = 2131755178;
    public static final int tour_next_container = 2131755180;
    public static final int tour_previous_container = 2131755176;
    public static final int tours_story_info_text = 2131755179;
    public static final int video_container = 2131755384;
    public static final int video_view = 2131755229;

	/**
	 * This block holds both the lowest value in the class, action_bar_activity_content at
	 * 2131755008, and the top run 2131755390 to 2131755402, from action0 through end_padder.
	 * Values between 2131755403 and 2131755417 match no field here, so a lookup by value must
	 * handle finding nothing.
	 */
	public static final int action0 = 2131755390;
	public static final int action_bar = 2131755078;
	public static final int action_bar_activity_content = 2131755008;
	public static final int action_bar_container = 2131755077;
	public static final int action_bar_root = 2131755073;
	public static final int action_bar_spinner = 2131755009;
	public static final int action_context_bar = 2131755079;
	public static final int action_divider = 2131755394;
	public static final int action_menu_divider = 2131755010;
	public static final int action_menu_presenter = 2131755011;
	public static final int action_mode_bar = 2131755075;
	public static final int action_mode_bar_stub = 2131755074;
	public static final int activity_root_view = 2131755109;
	public static final int activity_view_ticket_container = 2131755131;
	public static final int activity_view_ticket_ticket_image_container = 2131755132;
	public static final int cancel_action = 2131755391;
	public static final int card_view = 2131755127;
	public static final int card_view_recent_search = 2131755195;
	public static final int card_view_search = 2131755197;
	public static final int checkbox = 2131755070;
	public static final int chev_left = 2131755177;
	public static final int chev_right = 2131755181;
	public static final int chronometer = 2131755397;
	public static final int circular_marker = 2131755149;
	public static final int custom = 2131755067;
	public static final int customPanel = 2131755066;
	public static final int decor_content_parent = 2131755076;
	public static final int edit_query = 2131755080;
	public static final int edit_text = 2131755128;
	public static final int end_padder = 2131755402;
	public static final int fab_my_location = 2131755219;
	public static final int fragment_dradevex_map_poi_basic_fragment_shadow = 2131755201;
	public static final int ic_entity_header_like = 2131755168;
	public static final int info = 2131755401;
	public static final int inset_container = 2131755231;
	/**
	 * item_touch_helper_previous_elevation (2131755013) fills the single gap between home
	 * (2131755012) and progress_circular (2131755014) in the opening block, even though it is
	 * declared hundreds of lines away from both.
	 */
	public static final int item_touch_helper_previous_elevation = 2131755013;
	public static final int line1 = 2131755395;
	public static final int line3 = 2131755399;
	public static final int mapping_gesture_prompt_container = 2131755240;
	public static final int mapping_gesture_prompt_image_background = 2131755241;
	public static final int mapping_gesture_prompt_root = 2131755239;
	public static final int mapping_gesture_prompt_text = 2131755242;
	public static final int mask = 2131755423;
	public static final int media_actions = 2131755393;
	public static final int media_player_footer = 2131755243;
	public static final int module_audio_card_view = 2131755254;
	public static final int module_audio_play_icon_one = 2131755277;
	public static final int module_audio_play_icon_two = 2131755284;
	public static final int module_audio_player_notification_view = 2131755256;
	public static final int module_audio_player_notification_view_image_container = 2131755257;
	public static final int module_audio_row = 2131755271;
	public static final int module_header_root_container = 2131755286;
	public static final int module_image_card_view = 2131755290;
	public static final int module_image_row = 2131755291;
	public static final int module_link_card_view = 2131755312;
	public static final int module_link_entity_row_chevron = 2131755305;
	public static final int module_link_entity_row_image_container = 2131755301;
	public static final int module_link_entity_row_text_container = 2131755304;
	public static final int module_link_link_row_chevron = 2131755311;
	public static final int module_link_link_row_image = 2131755309;
	public static final int module_location_address_icon = 2131755318;
	public static final int module_location_distance_icon = 2131755321;
	public static final int module_location_map_progress_bar = 2131755314;
	public static final int module_location_selector = 2131755316;
	public static final int module_no_connection_card_view = 2131755323;
	public static final int module_no_tickets_card_view = 2131755326;
	public static final int module_price_card_view = 2131755329;
	public static final int module_price_icon = 2131755330;
	public static final int module_profile_tickets_card_view = 2131755334;
	public static final int module_profile_tickets_main_text_container = 2131755335;
	public static final int module_sign_in_email_card_view = 2131755342;
	public static final int module_sign_in_email_container = 2131755343;
	public static final int module_sign_in_email_header_text = 2131755344;
	public static final int module_sign_in_password_card_view = 2131755347;
	public static final int module_sign_in_password_container = 2131755348;
	public static final int module_sign_in_password_header_text = 2131755349;
	public static final int module_sign_in_root = 2131755341;
	public static final int module_sign_in_sign_in_button_card_view = 2131755351;
	public static final int module_sign_in_sign_in_button_text = 2131755353;
	public static final int module_story_image_container = 2131755355;
	public static final int module_story_progress_bar = 2131755356;
	public static final int module_tour_card_view = 2131755364;
	public static final int module_tour_chevron = 2131755369;
	public static final int module_tour_image_container = 2131755366;
	public static final int module_tour_story_image_container = 2131755379;
	public static final int module_tour_story_root = 2131755372;
	public static final int module_tour_story_side_bar = 2131755373;
	public static final int module_tour_text_container = 2131755368;
	public static final int module_video_play_icon = 2131755388;
	public static final int module_video_selector = 2131755389;
	public static final int more_history = 2131755196;
	public static final int notification_msg = 2131755422;
	public static final int poi_name = 2131755238;
	public static final int poi_thumbnail = 2131755237;
	public static final int radio = 2131755072;
	/**
	 * Several names that differ only in case or underscores hold unrelated values, so copying a
	 * field name with a small slip silently changes the number. root is 2131755125, rootView is
	 * 2131755137 and activity_root_view is 2131755109. Likewise scrollView is 2131755064,
	 * scrollview is 2131755095 and scroll_view is 2131755194.
	 */
	public static final int root = 2131755125;
	public static final int rootView = 2131755137;
	public static final int scroll_view = 2131755194;
	public static final int scrollview = 2131755095;
	public static final int shadow = 2131755136;
	public static final int status_bar_latest_event_content = 2131755392;
	public static final int tab_container = 2131755175;
	/**
	 * text (2131755400), text2 (2131755398), line1 (2131755395) and line3 (2131755399) belong to
	 * the top run, not to the text_module_* fields near 2131755362. The trailing digit in a name
	 * gives no hint of its value.
	 */
	public static final int text = 2131755400;
	public static final int text2 = 2131755398;
	public static final int time = 2131755396;
	public static final int toolbar_item_logout_root = 2131755420;

	/**
	 * The constructor is public and empty, so the class can be instantiated, but an instance holds
	 * no fields of its own. Reading a constant through an instance yields the same static value as
	 * reading it through the class name.
	 */
	public ResourceIds() {
	}
}
