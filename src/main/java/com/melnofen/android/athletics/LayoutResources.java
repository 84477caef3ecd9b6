/*
 * Holds named int constants in the same shape as IdResources, with values from 2130903041 to
 * 2130903231, a range apart from both IdResources and ArrayResources. Each field is a compile-time
 * constant, so readers get the number inlined when they compile and must be rebuilt to see a
 * change.
 */
package com.melnofen.android.athletics;

/**
 * Final with only static fields, so there is nothing to subclass or hold per instance, and lookup
 * is purely by field name.
 */
public final class LayoutResources {

    /**
     * The abs__ fields form an unbroken run from 2130903041 to 2130903060, one value per field in
     * the order written, with activity_header following at 2130903061.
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
    /**
     * After this entry the values skip, from activity_header at 2130903061 to
     * child_sport_list_item at 2130903104. The numbers therefore cannot serve as list positions or
     * be counted to find how many fields exist.
     */
    public static final int activity_header = 2130903061;
    public static final int child_sport_list_item = 2130903104;
    public static final int collapsable_text_view = 2130903105;
    public static final int confirm_logout_dialog = 2130903106;
    public static final int data_fragment_container = 2130903118;
    public static final int data_list_view = 2130903119;
    public static final int detail_view = 2130903123;
    public static final int dialog_opt_in = 2130903125;
    public static final int dialog_wrappable_header = 2130903126;
    public static final int embedded_web_view_layout = 2130903133;
    public static final int error = 2130903135;
    public static final int expandable_list_view = 2130903144;
    public static final int fake_layout = 2130903145;
    public static final int fake_native_tab = 2130903146;
    public static final int header_layout = 2130903156;
    public static final int header_layout_transparent = 2130903157;
    public static final int iconified_list_item = 2130903161;
    public static final int list_separator = 2130903166;
    public static final int list_view = 2130903168;
    public static final int loading_dialog_activity = 2130903172;
    public static final int login_form = 2130903174;
    public static final int news_detail = 2130903176;
    public static final int news_list_item = 2130903177;
    public static final int put_up_sign = 2130903193;
    public static final int put_up_sign_above_list = 2130903194;
    public static final int release_notes = 2130903196;
    public static final int schedule_list_item = 2130903197;
    public static final int scores_list_item = 2130903198;
    public static final int sherlock_spinner_dropdown_item = 2130903201;
    public static final int sherlock_spinner_item = 2130903202;
    public static final int sport_list_item = 2130903203;
    public static final int sport_tabbed_view = 2130903204;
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
    /**
     * widget_athletics_medium and widget_athletics_medium_scores, at 2130903230 and 2130903231,
     * are the highest values here. A name shared with IdResources, such as confirm_logout_dialog,
     * refers to a different number there (2131165361 against 2130903106).
     */
    public static final int widget_athletics_medium = 2130903230;
    public static final int widget_athletics_medium_scores = 2130903231;
}
