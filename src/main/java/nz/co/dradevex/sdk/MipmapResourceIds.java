/*
 * Names icon entries by fixed int handles and holds nothing else. Twenty-six fields are
 * compile-time constants, and eight are blank finals that the static block fills once when the
 * class initializes. Callers read both kinds the same way. Only the blank finals cost a run-time
 * field read, and they are the only ones whose values can change without recompiling the classes
 * that read them.
 */
package nz.co.dradevex.sdk;

/**
 * Mipmap (icon) handles from 2130903040 to 2130903087, all distinct. The first value sits 65536
 * above DrawableResourceIds's first (2130903040 - 2130837504 = 65536). Gaps such as 2130903044 to
 * 2130903046 belong to no field here.
 */
public final class MipmapResourceIds {
    /**
     * This blank final holds 2130903040, the lowest handle here, and reading it triggers the
     * static block.
     */
    public static final int activity_sign_in_header_image;
    public static final int close = 2130903041;
    public static final int custom_loader_logo = 2130903042;
    public static final int custom_loader_spinner = 2130903043;
    public static final int ic_activity_profile_logout = 2130903047;
    public static final int ic_arrow_back_black_24dp;
    public static final int ic_arrow_back_white_24dp;
    public static final int ic_entity_header_like = 2130903050;
    public static final int ic_entity_like_checked;
    public static final int ic_entity_like_unchecked;
    public static final int ic_home_icon = 2130903053;
    /**
     * The static block sets this to 2130903059, which leaves 2130903054 to 2130903058 unused after
     * ic_home_icon's 2130903053.
     */
    public static final int ic_module_audio_player_notification_icon;
    public static final int ic_module_audio_player_notification_view_close = 2130903060;
    public static final int ic_module_audio_player_notification_view_next = 2130903061;
    public static final int ic_module_audio_player_notification_view_next_greyed = 2130903062;
    /**
     * Pause and play take 2130903063 and 2130903064, between next_greyed and prev, so name order
     * matches value order across this group.
     */
    public static final int ic_module_audio_player_notification_view_pause;
    public static final int ic_module_audio_player_notification_view_play;
    public static final int ic_module_audio_player_notification_view_prev = 2130903065;
    public static final int ic_module_audio_player_notification_view_prev_greyed = 2130903066;
    public static final int ic_module_image_full_screen_chevron_left = 2130903067;
    public static final int ic_module_image_full_screen_chevron_right = 2130903068;
    public static final int ic_module_link = 2130903069;
    public static final int ic_module_link_chevron_right = 2130903070;
    public static final int ic_module_location_arrow = 2130903071;
    public static final int ic_module_location_marker = 2130903072;
    public static final int ic_module_sign_in_clear_text = 2130903073;
    public static final int ic_module_video_play_overlay = 2130903074;
    public static final int ic_more_vert_white_24 = 2130903075;
    /**
     * The values jump to 2130903079 here, so 2130903076 to 2130903078 hold no field.
     */
    public static final int ic_tour_stop_chevron_left = 2130903079;
    public static final int ic_tour_stop_chevron_left_red = 2130903080;
    public static final int ic_tour_stop_chevron_right = 2130903081;
    public static final int ic_tour_stop_chevron_right_red = 2130903082;
    /**
     * 2130903083 to 2130903085 are unused, and menu's 2130903087 on the next line is the highest
     * handle in this class.
     */
    public static final int mapping_gesture_background = 2130903086;
    public static final int menu = 2130903087;

    static {
        // Only these eight fields are set at class initialization. The rest are compile-time
        // constants that callers copy in, and reading them does not run this block.
        activity_sign_in_header_image = 2130903040;
        // These values interleave with the constants' values: 2130903048 and 2130903049 fall
        // between the logout icon's 2130903047 and the like icon's 2130903050.
        ic_arrow_back_black_24dp = 2130903048;
        ic_arrow_back_white_24dp = 2130903049;
        ic_entity_like_checked = 2130903051;
        ic_entity_like_unchecked = 2130903052;
        ic_module_audio_player_notification_icon = 2130903059;
        ic_module_audio_player_notification_view_pause = 2130903063;
        ic_module_audio_player_notification_view_play = 2130903064;
    }
}
