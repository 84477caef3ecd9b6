/*
 * Gathers view identifiers into public static final int fields, each copying the R.id entry of the
 * same name, so code can look up views and menu items through one class. Nothing here is computed
 * or mutable: the fields are set at class initialization and read wherever Android expects an id,
 * for example findViewById. Several names also appear in LayoutIds or Drawables, but there they
 * come from R.layout or R.drawable and denote different resources, so the owning class of a field
 * matters as much as its name.
 */
package com.melnofen.android.courses;

import com.melnofen.android.R;

public final class ViewIds {
	
	/*
	 * actionbar sherlock
	 */
	public static final int abs__action_bar = R.id.abs__action_bar;
	/**
	 * Every abs__ entry mirrors the R.id entry of the same name. If that id is removed from the
	 * resources, the reference here stops compiling.
	 */
	public static final int abs__action_bar_container = R.id.abs__action_bar_container;
	public static final int abs__action_bar_subtitle = R.id.abs__action_bar_subtitle;
	public static final int abs__action_bar_title = R.id.abs__action_bar_title;
	public static final int abs__action_context_bar = R.id.abs__action_context_bar;
	public static final int abs__action_menu_divider = R.id.abs__action_menu_divider;
	public static final int abs__action_menu_presenter = R.id.abs__action_menu_presenter;
	public static final int abs__action_mode_bar = R.id.abs__action_mode_bar;
	public static final int abs__action_mode_bar_stub = R.id.abs__action_mode_bar_stub;
	public static final int abs__action_mode_close_button = R.id.abs__action_mode_close_button;
	public static final int abs__activity_chooser_view_content = R.id.abs__activity_chooser_view_content;
	public static final int abs__checkbox = R.id.abs__checkbox;
	public static final int abs__content = R.id.abs__content;
	public static final int abs__home = R.id.abs__home;
	public static final int abs__icon = R.id.abs__icon;
	public static final int abs__image = R.id.abs__image;
	public static final int abs__imageButton = R.id.abs__imageButton;
	public static final int abs__list_item = R.id.abs__list_item;
	public static final int abs__progress_circular = R.id.abs__progress_circular;
	public static final int abs__progress_horizontal = R.id.abs__progress_horizontal;
	public static final int abs__radio = R.id.abs__radio;
	public static final int abs__shortcut = R.id.abs__shortcut;
	public static final int abs__split_action_bar = R.id.abs__split_action_bar;
	public static final int abs__textButton = R.id.abs__textButton;
	public static final int abs__title = R.id.abs__title;
	public static final int abs__titleDivider = R.id.abs__titleDivider;
	public static final int abs__up = R.id.abs__up;
	/**
	 * These two ids come after the alphabetical run at the end of the block; their position has no
	 * effect on their values.
	 */
	public static final int abs__default_activity_button = R.id.abs__default_activity_button;
	public static final int abs__expand_activities_button = R.id.abs__expand_activities_button;
	// end SherlockResources Id Layout related widgets.
	
