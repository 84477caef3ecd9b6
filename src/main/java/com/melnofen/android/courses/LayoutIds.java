/*
 * Gathers layout resource identifiers, each read from the R.layout field of the same name, into
 * public static final int fields so layouts can be referred to through one class. There are no
 * methods and no mutable state: each value is fixed once the class is initialized and is passed
 * where Android expects a layout resource id, such as when inflating a view.
 */
package com.melnofen.android.courses;

import com.melnofen.android.R;

public final class LayoutIds {
	
	/*
	 * actionbar sherlock
	 */
	public static final int abs__action_bar_home = R.layout.abs__action_bar_home;
	/**
	 * Every abs__ field copies the R.layout entry with the identical name, so removing such a
	 * layout surfaces here as a compile error.
	 */
	public static final int abs__action_bar_tab = R.layout.abs__action_bar_tab;
	public static final int abs__action_bar_tab_bar_view = R.layout.abs__action_bar_tab_bar_view;
	public static final int abs__action_bar_title_item = R.layout.abs__action_bar_title_item;
	public static final int abs__action_menu_item_layout = R.layout.abs__action_menu_item_layout;
	public static final int abs__action_menu_layout = R.layout.abs__action_menu_layout;
	public static final int abs__action_mode_bar = R.layout.abs__action_mode_bar;
	public static final int abs__action_mode_close_item = R.layout.abs__action_mode_close_item;
	public static final int abs__activity_chooser_view = R.layout.abs__activity_chooser_view;
	public static final int abs__activity_chooser_view_list_item = R.layout.abs__activity_chooser_view_list_item;
	public static final int abs__dialog_title_holo = R.layout.abs__dialog_title_holo;
	public static final int abs__list_menu_item_checkbox = R.layout.abs__list_menu_item_checkbox;
	public static final int abs__list_menu_item_icon = R.layout.abs__list_menu_item_icon;
	public static final int abs__list_menu_item_layout = R.layout.abs__list_menu_item_layout;
	public static final int abs__list_menu_item_radio = R.layout.abs__list_menu_item_radio;
	public static final int abs__popup_menu_item_layout = R.layout.abs__popup_menu_item_layout;
	public static final int abs__screen_action_bar = R.layout.abs__screen_action_bar;
	public static final int abs__screen_action_bar_overlay = R.layout.abs__screen_action_bar_overlay;
	public static final int abs__screen_simple = R.layout.abs__screen_simple;
	public static final int abs__screen_simple_overlay_action_mode = R.layout.abs__screen_simple_overlay_action_mode;
	// End Sherlock Resource related layouts.
	
	public static final int activity_header = R.layout.activity_header;
	public static final int collapsable_text_view = R.layout.collapsable_text_view;
	/**
	 * confirm_logout_dialog, activity_header and course_detail_radio_button also appear in
	 * ViewIds, where they come from R.id. The layout id and the view id are different resources
	 * even though the names match.
	 */
	public static final int confirm_logout_dialog = R.layout.confirm_logout_dialog;
	public static final int course_detail_list_item = R.layout.course_detail_list_item;
	public static final int course_detail_radio_button = R.layout.course_detail_radio_button;
	public static final int course_detail_time_list_item = R.layout.course_detail_time_list_item;
	public static final int course_detail_view = R.layout.course_detail_view;
	public static final int course_schedule_view = R.layout.course_schedule_view;
	public static final int data_fragment_container = R.layout.data_fragment_container;
	public static final int data_list_view = R.layout.data_list_view;
	public static final int dialog_opt_in = R.layout.dialog_opt_in;
	public static final int dialog_wrappable_header = R.layout.dialog_wrappable_header;
	public static final int embedded_web_view_layout = R.layout.embedded_web_view_layout;
	public static final int error = R.layout.error;
	public static final int expandable_list_view = R.layout.expandable_list_view;
	public static final int fake_layout = R.layout.fake_layout;
	/**
	 * Same name as Drawables.fake_native_tab, but this is the layout id from R.layout, not the
	 * drawable.
	 */
	public static final int fake_native_tab = R.layout.fake_native_tab;
	public static final int header_layout = R.layout.header_layout;
	public static final int header_layout_transparent = R.layout.header_layout_transparent; 
	public static final int iconified_list_item = R.layout.iconified_list_item;
	public static final int list_separator = R.layout.list_separator;
	public static final int list_separator_course_detail = R.layout.list_separator_course_detail;
	public static final int list_view = R.layout.list_view;
	public static final int loading_dialog_activity = R.layout.loading_dialog_activity;	
	public static final int login_form = R.layout.login_form;
	/**
	 * A separate field from course_detail_list_item above, with its own R.layout entry; the n_
	 * prefix is part of the resource name.
	 */
	public static final int n_course_detail_list_item = R.layout.n_course_detail_list_item;
	public static final int put_up_sign = R.layout.put_up_sign;
	public static final int put_up_sign_above_list = R.layout.put_up_sign_above_list;
	public static final int release_notes = R.layout.release_notes;
	/**
	 * The two sherlock_spinner_ layouts sit after the end of the abs__ block and lack the abs__
	 * prefix, but they are read from R.layout in the same way as every other field.
	 */
	public static final int sherlock_spinner_dropdown_item = R.layout.sherlock_spinner_dropdown_item;
	public static final int sherlock_spinner_item = R.layout.sherlock_spinner_item;
	public static final int standard_category_navigation_layout = R.layout.standard_category_navigation_layout;
	public static final int standard_fragment_container = R.layout.standard_fragment_container;
	public static final int standard_list_item = R.layout.standard_list_item;
	public static final int standard_list_item_with_subtitle = R.layout.standard_list_item_with_subtitle;
	public static final int standard_list_view = R.layout.standard_list_view;
	public static final int standard_navigation_list_item = R.layout.standard_navigation_list_item;
	public static final int stream_audio_player = R.layout.stream_audio_player;
	public static final int tcattribute_list_item = R.layout.tcattribute_list_item;
	public static final int tcattribute_two_list_item = R.layout.tcattribute_two_list_item;
	public static final int video_player = R.layout.video_player;
	public static final int web_view = R.layout.web_view;
	/**
	 * Last field. Fields need no particular order, and each is read from R.layout under its own
	 * name.
	 */
	public static final int widget_courses_keyboard_layout = R.layout.widget_courses_keyboard_layout;
	
}
