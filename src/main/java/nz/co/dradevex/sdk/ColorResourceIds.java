/*
 * Holds a table of named int identifiers as public static final fields, with no methods and no
 * instance state. Most fields get a literal in their declaration, which makes them compile-time
 * constants that the Java compiler copies into every class that reads them. Seven fields are
 * declared blank and receive their values in the static initializer at the end. Those seven are
 * ordinary static fields, read from this class at run time, and reading one first forces the class
 * to be initialized. Callers use the ints directly, and nothing here looks them up or checks them.
 */
package nz.co.dradevex.sdk;

/**
 * The android colour resource ids of the SDK.
 */
@SuppressWarnings("WeakerAccess")
public final class ColorResourceIds {
    /**
     * Names run alphabetically but values do not: this field holds 2131689600, while
     * abc_input_method_navigation_guard two lines below holds 2131689472. An id therefore cannot
     * be worked out from a field's position, and each value has to be copied exactly.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131689600;
    public static final int abc_background_cache_hint_selector_material_light = 2131689601;
    public static final int abc_input_method_navigation_guard = 2131689472;
    public static final int abc_primary_text_disable_only_material_dark = 2131689602;
    public static final int abc_primary_text_disable_only_material_light = 2131689603;
    public static final int abc_primary_text_material_dark = 2131689604;
    public static final int abc_primary_text_material_light = 2131689605;
    public static final int abc_search_url_text = 2131689606;
    public static final int abc_search_url_text_normal = 2131689473;
    public static final int abc_search_url_text_pressed = 2131689474;
    public static final int abc_search_url_text_selected = 2131689475;
    public static final int abc_secondary_text_material_dark = 2131689607;
    public static final int abc_secondary_text_material_light = 2131689608;
    /**
     * Declared without an initializer, so this is a blank final that must be assigned exactly
     * once, in the static block below, and removing that assignment is a compile error. Because it
     * is not a constant expression, it cannot appear as a switch case label or an annotation
     * element value. A literal-initialized neighbour such as accent_material_dark can appear in
     * both places.
     */
    public static final int accent;
    /**
     * A compile-time constant: code that reads accent_material_dark gets 2131689477 baked into its
     * own class file, so changing this value has no effect on callers until they are recompiled.
     */
    public static final int accent_material_dark = 2131689477;
    public static final int accent_material_light = 2131689478;
    /**
     * Another blank final, given 2131689479 in the static block. That value falls between
     * accent_material_light (2131689478) and background_floating_material_dark (2131689480), so
     * the numbering runs on across both kinds of initialization and only the compile-time
     * behaviour differs.
     */
    public static final int activity_profile_super_text;
    public static final int background_floating_material_dark = 2131689480;
    public static final int background_floating_material_light = 2131689481;
    public static final int background_material_dark = 2131689482;
    public static final int background_material_light = 2131689483;
    public static final int bright_foreground_disabled_material_dark = 2131689484;
    public static final int bright_foreground_disabled_material_light = 2131689485;
    public static final int bright_foreground_inverse_material_dark = 2131689486;
    public static final int bright_foreground_inverse_material_light = 2131689487;
    public static final int bright_foreground_material_dark = 2131689488;
    public static final int bright_foreground_material_light = 2131689489;
    public static final int broad_entity_module_list_background = 2131689490;
    public static final int broad_entity_subtitle = 2131689491;
    public static final int button_material_dark = 2131689494;
    public static final int button_material_light = 2131689495;
    public static final int cardview_dark_background = 2131689496;
    public static final int cardview_light_background = 2131689497;
    public static final int cardview_shadow_end_color = 2131689498;
    public static final int cardview_shadow_start_color = 2131689499;
    public static final int colorHighlight = 2131689500;
    public static final int common_action_bar_splitter = 2131689501;
    public static final int common_signin_btn_dark_text_default = 2131689502;
    public static final int common_signin_btn_dark_text_disabled = 2131689503;
    public static final int common_signin_btn_dark_text_focused = 2131689504;
    public static final int common_signin_btn_dark_text_pressed = 2131689505;
    public static final int common_signin_btn_default_background = 2131689506;
    public static final int common_signin_btn_light_text_default = 2131689507;
    public static final int common_signin_btn_light_text_disabled = 2131689508;
    public static final int common_signin_btn_light_text_focused = 2131689509;
    public static final int common_signin_btn_light_text_pressed = 2131689510;
    /**
     * Values jump here: common_signin_btn_light_text_pressed holds 2131689510, this field holds
     * 2131689609, and default_theme is back at 2131689511. Sorting these fields by name does not
     * sort them by value.
     */
    public static final int common_signin_btn_text_dark = 2131689609;
    public static final int common_signin_btn_text_light = 2131689610;
    public static final int default_theme = 2131689511;
    public static final int dim_foreground_disabled_material_dark = 2131689512;
    public static final int dim_foreground_disabled_material_light = 2131689513;
    public static final int dim_foreground_material_dark = 2131689514;
    public static final int dim_foreground_material_light = 2131689515;
    public static final int divider = 2131689516;
    public static final int edit_text_cursor_colour = 2131689517;
    public static final int entity_fab_button_color = 2131689518;
    public static final int entity_header_background_color = 2131689519;
    /**
     * Blank final set to 2131689520 in the static block, directly after the 2131689519 of
     * entity_header_background_color. Reading it triggers initialization of this class, while
     * reading a literal-initialized field does not.
     */
    public static final int entity_header_text_color;
    public static final int entity_image_reveal = 2131689521;
    public static final int entity_module_list_background = 2131689522;
    public static final int entity_parallax_tour_nav_background = 2131689523;
    public static final int entity_subtitle_color = 2131689524;
    /**
     * This field and the next are both blank finals, taking 2131689525 and 2131689526 in the
     * static block. Those values fill the gap between entity_subtitle_color (2131689524) and
     * entity_tab_text_color (2131689527).
     */
    public static final int entity_swipe_refresh_color;
    public static final int entity_tab_strip_color;
    public static final int entity_tab_text_color = 2131689527;
    public static final int entity_title_container_background_background_color = 2131689528;
    public static final int highlighted_text_material_dark = 2131689529;
    public static final int highlighted_text_material_light = 2131689530;
    public static final int hint_foreground_material_dark = 2131689531;
    public static final int hint_foreground_material_light = 2131689532;
    public static final int icons = 2131689536;
    public static final int light_grey = 2131689537;
    public static final int link_text_material_dark = 2131689538;
    public static final int link_text_material_light = 2131689539;
    public static final int material_blue_grey_800 = 2131689540;
    public static final int material_blue_grey_900 = 2131689541;
    public static final int material_blue_grey_950 = 2131689542;
    public static final int material_deep_teal_200 = 2131689543;
    public static final int material_deep_teal_500 = 2131689544;
    public static final int media_player_actionbar_background = 2131689545;
    public static final int module_audio_duration_overlay = 2131689546;
    public static final int module_audio_image_overlay = 2131689547;
    public static final int module_audio_player_duration_progress_bar_background_color = 2131689548;
    public static final int module_audio_player_duration_progress_bar_color = 2131689549;
    public static final int module_audio_title_overlay = 2131689550;
    public static final int module_card_background = 2131689551;
    public static final int module_divider_color = 2131689552;
    public static final int module_general_text_color = 2131689553;
    public static final int module_header_color = 2131689554;
    public static final int module_name_color = 2131689555;
    public static final int module_profile_tickets_ticket_date = 2131689556;
    public static final int module_profile_tickets_ticket_name = 2131689557;
    public static final int module_profile_tickets_ticket_quantity = 2131689558;
    public static final int module_show_more_text_color = 2131689559;
    public static final int module_video_duration_overlay = 2131689560;
    public static final int module_video_image_overlay = 2131689561;
    public static final int module_video_title_overlay = 2131689562;
    public static final int on_white_ripple = 2131689563;
    public static final int primary = 2131689564;
    public static final int primary_dark = 2131689565;
    public static final int primary_dark_material_dark = 2131689566;
    public static final int primary_dark_material_light = 2131689567;
    public static final int primary_light = 2131689568;
    public static final int primary_material_dark = 2131689569;
    public static final int primary_material_light = 2131689570;
    public static final int primary_text = 2131689571;
    public static final int primary_text_default_material_dark = 2131689572;
    public static final int primary_text_default_material_light = 2131689573;
    public static final int primary_text_disabled_material_dark = 2131689574;
    public static final int primary_text_disabled_material_light = 2131689575;
    /**
     * Blank final holding 2131689576 from the static block, between
     * primary_text_disabled_material_light (2131689575) and ripple_material_dark (2131689577).
     */
    public static final int progress_bar_themed;
    public static final int ripple_material_dark = 2131689577;
    public static final int ripple_material_light = 2131689578;
    public static final int ripple_selector_themed = 2131689579;
    public static final int secondary_text = 2131689580;
    public static final int secondary_text_default_material_dark = 2131689581;
    public static final int secondary_text_default_material_light = 2131689582;
    public static final int secondary_text_disabled_material_dark = 2131689583;
    public static final int secondary_text_disabled_material_light = 2131689584;
    public static final int selected_floor_color = 2131689585;
    public static final int selected_floor_text_color = 2131689586;
    public static final int switch_thumb_disabled_material_dark = 2131689588;
    public static final int switch_thumb_disabled_material_light = 2131689589;
    /**
     * This pair is numbered 2131689612 and 2131689613, apart from the other switch_thumb values in
     * the 2131689588 to 2131689591 range, so fields that sit together by name can be far apart by
     * number.
     */
    public static final int switch_thumb_material_dark = 2131689612;
    public static final int switch_thumb_material_light = 2131689613;
    public static final int switch_thumb_normal_material_dark = 2131689590;
    public static final int switch_thumb_normal_material_light = 2131689591;
    public static final int toolbar_styled_background_color = 2131689592;
    public static final int toolbar_styled_text_color = 2131689593;
    public static final int tours_prev_next_text_color = 2131689594;
    public static final int tours_story_number_text_color = 2131689595;
    public static final int transparent_green = 2131689596;
    public static final int transparent_grey_20 = 2131689597;
    public static final int transparent_white = 2131689598;
    public static final int white;

    static {
        // The order of these lines does not matter, because each one stores a literal and none
        // reads another field.
        accent = 2131689476;
        activity_profile_super_text = 2131689479;
        entity_header_text_color = 2131689520;
        entity_swipe_refresh_color = 2131689525;
        entity_tab_strip_color = 2131689526;
        progress_bar_themed = 2131689576;
        white = 2131689599;
    }
}
