/*
 * Maps layout names to fixed int values in the 0x7f03 high half, inlined into callers as
 * compile-time constants. The abs__ names and activity_header run without gaps from 0x7f030001 to
 * 0x7f030015. The remaining names start at 0x41 and leave gaps, with no two fields sharing a
 * value.
 */
package com.melnofen.android.directory;

public final class LayoutResources {
	/**
	 * Each of these 20 abs__ fields is one more than the line above, so a name added inside the
	 * run needs a value that is not already taken later in the run.
	 */
	public static final int abs__action_bar_home = 0x7f030001;
	public static final int abs__action_bar_tab = 0x7f030002;
	public static final int abs__action_bar_tab_bar_view = 0x7f030003;
	public static final int abs__action_bar_title_item = 0x7f030004;
	public static final int abs__action_menu_item_layout = 0x7f030005;
	public static final int abs__action_menu_layout = 0x7f030006;
	public static final int abs__action_mode_bar = 0x7f030007;
	public static final int abs__action_mode_close_item = 0x7f030008;
	public static final int abs__activity_chooser_view = 0x7f030009;
	public static final int abs__activity_chooser_view_list_item = 0x7f03000a;
	public static final int abs__dialog_title_holo = 0x7f03000b;
	public static final int abs__list_menu_item_checkbox = 0x7f03000c;
	public static final int abs__list_menu_item_icon = 0x7f03000d;
	public static final int abs__list_menu_item_layout = 0x7f03000e;
	public static final int abs__list_menu_item_radio = 0x7f03000f;
	public static final int abs__popup_menu_item_layout = 0x7f030010;
	public static final int abs__screen_action_bar = 0x7f030011;
	public static final int abs__screen_action_bar_overlay = 0x7f030012;
	public static final int abs__screen_simple = 0x7f030013;
	public static final int abs__screen_simple_overlay_action_mode = 0x7f030014;
	/**
	 * activity_header here is 0x7f030015, a different number from the IdResources field of the
	 * same name, 0x7f07004a. confirm_logout_dialog and fake_native_tab likewise have one value
	 * here and another in IdResources or DrawableResources.
	 */
	public static final int activity_header = 0x7f030015;
	/**
	 * After activity_header the values jump from 0x15 to 0x41 and climb with gaps, such as 0x42 to
	 * 0x4e between the logout dialog and the fragment container.
	 */
	public static final int collapsable_text_view = 0x7f030041;
	public static final int confirm_logout_dialog = 0x7f030042;
	public static final int data_fragment_container = 0x7f03004e;
	public static final int data_list_view = 0x7f03004f;
	public static final int detail_header = 0x7f030050;
	public static final int detail_header_office = 0x7f030051;
	public static final int detail_list_item = 0x7f030052;
	public static final int dialog_opt_in = 0x7f030055;
	public static final int dialog_wrappable_header = 0x7f030056;
	public static final int embedded_web_view_layout = 0x7f03005d;
	public static final int error = 0x7f03005f;
	public static final int expandable_list_view = 0x7f030068;
	public static final int fake_layout = 0x7f030069;
	public static final int fake_native_tab = 0x7f03006a;
	public static final int header_layout = 0x7f030074;
	public static final int header_layout_transparent = 0x7f030075;
	public static final int iconified_list_item = 0x7f030079;
	public static final int list_separator = 0x7f03007e;
	public static final int list_view = 0x7f030080;
	public static final int loading_dialog_activity = 0x7f030084;
	public static final int login_form = 0x7f030086;
	public static final int office_list_item = 0x7f03008e;
	public static final int person_list_item = 0x7f030090;
	/**
	 * person_view at 0x92 is declared before person_office_view at 0x91, one of the few places
	 * where this class breaks value order.
	 */
	public static final int person_view = 0x7f030092;
	public static final int person_office_view = 0x7f030091;
	public static final int put_up_sign = 0x7f030099;
	public static final int put_up_sign_above_list = 0x7f03009a;
	public static final int release_notes = 0x7f03009c;
	/**
	 * The two spinner item layouts are 0xa1 and 0xa2. The standard_ block then runs from 0xa9 to
	 * 0xad, with stream_audio_player directly after at 0xae.
	 */
	public static final int sherlock_spinner_dropdown_item = 0x7f0300a1;
	public static final int sherlock_spinner_item = 0x7f0300a2;
	public static final int standard_fragment_container = 0x7f0300a9;
	public static final int standard_list_item = 0x7f0300aa;
	public static final int standard_list_item_with_subtitle = 0x7f0300ab;
	public static final int standard_list_view = 0x7f0300ac;
	public static final int standard_navigation_list_item = 0x7f0300ad;
	public static final int stream_audio_player = 0x7f0300ae;
	public static final int tcattribute_list_item = 0x7f0300b1;
	public static final int tcattribute_two_list_item = 0x7f0300b2;
	public static final int video_player = 0x7f0300ba;
	/**
	 * web_view closes the class with its highest value, 0x7f0300bd.
	 */
	public static final int web_view = 0x7f0300bd;
}
