/*
 * Maps each drawable name to a fixed int handle through 123 public static final fields, listed by
 * name rather than by value. Values run from 2130837504 to 2130837642, and no two fields share
 * one. That range ends well below the 2130968576 that starts Layout, so a handle from one class
 * never equals one from the other. All but two fields are initialized inline, so they are constant
 * expressions that javac folds into any code using them. ripple_selector and
 * ripple_selector_rounded are only assigned in the static block, so a read of either goes through
 * this class at run time.
 */
package nz.co.dradevex.sdk;

/**
 * Nothing here is computed: the class has no methods or instance state, and because it is final it
 * cannot be subclassed to add fields that might clash with these values.
 */
public final class DrawableResourceIds {
    /**
     * Lowest value in the class, used below as the base: abc_btn_check_material, for example, is
     * base + 2. Offsets stop matching list positions once the gaps further down begin.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    /**
     * Values are consecutive from the first field through this one, 2130837504 to 2130837562, so
     * up to here a field's offset from the base equals its position in the list.
     */
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * The sequence skips from 2130837562 to 2130837566, so from here on a value is no longer base
     * plus list position: this field is position 59 but offset 62.
     */
    public static final int card_bg_white_non_rounded = 2130837566;
    public static final int card_bg_white_rounded = 2130837567;
    public static final int common_full_open_on_phone = 2130837568;
    public static final int common_ic_googleplayservices = 2130837569;
    public static final int common_signin_btn_icon_dark = 2130837570;
    public static final int common_signin_btn_icon_disabled_dark = 2130837571;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837572;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837573;
    public static final int common_signin_btn_icon_disabled_light = 2130837574;
    public static final int common_signin_btn_icon_focus_dark = 2130837575;
    public static final int common_signin_btn_icon_focus_light = 2130837576;
    public static final int common_signin_btn_icon_light = 2130837577;
    public static final int common_signin_btn_icon_normal_dark = 2130837578;
    public static final int common_signin_btn_icon_normal_light = 2130837579;
    public static final int common_signin_btn_icon_pressed_dark = 2130837580;
    public static final int common_signin_btn_icon_pressed_light = 2130837581;
    public static final int common_signin_btn_text_dark = 2130837582;
    public static final int common_signin_btn_text_disabled_dark = 2130837583;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837584;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837585;
    public static final int common_signin_btn_text_disabled_light = 2130837586;
    public static final int common_signin_btn_text_focus_dark = 2130837587;
    public static final int common_signin_btn_text_focus_light = 2130837588;
    public static final int common_signin_btn_text_light = 2130837589;
    public static final int common_signin_btn_text_normal_dark = 2130837590;
    public static final int common_signin_btn_text_normal_light = 2130837591;
    public static final int common_signin_btn_text_pressed_dark = 2130837592;
    public static final int common_signin_btn_text_pressed_light = 2130837593;
    public static final int edit_text_cursor = 2130837594;
    public static final int entity_fab_cirlce = 2130837595;
    public static final int entity_tabs_shadow = 2130837596;
    public static final int fab_my_location = 2130837597;
    public static final int fab_my_location_selected = 2130837598;
    public static final int fab_my_location_selector = 2130837599;
    public static final int fab_white = 2130837600;
    public static final int floor_selector = 2130837601;
    public static final int fragment_dradevex_map_poi_basic_shadow = 2130837602;
    /**
     * After 2130837602 the next value held is 2130837609, so no field in this class takes the six
     * values in between.
     */
    public static final int ic_access_time_grey600_24dp = 2130837609;
    public static final int ic_location_grey = 2130837610;
    public static final int ic_marker = 2130837611;
    public static final int ic_search_grey_36d_a50 = 2130837612;
    public static final int image_overlay_pressed_selector = 2130837613;
    public static final int image_overlay_pressed_selector_rounded = 2130837614;
    public static final int image_overlay_selector = 2130837615;
    public static final int image_overlay_selector_rounded = 2130837616;
    public static final int module_audio_duration_overlay = 2130837617;
    public static final int module_audio_image_overlay = 2130837618;
    public static final int module_audio_player_notification_view_duration_progress_bar = 2130837619;
    public static final int module_audio_title_overlay = 2130837620;
    public static final int module_image_full_screen_text_overlay = 2130837621;
    public static final int module_video_duration_overlay = 2130837622;
    public static final int module_video_image_overlay = 2130837623;
    public static final int module_video_title_overlay = 2130837624;
    /**
     * Highest value in the class, 2130837642 (base + 138), yet it is listed before
     * powered_by_google_dark at 2130837625. Fields follow name order, so a field's value cannot be
     * inferred from its neighbours.
     */
    public static final int notification_template_icon_bg = 2130837642;
    public static final int powered_by_google_dark = 2130837625;
    public static final int powered_by_google_light = 2130837626;
    /**
     * Blank final with no initializer, so it is not a constant variable and cannot serve as a
     * switch case label, unlike the inline-initialized fields. Its value, 2130837627, is set once
     * in the static block.
     */
    public static final int ripple_selector;
    public static final int ripple_selector_audio_player_notification_view = 2130837628;
    public static final int ripple_selector_no_mask = 2130837629;
    /**
     * Skips 2130837630: ripple_selector_no_mask holds 2130837629 and this field holds 2130837631.
     */
    public static final int ripple_selector_on_themed_color = 2130837631;
    public static final int ripple_selector_red_ripple = 2130837632;
    /**
     * Second blank final. Like ripple_selector, it takes its value only when the static block
     * runs, and code compiled against it reads the field rather than holding a folded copy.
     */
    public static final int ripple_selector_rounded;
    /**
     * Values jump from 2130837633, held by ripple_selector_rounded, to 2130837637 here.
     */
    public static final int tour_story_circle = 2130837637;
    /**
     * Last field by name but not the highest value: 2130837638 sits four below
     * notification_template_icon_bg.
     */
    public static final int tour_story_side_bar = 2130837638;

    static {
        // Runs once during class initialization, before any read of these two fields can complete.
        // 2130837627 fills the slot just below ripple_selector_audio_player_notification_view at
        // 2130837628.
        ripple_selector = 2130837627;
        // 2130837633 lies just above ripple_selector_red_ripple at 2130837632, so the ripple_
        // names hold 2130837627 to 2130837633, with only 2130837630 held by no field.
        ripple_selector_rounded = 2130837633;
    }
}
