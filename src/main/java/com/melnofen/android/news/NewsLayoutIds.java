/*
 * Gathers the News application's layout ids as public static final int fields, so other code can
 * name a layout by field instead of by raw number. Most fields get their value where they are
 * declared and so are compile-time constants; six are blank finals that the static block at the
 * end assigns when the class is first initialized. Every value here shares the 0x7f03 prefix. The
 * class declares no methods and keeps no state beyond these fields.
 */
package com.melnofen.android.news;

// NOTE: If content of this class has been extracted manually from R.java, please
//       keep the synchronized with changes in R.java, by updating the list below.

/**
 * Utility class listing layout ids of the News application.
*/
public final class NewsLayoutIds {

    /**
     * Fields initialized where they are declared are constant variables, so the compiler copies
     * their values into each class that uses them. A changed number here reaches those classes
     * only after they are recompiled too.
     */
    public static final int error                  = 0x7f03005f;
	public static final int collapsable_text_view = 0x7f030041;
    public static final int data_fragment_container = 0x7f03004e;
    public static final int data_list_view          = 0x7f03004f;

    public static final int dialog_opt_in = 0x7f030055;
    public static final int dialog_wrappable_header = 0x7f030056;

    public static final int embedded_web_view_layout = 0x7f03005d;
    public static final int expandable_list_view = 0x7f030068;

    public static final int fake_layout = 0x7f030069;
    public static final int fake_native_tab = 0x7f03006a;

    //SHERLOCK ACTION BAR
    public static final int abs__action_bar_home             = 0x7f030001;
    public static final int abs__action_bar_tab              = 0x7f030002;
    public static final int abs__action_bar_tab_bar_view     = 0x7f030003;
    public static final int abs__action_bar_title_item       = 0x7f030004;
    public static final int abs__action_menu_item_layout     = 0x7f030005;
    public static final int abs__action_menu_layout          = 0x7f030006;
    public static final int abs__action_mode_bar             = 0x7f030007;
    public static final int abs__action_mode_close_item      = 0x7f030008;
    public static final int abs__activity_chooser_view       = 0x7f030009;
    public static final int abs__activity_chooser_view_list_item    = 0x7f03000a;
    public static final int abs__dialog_title_holo           = 0x7f03000b;

    public static final int abs__list_menu_item_checkbox     = 0x7f03000c;
    public static final int abs__list_menu_item_icon         = 0x7f03000d;
    public static final int abs__list_menu_item_layout       = 0x7f03000e;
    public static final int abs__list_menu_item_radio        = 0x7f03000f;

    public static final int abs__popup_menu_item_layout      = 0x7f030010;
    public static final int abs__screen_action_bar           = 0x7f030011;
    public static final int abs__screen_action_bar_overlay   = 0x7f030012;
    public static final int abs__screen_simple               = 0x7f030013;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030014;
	//END SHERLOCK ACTIONBAR

    public static final int iconified_list_item = 0x7f030079;

    public static final int list_separator         = 0x7f03007e;
    public static final int list_view              = 0x7f030080;
    public static final int loading_dialog_activity = 0x7f030084;
    public static final int loading_springboard    = 0x7f030085;
    public static final int login_form = 0x7f030086;

    public static final int put_up_sign = 0x7f030099;
    public static final int put_up_sign_above_list = 0x7f03009a;

    public static final int sherlock_spinner_dropdown_item = 0x7f0300a1;
    public static final int sherlock_spinner_item         = 0x7f0300a2;

    public static final int springboard = 0x7f0300a5;
    public static final int springboard_cell = 0x7f0300a6;
    public static final int springboard_gridview = 0x7f0300a7;

    public static final int standard_fragment_container = 0x7f0300a9;
    public static final int standard_list_item = 0x7f0300aa;
    public static final int standard_list_item_with_subtitle = 0x7f0300ab;
    public static final int standard_list_view = 0x7f0300ac;
    /**
     * There is no initializer here, so this is a blank final that the static block must assign
     * exactly once, or the class fails to compile. Because it is not a constant expression, it
     * cannot be a switch case label, while a field such as error can.
     */
    public static final int standard_navigation_list_item;
    public static final int stream_audio_player = 0x7f0300ae;

    public static final int tcattribute_list_item = 0x7f0300b1;
    public static final int tcattribute_two_list_item = 0x7f0300b2;

    public static final int video_player = 0x7f0300ba;

    public static final int web_view = 0x7f0300bd;

    //widget layouts
    public static final int widget_news_keyboard_layout = 0x7f0300c2;
    public static final int widget_search_row = 0x7f0300c4;
    public static final int widget_search_row_activity = 0x7f0300c5;
    public static final int widget_search_row_popup_activity = 0x7f0300c6;


    /**
     * This is another blank final set in the static block. Code using it reads the field from this
     * class at run time instead of a copied value, so only this class needs recompiling when its
     * number changes.
     */
    public static final int widget_news_medium;

	/**
	 * Fields are grouped by name, not sorted by value. about_screen holds 0x7f030000, the lowest
	 * number here, yet it comes after fields with far higher numbers such as 0x7f0300c6.
	 */
	public static final int about_screen = 0x7f030000;

    public static final int activity_header = 0x7f030015;
    public static final int article_list_item;
    public static final int badge = 0x7f03002d;
    public static final int campus_picker_list_item = 0x7f03003d;
    public static final int category_container_view;
    public static final int category_list_item;
    public static final int confirm_logout_dialog = 0x7f030042;
    public static final int header_layout;
    public static final int header_layout_transparent = 0x7f030075;
    public static final int release_notes = 0x7f03009c;

    static {
        // Runs once, when the class is initialized, and gives all six blank finals their values.
        // None of the assignments reads another field, so their order here does not matter.
        article_list_item = 0x7f03001d;
        category_container_view = 0x7f03003e;
        category_list_item = 0x7f03003f;
        header_layout = 0x7f030074;
        standard_navigation_list_item = 0x7f0300ad;
        widget_news_medium = 0x7f0300c3;
    }
}
