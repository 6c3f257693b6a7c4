/*
 * Lists named int identifiers as public static final fields, with no methods and no instance
 * state. Fields with a literal in their declaration are compile-time constants, which the compiler
 * inlines into any class that reads them. The 39 fields declared blank are assigned in the static
 * initializer at the end. Reads of those 39 go through this class at run time, and the first such
 * read initializes the class. Callers take the ints as they are, and nothing here resolves or
 * validates them.
 */
package nz.co.dradevex.sdk;

/**
 * The android dimension resource ids of the SDK.
 */
@SuppressWarnings("WeakerAccess")
public final class DimensionResourceIds {
    /**
     * The first values are not in name order: this field holds 2131361804,
     * abc_action_bar_default_height_material holds 2131361793, and
     * abc_alert_dialog_button_bar_height holds 2131361792, the lowest in the table. No id can be
     * derived from its place in the list.
     */
    public static final int abc_action_bar_content_inset_material = 2131361804;
    public static final int abc_action_bar_default_height_material = 2131361793;
    public static final int abc_action_bar_default_padding_material = 2131361794;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361808;
    public static final int abc_action_bar_navigation_padding_start_material = 2131361805;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361806;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361809;
    public static final int abc_action_bar_progress_bar_size = 2131361795;
    public static final int abc_action_bar_stacked_max_height = 2131361810;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361811;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361812;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361813;
    public static final int abc_action_button_min_height_material = 2131361814;
    public static final int abc_action_button_min_width_material = 2131361815;
    public static final int abc_action_button_min_width_overflow_material = 2131361816;
    public static final int abc_alert_dialog_button_bar_height = 2131361792;
    public static final int abc_button_inset_horizontal_material = 2131361817;
    public static final int abc_button_inset_vertical_material = 2131361818;
    public static final int abc_button_padding_horizontal_material = 2131361819;
    public static final int abc_button_padding_vertical_material = 2131361820;
    public static final int abc_config_prefDialogWidth = 2131361798;
    public static final int abc_control_corner_material = 2131361821;
    public static final int abc_control_inset_material = 2131361822;
    public static final int abc_control_padding_material = 2131361823;
    public static final int abc_dialog_list_padding_vertical_material = 2131361824;
    public static final int abc_dialog_min_width_major = 2131361825;
    public static final int abc_dialog_min_width_minor = 2131361826;
    public static final int abc_dialog_padding_material = 2131361827;
    public static final int abc_dialog_padding_top_material = 2131361828;
    public static final int abc_disabled_alpha_material_dark = 2131361829;
    public static final int abc_disabled_alpha_material_light = 2131361830;
    public static final int abc_dropdownitem_icon_width = 2131361831;
    public static final int abc_dropdownitem_text_padding_left = 2131361832;
    public static final int abc_dropdownitem_text_padding_right = 2131361833;
    public static final int abc_edit_text_inset_bottom_material = 2131361834;
    public static final int abc_edit_text_inset_horizontal_material = 2131361835;
    public static final int abc_edit_text_inset_top_material = 2131361836;
    public static final int abc_floating_window_z = 2131361837;
    public static final int abc_list_item_padding_horizontal_material = 2131361838;
    public static final int abc_panel_menu_list_width = 2131361839;
    public static final int abc_search_view_preferred_width = 2131361840;
    public static final int abc_search_view_text_min_width = 2131361799;
    public static final int abc_switch_padding = 2131361807;
    public static final int abc_text_size_body_1_material = 2131361841;
    public static final int abc_text_size_body_2_material = 2131361842;
    public static final int abc_text_size_button_material = 2131361843;
    public static final int abc_text_size_caption_material = 2131361844;
    public static final int abc_text_size_display_1_material = 2131361845;
    public static final int abc_text_size_display_2_material = 2131361846;
    public static final int abc_text_size_display_3_material = 2131361847;
    public static final int abc_text_size_display_4_material = 2131361848;
    public static final int abc_text_size_headline_material = 2131361849;
    public static final int abc_text_size_large_material = 2131361850;
    public static final int abc_text_size_medium_material = 2131361851;
    public static final int abc_text_size_menu_material = 2131361852;
    public static final int abc_text_size_small_material = 2131361853;
    public static final int abc_text_size_subhead_material = 2131361854;
    public static final int abc_text_size_subtitle_material_toolbar = 2131361796;
    public static final int abc_text_size_title_material = 2131361855;
    public static final int abc_text_size_title_material_toolbar = 2131361797;
    /**
     * Numbering skips from 2131361855 on abc_text_size_title_material to 2131361858 here. Gaps
     * like this one mean the table cannot be indexed by counting fields, and each number has to be
     * taken as given.
     */
    public static final int activity_view_tickets_ticket_image_size = 2131361858;
    public static final int cardview_compat_inset_shadow = 2131361859;
    public static final int cardview_default_elevation = 2131361860;
    public static final int cardview_default_radius = 2131361861;
    public static final int dialog_fixed_height_major = 2131361800;
    public static final int dialog_fixed_height_minor = 2131361801;
    public static final int dialog_fixed_width_major = 2131361802;
    public static final int dialog_fixed_width_minor = 2131361803;
    public static final int disabled_alpha_material_dark = 2131361862;
    public static final int disabled_alpha_material_light = 2131361863;
    public static final int entity_parallax_progress_bar_size = 2131361864;
    /**
     * Starts a run of fifteen blank finals, assigned 2131361865 through 2131361879 in the static
     * block. The run sits between entity_parallax_progress_bar_size (2131361864) and
     * entity_tabs_shadow_drawable_size (2131361880). None of these fields can serve as a switch
     * case label or an annotation value, and a caller compiled against this class reads their
     * current values at run time rather than a copy.
     */
    public static final int entity_parallax_tab_extra_adjustments;
    public static final int entity_parallax_tab_extra_adjustments_2_line;
    public static final int entity_parallax_tab_extra_adjustments_2_line_tab_hidden;
    public static final int entity_parallax_tab_extra_adjustments_tab_hidden;
    public static final int entity_parallax_tab_height;
    public static final int entity_parallax_tab_title_extra_padding;
    public static final int entity_parallax_tab_title_extra_padding_no_tab_bar;
    public static final int entity_parallax_tab_top_margin;
    public static final int entity_parallax_title_extra_adjustments;
    public static final int entity_parallax_title_extra_adjustments_2_line;
    public static final int entity_parallax_title_extra_adjustments_2_line_tab_hidden;
    public static final int entity_parallax_title_extra_adjustments_tab_hidden;
    public static final int entity_parallax_title_spacer;
    public static final int entity_parallax_title_spacer_no_tab_bar;
    public static final int entity_tabs_shadow_container_size;
    /**
     * A literal-initialized constant directly after the blank run. If this value were moved into
     * the static block, callers would stop inlining 2131361880, and any code using the field as a
     * switch case would no longer compile.
     */
    public static final int entity_tabs_shadow_drawable_size = 2131361880;
    /**
     * Holds 2131361882. No field in this table uses 2131361881, and entity_tour_nav_height on the
     * next line takes 2131361883 from the static block.
     */
    public static final int entity_tabs_text_size = 2131361882;
    public static final int entity_tour_nav_height;
    public static final int fab_size = 2131361884;
    public static final int flexible_space_image_height = 2131361885;
    public static final int fragment_dradevex_map_poi_text_size = 2131361886;
    /**
     * Blank final given 2131361887 in the static block. The following header_padding_left jumps to
     * 2131361890, so no field here holds 2131361888 or 2131361889.
     */
    public static final int fragment_dradevex_map_poi_view_height;
    public static final int header_padding_left = 2131361890;
    public static final int header_size;
    public static final int image_header_size;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361893;
    public static final int media_player_actionbar_header_height = 2131361894;
    public static final int module_audio_padding;
    public static final int module_audio_player_title_text_size;
    public static final int module_audio_rounded_corner_radius = 2131361897;
    public static final int module_audio_text_overlay_size = 2131361898;
    /**
     * Lollipop and pre_lollipop pairs such as this one (2131361899 and 2131361900) are separate
     * ids one apart. Nothing here chooses between them, so the code that reads them has to pick
     * the field itself.
     */
    public static final int module_card_bottom_space_lollipop;
    public static final int module_card_bottom_space_pre_lollipop;
    public static final int module_card_corner_radius = 2131361901;
    public static final int module_card_elevation = 2131361902;
    public static final int module_card_inner_layout_padding = 2131361903;
    public static final int module_card_inner_layout_padding_tickets = 2131361904;
    public static final int module_card_last_item_space_lollipop;
    public static final int module_card_last_item_space_pre_lollipop;
    public static final int module_card_left_and_right_space_lollipop;
    public static final int module_card_left_and_right_space_pre_lollipop;
    public static final int module_card_max_elevation = 2131361909;
    /**
     * These story_gridview pairs are literal constants, while the module_card top, bottom,
     * last_item and left_and_right pairs around them are blank finals. The two forms give the same
     * values at run time, but only the literal ones can be inlined or used in constant
     * expressions.
     */
    public static final int module_card_story_gridview_bottom_space_lollipop = 2131361910;
    public static final int module_card_story_gridview_bottom_space_pre_lollipop = 2131361911;
    public static final int module_card_story_gridview_rounded_corner_radius = 2131361912;
    public static final int module_card_story_gridview_side_space_lollipop = 2131361913;
    public static final int module_card_story_gridview_side_space_pre_lollipop = 2131361914;
    public static final int module_card_top_space_lollipop;
    public static final int module_card_top_space_pre_lollipop;
    public static final int module_general_text_size = 2131361917;
    public static final int module_header_header_bottom_margin_half = 2131361918;
    public static final int module_header_header_container_top_margin_half = 2131361919;
    public static final int module_header_header_text_size = 2131361920;
    public static final int module_header_name_text_size = 2131361921;
    public static final int module_header_root_bottom_padding_half = 2131361922;
    /**
     * Three consecutive blank finals taking 2131361923, 2131361924 and 2131361925 from the static
     * block, followed by the constant module_image_rounded_corner_radius at 2131361926.
     */
    public static final int module_image_detail_fragment_margin;
    public static final int module_image_gallery_spacing;
    public static final int module_image_padding;
    public static final int module_image_rounded_corner_radius = 2131361926;
    public static final int module_link_entity_row_text_header_size = 2131361927;
    public static final int module_link_entity_row_text_sub_header_size = 2131361928;
    public static final int module_link_rounded_corner_radius = 2131361929;
    public static final int module_location_address_and_directions_text_size = 2131361930;
    public static final int module_location_rounded_corner_radius = 2131361931;
    public static final int module_non_card_story_gridview_bottom_space;
    public static final int module_non_card_story_gridview_side_space;
    public static final int module_progress_bar_size_small = 2131361934;
    public static final int module_rounded_corner_radius = 2131361935;
    public static final int module_show_more_root_top_padding_half = 2131361936;
    public static final int module_show_more_text_size = 2131361937;
    public static final int module_sign_in_button_text_size = 2131361938;
    public static final int module_sign_in_edit_text_size = 2131361939;
    public static final int module_sign_in_header_text_size = 2131361940;
    public static final int module_story_subtitle_text_size = 2131361941;
    public static final int module_story_title_text_size = 2131361942;
    public static final int module_text_expand_left_right_padding = 2131361943;
    public static final int module_tour_header_size = 2131361944;
    public static final int module_tour_rounded_corner_radius = 2131361945;
    public static final int module_tour_story_header_size = 2131361946;
    public static final int module_tour_story_rounded_corner_radius = 2131361947;
    public static final int module_tour_story_sub_header_size = 2131361948;
    public static final int module_tour_subtitle_text_size = 2131361949;
    /**
     * Blank final at 2131361950, in the middle of literal constants that run from 2131361934 to
     * 2131361949 and then from 2131361951 to 2131361955.
     */
    public static final int module_video_padding;
    public static final int module_video_rounded_corner_radius = 2131361951;
    public static final int module_video_text_overlay_size = 2131361952;
    public static final int notification_large_icon_height = 2131361953;
    public static final int notification_large_icon_width = 2131361954;
    public static final int notification_subtext_size = 2131361955;
    public static final int overflow_right_margin;
    public static final int small_tab_size = 2131361957;
    public static final int text_module_separator_height;
    /**
     * text_size_small holds 2131361959 and title_container_height holds 2131361961, so no field
     * holds 2131361960. title_text_size and toolbar_text_size take 2131361962 and 2131361963 from
     * the static block.
     */
    public static final int text_size_small = 2131361959;
    public static final int title_container_height = 2131361961;
    public static final int title_text_size;
    public static final int toolbar_text_size;

