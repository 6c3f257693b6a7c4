/*
 * Declares named int identifiers for animations, read by other code as static fields such as
 * AnimResources.fade_out, so no instance is ever needed. The thirty fields take every value from
 * 2131034112 to 2131034141 exactly once, in name order. Some are set where they are declared and
 * the rest in the static block. Only the first kind are compile-time constants, and callers copy
 * those values into their own compiled code; the second kind are read from this class at run time.
 */
package nz.co.dradevex.sdk;

public final class AnimResources {
    public static final int abc_fade_in = 2131034112;
    public static final int abc_fade_out = 2131034113;
    public static final int abc_grow_fade_in_from_bottom = 2131034114;
    public static final int abc_popup_enter = 2131034115;
    public static final int abc_popup_exit = 2131034116;
    public static final int abc_shrink_fade_out_from_bottom = 2131034117;
    public static final int abc_slide_in_bottom = 2131034118;
    public static final int abc_slide_in_top = 2131034119;
    public static final int abc_slide_out_bottom = 2131034120;
    public static final int abc_slide_out_top = 2131034121;
    public static final int entity_header_container_slide_in_left;
    public static final int fade_out = 2131034123;
    public static final int fragment_content_enter;
    public static final int fragment_content_exit = 2131034125;
    public static final int grid_layout_adapter_entry = 2131034126;
    public static final int grow_in = 2131034127;
    public static final int grow_in_fab_button;
    public static final int grow_out_fab_button = 2131034129;
    public static final int in = 2131034130;
    public static final int module_image_full_screen_views_fade_in;
    public static final int module_image_full_screen_views_fade_out;
    public static final int nothing;
    public static final int out = 2131034134;
    public static final int rotate_360;
    public static final int slide_in_up = 2131034136;
    public static final int slide_out_down = 2131034137;
    public static final int splash_modal_grow_in;
    public static final int splash_modal_grow_out;
    public static final int tour_slide_in_from_left;
    public static final int tour_slide_in_from_right;

    static {
        // These blank finals are assigned here, not at declaration, so they are not constant
        // expressions: they cannot be switch case labels and callers always read the current
        // value. Their values fill the gaps between the inline ones, for example 2131034122 sits
        // between abc_slide_out_top (2131034121) and fade_out (2131034123).
        entity_header_container_slide_in_left = 2131034122;
        fragment_content_enter = 2131034124;
        grow_in_fab_button = 2131034128;
        module_image_full_screen_views_fade_in = 2131034131;
        module_image_full_screen_views_fade_out = 2131034132;
        nothing = 2131034133;
        rotate_360 = 2131034135;
        splash_modal_grow_in = 2131034138;
        splash_modal_grow_out = 2131034139;
        tour_slide_in_from_left = 2131034140;
        tour_slide_in_from_right = 2131034141;
    }

    /**
     * All members are static, so an instance carries no state.
     */
    public AnimResources() {
        super();
    }
}
