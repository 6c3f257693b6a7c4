package nz.co.dradevex.sdk;

/**
 * Handles for integer values, 2131558400 to 2131558411, all distinct. The five
 * fields set in the static block are read at run time rather than copied into callers, unlike the
 * rest.
 */
public final class IntegerResourceIds {
    public static final int abc_config_activityDefaultDur = 2131558401;
    public static final int abc_config_activityShortDur = 2131558402;
    public static final int abc_max_action_buttons = 2131558400;
    public static final int cancel_button_image_alpha = 2131558403;
    public static final int entity_header_container_slide_in_left_duration;
    public static final int fab_button_grow_in_delay = 2131558405;
    public static final int fab_button_grow_in_duration;
    public static final int fab_elevation;
    public static final int google_play_services_version = 2131558408;
    public static final int shared_element_transition_duration;
    public static final int status_bar_notification_info_maxnum = 2131558410;
    public static final int toolbar_elevation;

    static {
        entity_header_container_slide_in_left_duration = 2131558404;
        fab_button_grow_in_duration = 2131558406;
        fab_elevation = 2131558407;
        shared_element_transition_duration = 2131558409;
        toolbar_elevation = 2131558411;
    }
}