    static {
        entity_parallax_tab_extra_adjustments = 2131361865;
        entity_parallax_tab_extra_adjustments_2_line = 2131361866;
        entity_parallax_tab_extra_adjustments_2_line_tab_hidden = 2131361867;
        entity_parallax_tab_extra_adjustments_tab_hidden = 2131361868;
        entity_parallax_tab_height = 2131361869;
        entity_parallax_tab_title_extra_padding = 2131361870;
        entity_parallax_tab_title_extra_padding_no_tab_bar = 2131361871;
        entity_parallax_tab_top_margin = 2131361872;
        entity_parallax_title_extra_adjustments = 2131361873;
        entity_parallax_title_extra_adjustments_2_line = 2131361874;
        entity_parallax_title_extra_adjustments_2_line_tab_hidden = 2131361875;
        entity_parallax_title_extra_adjustments_tab_hidden = 2131361876;
        entity_parallax_title_spacer = 2131361877;
        entity_parallax_title_spacer_no_tab_bar = 2131361878;
        entity_tabs_shadow_container_size = 2131361879;
        entity_tour_nav_height = 2131361883;
        fragment_dradevex_map_poi_view_height = 2131361887;
        // header_size and image_header_size get the consecutive ids 2131361891 and 2131361892 here
        // rather than in their declarations. Reading either one initializes this class first if it
        // has not been initialized already.
        header_size = 2131361891;
        image_header_size = 2131361892;
        module_audio_padding = 2131361895;
        module_audio_player_title_text_size = 2131361896;
        module_card_bottom_space_lollipop = 2131361899;
        module_card_bottom_space_pre_lollipop = 2131361900;
        module_card_last_item_space_lollipop = 2131361905;
        module_card_last_item_space_pre_lollipop = 2131361906;
        module_card_left_and_right_space_lollipop = 2131361907;
        module_card_left_and_right_space_pre_lollipop = 2131361908;
        module_card_top_space_lollipop = 2131361915;
        module_card_top_space_pre_lollipop = 2131361916;
        module_image_detail_fragment_margin = 2131361923;
        module_image_gallery_spacing = 2131361924;
        module_image_padding = 2131361925;
        module_non_card_story_gridview_bottom_space = 2131361932;
        module_non_card_story_gridview_side_space = 2131361933;
        module_video_padding = 2131361950;
        overflow_right_margin = 2131361956;
        text_module_separator_height = 2131361958;
        title_text_size = 2131361962;
        // Last assignment: toolbar_text_size, at 2131361963, holds the highest value in this
        // table.
        toolbar_text_size = 2131361963;
    }
}
