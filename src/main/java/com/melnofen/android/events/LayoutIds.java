/*
 * Maps layout names to int identifiers, held as public static final fields. Most fields are
 * initialized inline with constant expressions, so the compiler copies their values into every
 * class that reads them. Changing one of those values means the readers must be recompiled. Eleven
 * fields are blank finals that the static block fills in. Readers fetch those eleven at run time,
 * after this class has been initialized.
 */
package com.melnofen.android.events;

public final class LayoutIds {

    /**
     * The twenty abs__ entries from here through abs__screen_simple_overlay_action_mode take the
     * consecutive values 2130903041 to 2130903060 in declaration order. The next value,
     * 2130903061, already belongs to activity_header.
     */
    public static final int abs__action_bar_home = 2130903041;

    public static final int abs__action_bar_tab = 2130903042;

    public static final int abs__action_bar_tab_bar_view = 2130903043;

    public static final int abs__action_bar_title_item = 2130903044;

    public static final int abs__action_menu_item_layout = 2130903045;

    public static final int abs__action_menu_layout = 2130903046;

    public static final int abs__action_mode_bar = 2130903047;

    public static final int abs__action_mode_close_item = 2130903048;

    public static final int abs__activity_chooser_view = 2130903049;

    public static final int abs__activity_chooser_view_list_item = 2130903050;

    public static final int abs__dialog_title_holo = 2130903051;

    public static final int abs__list_menu_item_checkbox = 2130903052;

    public static final int abs__list_menu_item_icon = 2130903053;

    public static final int abs__list_menu_item_layout = 2130903054;

    public static final int abs__list_menu_item_radio = 2130903055;

    public static final int abs__popup_menu_item_layout = 2130903056;

    public static final int abs__screen_action_bar = 2130903057;

    public static final int abs__screen_action_bar_overlay = 2130903058;

    public static final int abs__screen_simple = 2130903059;

    public static final int abs__screen_simple_overlay_action_mode = 2130903060;

    public static final int activity_header = 2130903061;

    /**
     * This is a blank final, so the static block must assign it exactly once or the class does not
     * compile. That assignment gives 2130903098, one below calendar_cell_grid at 2130903099.
     */
    public static final int calendar;

    public static final int calendar_cell_grid = 2130903099;

    public static final int collapsable_text_view = 2130903105;

    public static final int confirm_logout_dialog = 2130903106;

    public static final int data_fragment_container = 2130903118;

    public static final int data_list_view = 2130903119;

    public static final int dialog_opt_in = 2130903125;

    public static final int dialog_wrappable_header = 2130903126;

    public static final int embedded_web_view_layout = 2130903133;

    public static final int error = 2130903135;

    /**
     * event_view and the seven events_ fields after it get the consecutive values 2130903136 to
     * 2130903143 in the static block. They are not constant expressions, so unlike the inline
     * entries they cannot be used as switch case labels.
     */
    public static final int event_view;

    public static final int events_calendar_list_item;

    public static final int events_day_view;

    public static final int events_day_view_linear_layout;

    public static final int events_detail_header;

    public static final int events_detail_list_item;

    public static final int events_list_item;

    public static final int events_sorted_list_item;

    /**
     * Inline constants resume here at 2130903144, the value right after events_sorted_list_item at
     * 2130903143.
     */
    public static final int expandable_list_view = 2130903144;

    public static final int fake_layout = 2130903145;

    public static final int fake_native_tab = 2130903146;

    /**
     * header_layout gets 2130903156 in the static block, and its neighbour
     * header_layout_transparent is the inline 2130903157. Likewise horizontal_line_view
     * (2130903159) is a blank final, while hours_layout (2130903160) is inline.
     */
    public static final int header_layout;

    public static final int header_layout_transparent = 2130903157;

    public static final int horizontal_line_view;

    public static final int hours_layout = 2130903160;

    public static final int iconified_list_item = 2130903161;

    public static final int list_separator = 2130903166;

    public static final int list_view = 2130903168;

    public static final int loading_dialog_activity = 2130903172;

    public static final int login_form = 2130903174;

    public static final int put_up_sign = 2130903193;

    public static final int put_up_sign_above_list = 2130903194;

    public static final int release_notes = 2130903196;

    public static final int sherlock_spinner_dropdown_item = 2130903201;

    public static final int sherlock_spinner_item = 2130903202;

    public static final int standard_fragment_container = 2130903209;

    public static final int standard_list_item = 2130903210;

    public static final int standard_list_item_with_subtitle = 2130903211;

    public static final int standard_list_view = 2130903212;

    public static final int standard_navigation_list_item = 2130903213;

    public static final int stream_audio_player = 2130903214;

    public static final int tcattribute_list_item = 2130903217;

    public static final int tcattribute_two_list_item = 2130903218;

    public static final int video_player = 2130903226;

    public static final int web_view = 2130903229;

    static {
        calendar = 2130903098;
        event_view = 2130903136;
        events_calendar_list_item = 2130903137;
        events_day_view = 2130903138;
        events_day_view_linear_layout = 2130903139;
        events_detail_header = 2130903140;
        events_detail_list_item = 2130903141;
        events_list_item = 2130903142;
        events_sorted_list_item = 2130903143;
        header_layout = 2130903156;
        horizontal_line_view = 2130903159;
    }
}