	public static final int LinearLayout01 = R.id.LinearLayout01;
	public static final int accept = R.id.accept;
	/**
	 * activity_header is also a layout name in LayoutIds; this field holds the view id from R.id,
	 * not the layout.
	 */
	public static final int activity_header = R.id.activity_header;
	public static final int audio_button_pause = R.id.audio_button_pause;
	public static final int audio_button_play = R.id.audio_button_play;
	public static final int audio_progress_bar = R.id.audio_progress_bar;
	public static final int buttonContainer = R.id.buttonContainer;
	public static final int cancel_button = R.id.cancel_button;
	public static final int cancel_login_button = R.id.cancel_login_button;
	public static final int cancel_logout_button = R.id.cancel_logout_button;
	/**
	 * Same name as the layout in LayoutIds; this is the id of a view inside it, read from R.id.
	 */
	public static final int confirm_logout_dialog = R.id.confirm_logout_dialog;
	public static final int confirm_message = R.id.confirm_message;
	public static final int content_fragment = R.id.content_fragment;
	public static final int continue_button = R.id.continue_button;
	public static final int course_detail_radio_button = R.id.course_detail_radio_button;
	public static final int course_id = R.id.course_id;
	public static final int course_name = R.id.course_name;
	/**
	 * The seven weekday ids are not placed beside days_of_week_container. They are spread through
	 * the alphabetical list (friday, monday, saturday, sunday, thursday, tuesday and wednesday),
	 * each with its own R.id value.
	 */
	public static final int days_of_week_container = R.id.days_of_week_container;
	public static final int detail_view = R.id.detail_view;
	public static final int detail_view_w_schedule = R.id.detail_view_w_schedule;
	public static final int dialog_header = R.id.dialog_header;
	public static final int dialog_title_icon = R.id.dialog_title_icon;
	public static final int dialog_title_text = R.id.dialog_title_text;
	public static final int dismiss_button = R.id.dismiss_button;
	public static final int embedded_web_view_body = R.id.embedded_web_view_body;
	public static final int embedded_web_view_date = R.id.embedded_web_view_date;
	public static final int embedded_web_view_title = R.id.embedded_web_view_title;
	public static final int embedded_web_view_user = R.id.embedded_web_view_user;
	public static final int empty_list_header = R.id.empty_list_header;
	public static final int error_text = R.id.error_text;
	public static final int exp_list_item_icon = R.id.exp_list_item_icon;
	public static final int exp_list_item_indicator = R.id.exp_list_item_indicator;
	public static final int exp_list_item_title = R.id.exp_list_item_title;
	/**
	 * These ids mix camelCase and underscore names. Each must match its R.id name exactly, so
	 * spelling cannot be made uniform here without renaming the resource too.
	 */
	public static final int fakeNativeTabImageView = R.id.fakeNativeTabImageView;
	public static final int fakeNativeTabLayout = R.id.fakeNativeTabLayout;
	public static final int fakeNativeTabTextView = R.id.fakeNativeTabTextView;
	public static final int fake_native_tab_selector = R.id.fake_native_tab_selector;
	public static final int friday = R.id.friday;
	public static final int layout_root = R.id.layout_root;
	public static final int link = R.id.link;
	public static final int list_header_subtitle = R.id.list_header_subtitle;
	public static final int list_header_title = R.id.list_header_title;
	/**
	 * findViewById returns null for any of these list_item_ ids that the inflated row layout does
	 * not contain, so each id only helps where the layout declares it.
	 */
	public static final int list_item_arrow = R.id.list_item_arrow;
	public static final int list_item_body = R.id.list_item_body;
	public static final int list_item_date = R.id.list_item_date;
	public static final int list_item_icon = R.id.list_item_icon;
	public static final int list_item_icon_two = R.id.list_item_icon_two;
	public static final int list_item_loading_image_view = R.id.list_item_loading_image_view;
	public static final int list_item_rounded_corners_overlay = R.id.list_item_rounded_corners_overlay;
	public static final int list_item_subtitle = R.id.list_item_subtitle;
	public static final int list_item_title = R.id.list_item_title;
	public static final int list_item_webview = R.id.list_item_webview;
	public static final int list_view_layout = R.id.list_view_layout;
	public static final int loading_dialog_root_layout = R.id.loading_dialog_root_layout;
	public static final int loading_spinner = R.id.loading_spinner;
	public static final int login_dialog = R.id.login_dialog;
	public static final int major_item_layout = R.id.major_item_layout;
	public static final int media_name = R.id.media_name;
	/**
	 * Same names as Drawables.menu_refresh and Drawables.menu_search, which are image ids. These
	 * are R.id values and are distinct from those even though the names match.
	 */
	public static final int menu_refresh = R.id.menu_refresh;
	public static final int menu_search = R.id.menu_search;
	public static final int menu_view_in_browser = R.id.menu_view_in_browser;
	public static final int message = R.id.message;
	public static final int monday = R.id.monday;
	public static final int ok_button = R.id.ok_button;
	public static final int operation_text = R.id.operation_text;
	public static final int password_input = R.id.password_input;
	public static final int play_pause = R.id.play_pause;
	public static final int progress_bar = R.id.progress_bar;
	public static final int release_notes_header = R.id.release_notes_header;
	public static final int release_notes_text = R.id.release_notes_text;
	public static final int release_notes_title = R.id.release_notes_title;
	public static final int remember_credentials = R.id.remember_credentials;
	public static final int results_text = R.id.results_text;
	public static final int saturday = R.id.saturday;
	public static final int schedule_time = R.id.schedule_time;
	public static final int submit_login_button = R.id.submit_login_button;
	public static final int submit_logout_button = R.id.submit_logout_button;
	public static final int sunday = R.id.sunday;
	public static final int surface = R.id.surface;
	public static final int term_horizontal_view = R.id.term_horizontal_view;
	public static final int term_layout = R.id.term_layout;
	public static final int term_radiogroup = R.id.term_radiogroup;
	public static final int third_button = R.id.third_button;
	public static final int thursday = R.id.thursday;
	public static final int tuesday = R.id.tuesday;
	/**
	 * username_input and password_input are separate R.id values; this class does not pair them in
	 * any way.
	 */
	public static final int username_input = R.id.username_input;
	public static final int video_name = R.id.video_name;
	public static final int video_progress_bar = R.id.video_progress_bar;
	public static final int webview = R.id.webview;
	public static final int wednesday = R.id.wednesday;
	public static final int widget_search_button = R.id.widget_search_button;
	public static final int widget_search_edittext = R.id.widget_search_edittext;
	
	/**
	 * homeAsUp stands apart from the view ids above and from the attribute-value group below, but
	 * it is read from R.id in the same way.
	 */
	public static final int homeAsUp = R.id.homeAsUp;

	// enum attribute value ids
	public static final int none = R.id.none;
	/**
	 * Like every other field, these copy R.id entries by name. The class keeps no mapping from
	 * them to any attribute or to the values those attributes hold.
	 */
	public static final int tabMode = R.id.tabMode;
	public static final int listMode = R.id.listMode;
	public static final int useLogo = R.id.useLogo;
	public static final int showHome = R.id.showHome;
	public static final int showTitle = R.id.showTitle;
	public static final int showCustom = R.id.showCustom;
	public static final int disableHome = R.id.disableHome;
	/**
	 * A resource id from R.id that happens to be named wrap_content. It is not the layout-size
	 * constant of that name in ViewGroup.LayoutParams, so it is not a width or height value.
	 */
	public static final int wrap_content = R.id.wrap_content;
	public static final int normal = R.id.normal;
	public static final int satellite = R.id.satellite;
	/**
	 * Last field of the class; each field copies the R.id entry with the identical name.
	 */
	public static final int terrain = R.id.terrain;
	
}
