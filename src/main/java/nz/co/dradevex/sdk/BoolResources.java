/*
 * Declares named int identifiers for boolean settings, read as static fields such as
 * BoolResources.use_app_compat_padding. The thirteen fields take every value from 2131492864 to
 * 2131492876 once. Inline fields are compile-time constants copied into callers, while
 * static-block fields are read at run time.
 */
package nz.co.dradevex.sdk;

public final class BoolResources {
    public static final int abc_action_bar_embed_tabs = 2131492866;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131492864;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131492867;
    public static final int abc_config_actionMenuItemAllCaps = 2131492868;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131492865;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131492869;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131492870;
    public static final int disable_toolbar_back_icon_color_change;
    public static final int force_normal_selector_on_story_module;
    public static final int hide_tab_shadow_drawable_when_only_one_tab;
    public static final int preserve_point_of_interest_images;
    public static final int use_app_compat_padding = 2131492875;
    public static final int use_cover_image_for_story_module;

    static {
        // Assigned here rather than at declaration, so these are not constant expressions and
        // cannot be switch case labels. Their values continue the run after
        // abc_config_showMenuShortcutsWhenKeyboardPresent (2131492870), with
        // use_app_compat_padding (2131492875) set inline between them.
        disable_toolbar_back_icon_color_change = 2131492871;
        force_normal_selector_on_story_module = 2131492872;
        hide_tab_shadow_drawable_when_only_one_tab = 2131492873;
        preserve_point_of_interest_images = 2131492874;
        use_cover_image_for_story_module = 2131492876;
    }

    public BoolResources() {
        super();
    }
}
