package nz.co.rallavo;

/**
 * IDs of type 0x10. For example, 2131755008 is 0x7f100000, entry 0. Fields are listed by name, not
 * by value, so their order here says nothing about their numbers. Like all R constants they are
 * regenerated on each resource build and copied into callers by the compiler, so never hard-code
 * or persist the numbers.
 */
public final class R$id
{
    public static final int action_bar = 2131755078;
    /**
     * This is the lowest value in this class (entry 0x00), even though it is listed after
     * action_bar, whose entry is 0x46.
     */
    public static final int action_bar_activity_content = 2131755008;
    public static final int action_bar_container = 2131755077;
    public static final int action_bar_root = 2131755073;
    public static final int action_bar_spinner = 2131755009;
    public static final int action_bar_subtitle = 2131755050;
    public static final int action_bar_title = 2131755049;
    public static final int action_context_bar = 2131755079;
    public static final int action_menu_divider = 2131755010;
    public static final int action_menu_presenter = 2131755011;
    public static final int action_mode_bar = 2131755075;
    public static final int action_mode_bar_stub = 2131755074;
    public static final int action_mode_close_button = 2131755051;
    public static final int activity_chooser_view_content = 2131755052;
    public static final int adjust_height = 2131755031;
    public static final int adjust_width = 2131755032;
    public static final int alertTitle = 2131755062;
    public static final int always = 2131755036;
    public static final int beginning = 2131755028;
    public static final int buttonPanel = 2131755068;
    public static final int card_view = 2131755127;
    public static final int card_view_recent_search = 2131755195;
    public static final int card_view_search = 2131755197;
    public static final int checkbox = 2131755070;
    public static final int circular_marker = 2131755149;
    public static final int collapseActionView = 2131755037;
    public static final int contentPanel = 2131755063;
    public static final int custom = 2131755067;
    public static final int customPanel = 2131755066;
    public static final int decor_content_parent = 2131755076;
    public static final int default_activity_button = 2131755055;
    public static final int dialog = 2131755041;
    public static final int disableHome = 2131755021;
    public static final int dropdown = 2131755042;
    public static final int edit_query = 2131755080;
    public static final int edit_text = 2131755128;
    public static final int end = 2131755029;
    public static final int expand_activities_button = 2131755053;
    public static final int expanded_menu = 2131755069;
    /**
     * This shares its name with R$drawable.fab_my_location, but 2131755219 (0x7f1000d3) is an ID
     * of type 0x10 while 2130837597 is a drawable. findViewById needs this one.
     */
    public static final int fab_my_location = 2131755219;
    public static final int floor_card_view = 2131755217;
    public static final int floor_spinner = 2131755218;
    public static final int home = 2131755012;
    public static final int homeAsUp = 2131755022;
    public static final int hybrid = 2131755033;
    public static final int icon = 2131755057;
    public static final int ifRoom = 2131755038;
    public static final int image = 2131755054;
    public static final int listMode = 2131755018;
    public static final int list_item = 2131755056;
    public static final int list_view_recent_search = 2131755112;
    public static final int list_view_search = 2131755198;
    public static final int map_host = 2131755126;
    public static final int middle = 2131755030;
    public static final int more_history = 2131755196;
    public static final int multiply = 2131755044;
    public static final int never = 2131755039;
    public static final int none = 2131755023;
    public static final int normal = 2131755019;
    public static final int notification_msg = 2131755422;
    public static final int parentPanel = 2131755059;
    public static final int poi_name = 2131755238;
    public static final int poi_thumbnail = 2131755237;
    public static final int progress_circular = 2131755014;
    public static final int progress_horizontal = 2131755015;
    public static final int radio = 2131755072;
    public static final int root = 2131755125;
    public static final int satellite = 2131755034;
    public static final int screen = 2131755045;
    /**
     * scrollView (2131755064) and scroll_view (2131755194) are distinct IDs and cannot be swapped.
     * A lookup matches only the one the layout actually declares.
     */
    public static final int scrollView = 2131755064;
    public static final int scroll_view = 2131755194;
    public static final int search_badge = 2131755082;
    public static final int search_bar = 2131755081;
    public static final int search_button = 2131755083;
    public static final int search_close_btn = 2131755088;
    public static final int search_edit_frame = 2131755084;
    public static final int search_go_btn = 2131755090;
    public static final int search_mag_icon = 2131755085;
    public static final int search_plate = 2131755086;
    public static final int search_src_text = 2131755087;
    public static final int search_voice_btn = 2131755091;
    public static final int select_dialog_listview = 2131755092;
    public static final int shortcut = 2131755071;
    public static final int showCustom = 2131755024;
    public static final int showHome = 2131755025;
    public static final int showTitle = 2131755026;
    public static final int split_action_bar = 2131755016;
    public static final int src_atop = 2131755046;
    public static final int src_in = 2131755047;
    public static final int src_over = 2131755048;
    public static final int submit_area = 2131755089;
    public static final int tabMode = 2131755020;
    public static final int terrain = 2131755035;
    public static final int textSpacerNoButtons = 2131755065;
    public static final int title = 2131755058;
    public static final int title_template = 2131755061;
    public static final int toolbar = 2131755099;
    public static final int topPanel = 2131755060;
    public static final int up = 2131755017;
    public static final int useLogo = 2131755027;
    public static final int withText = 2131755040;
    public static final int wrap_content = 2131755043;
}
