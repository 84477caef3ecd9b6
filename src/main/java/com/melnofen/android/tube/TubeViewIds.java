/*
 * Lists view component identifiers as public static final int constants, used to name individual
 * widgets, containers, menu items and display-option values. Like the layout and string classes,
 * the fields are compile-time constants that are inlined into readers, so callers must be
 * recompiled to see a changed value. All values share the upper half 0x7f07, which keeps them
 * apart numerically from the 0x7f03 layout and 0x7f0d string IDs, even where a name repeats across
 * classes.
 */
package com.melnofen.android.tube;

/**
 * An access point for the view component IDs that are defined in this library.
 */
public final class TubeViewIds {
	/**
	 * LinearLayout01 sorts first because uppercase letters precede lowercase ones. Its value,
	 * 0x7f0700d4, has nothing to do with that position.
	 */
	public static final int LinearLayout01 = 0x7f0700d4;
	/**
	 * abs__action_bar is 0x7f070045, but abs__action_bar_container, listed after it, is
	 * 0x7f070044. Here too, order follows names, not values.
	 */
	public static final int abs__action_bar = 0x7f070045;
	public static final int abs__action_bar_container = 0x7f070044;
	public static final int abs__action_bar_subtitle = 0x7f070034;
	public static final int abs__action_bar_title = 0x7f070033;
	public static final int abs__action_context_bar = 0x7f070046;
	public static final int abs__action_menu_divider = 0x7f070011;
	public static final int abs__action_menu_presenter = 0x7f070012;
	public static final int abs__action_mode_bar = 0x7f070049;
	public static final int abs__action_mode_bar_stub = 0x7f070048;
	public static final int abs__action_mode_close_button = 0x7f070037;
	public static final int abs__activity_chooser_view_content = 0x7f070038;
	public static final int abs__checkbox = 0x7f070041;
	public static final int abs__content = 0x7f070040;
	public static final int abs__default_activity_button = 0x7f07003b;
	public static final int abs__expand_activities_button = 0x7f070039;
	public static final int abs__home = 0x7f07000f;
	public static final int abs__icon = 0x7f07003d;
	public static final int abs__image = 0x7f07003a;
	public static final int abs__imageButton = 0x7f070035;
	public static final int abs__list_item = 0x7f07003c;
	public static final int abs__progress_circular = 0x7f070013;
	public static final int abs__progress_horizontal = 0x7f070014;
	public static final int abs__radio = 0x7f070043;
	public static final int abs__shortcut = 0x7f070042;
	public static final int abs__split_action_bar = 0x7f070047;
	public static final int abs__textButton = 0x7f070036;
	public static final int abs__title = 0x7f07003e;
	public static final int abs__titleDivider = 0x7f07003f;
	public static final int abs__up = 0x7f070010;
	public static final int accept = 0x7f0700ef;
	/**
	 * activity_header (0x7f07004a) and confirm_logout_dialog (0x7f0700b1) are view IDs.
	 * TubeLayoutIds has fields with the same names but different values (0x7f030015 and
	 * 0x7f030042), so the class qualifier decides which one is meant.
	 */
	public static final int activity_header = 0x7f07004a;
	public static final int audio_button_pause = 0x7f0701a2;
	public static final int audio_button_play = 0x7f0701a1;
	public static final int audio_progress_bar = 0x7f07019e;
	public static final int buttonContainer = 0x7f0700b4;
	public static final int cancel_button = 0x7f070110;
	public static final int cancel_login_button = 0x7f070155;
	public static final int cancel_logout_button = 0x7f0700b5;
	public static final int confirm_logout_dialog = 0x7f0700b1;
	public static final int confirm_message = 0x7f0700b3;
	public static final int content_fragment = 0x7f07019d;
	public static final int continue_button = 0x7f0700f0;
	public static final int dialog_header = 0x7f0700b2;
	public static final int dialog_title_icon = 0x7f0700f1;
	public static final int dialog_title_text = 0x7f0700f2;
	public static final int disableHome = 0x7f07000e;
	public static final int dismiss_button = 0x7f07018c;
	public static final int embedded_web_view_body = 0x7f07010a;
	public static final int embedded_web_view_date = 0x7f070108;
	public static final int embedded_web_view_title = 0x7f070107;
	public static final int embedded_web_view_user = 0x7f070109;
	public static final int empty_list_header = 0x7f070147;
	public static final int error_text = 0x7f07010f;
	public static final int exp_list_item_icon = 0x7f0700ae;
	public static final int exp_list_item_indicator = 0x7f0700b0;
	public static final int exp_list_item_title = 0x7f0700af;
	public static final int fakeNativeTabImageView = 0x7f070120;
	public static final int fakeNativeTabLayout = 0x7f07011f;
	public static final int fakeNativeTabTextView = 0x7f070121;
	public static final int fake_native_tab_selector = 0x7f0701fb;
	public static final int homeAsUp = 0x7f07000b;
	public static final int layout_root = 0x7f0700e9;
	public static final int link = 0x7f0700ee;
	public static final int listMode = 0x7f070007;
	public static final int list_header_subtitle = 0x7f07004c;
	public static final int list_header_title = 0x7f07004b;
	public static final int list_item_arrow = 0x7f070164;
	public static final int list_item_body = 0x7f070063;
	public static final int list_item_date = 0x7f070061;
	public static final int list_item_icon = 0x7f070058;
	public static final int list_item_icon_two = 0x7f070092;
	public static final int list_item_loading_image_view = 0x7f070065;
	public static final int list_item_rounded_corners_overlay = 0x7f070066;
	public static final int list_item_subtitle = 0x7f070062;
	public static final int list_item_title = 0x7f070059;
	public static final int list_item_webview = 0x7f0700b7;
	public static final int list_view_layout = 0x7f070148;
	public static final int loading_dialog_root_layout = 0x7f07014d;
	public static final int loading_spinner = 0x7f07014e;
	public static final int login_dialog = 0x7f070151;
	public static final int major_item_layout = 0x7f070163;
	public static final int media_name = 0x7f07019f;
	/**
	 * menu_search, menu_refresh and menu_view_in_browser hold the three highest values in the
	 * class, 0x7f070202 to 0x7f070204. menu_search is the lowest of them even though it sorts
	 * between the other two.
	 */
	public static final int menu_refresh = 0x7f070203;
	public static final int menu_search = 0x7f070202;
	public static final int menu_view_in_browser = 0x7f070204;
	public static final int message = 0x7f0700ea;
	/**
	 * none, at 0x7f070000, is the lowest value here. Next come normal, satellite, terrain,
	 * wrap_content, listMode, tabMode, useLogo, showHome, homeAsUp, showTitle, showCustom,
	 * disableHome, abs__home and abs__up at 0x0003 through 0x0010; no field in this class uses
	 * 0x0001 or 0x0002.
	 */
	public static final int none = 0x7f070000;
	public static final int normal = 0x7f070003;
	/**
	 * num_ratings here is the view ID 0x7f0701b1; the string of the same name in TubeStringIds is
	 * 0x7f0d027a.
	 */
	public static final int num_ratings = 0x7f0701b1;
	public static final int ok_button = 0x7f0700ed;
	public static final int operation_text = 0x7f0701a0;
	public static final int password_input = 0x7f070153;
	public static final int play_button = 0x7f0701ae;
	public static final int play_pause = 0x7f0701ba;
	public static final int preview_image = 0x7f0701ad;
	public static final int progress_bar = 0x7f0700d2;
	public static final int release_notes_header = 0x7f07018a;
	public static final int release_notes_text = 0x7f07018b;
	public static final int release_notes_title = 0x7f070189;
	public static final int remember_credentials = 0x7f070154;
	public static final int results_text = 0x7f0700d3;
	public static final int satellite = 0x7f070004;
	public static final int showCustom = 0x7f07000d;
	public static final int showHome = 0x7f07000a;
	public static final int showTitle = 0x7f07000c;
	public static final int stars = 0x7f0701b0;
	public static final int submit_login_button = 0x7f070156;
	public static final int submit_logout_button = 0x7f0700b6;
	public static final int surface = 0x7f0701b9;
	public static final int tabMode = 0x7f070008;
	public static final int terrain = 0x7f070005;
	public static final int third_button = 0x7f070111;
	public static final int useLogo = 0x7f070009;
	public static final int username_input = 0x7f070152;
	/**
	 * The name is spelled video_descritpion in the code, and callers must match that spelling to
	 * get 0x7f0701b2.
	 */
	public static final int video_descritpion = 0x7f0701b2;
	public static final int video_grid = 0x7f0701b8;
	public static final int video_name = 0x7f0701bb;
	public static final int video_num_favorites = 0x7f0701b5;
	public static final int video_num_views = 0x7f0701b6;
	public static final int video_progress_bar = 0x7f0701bc;
	public static final int video_provider = 0x7f0701b7;
	public static final int video_title = 0x7f0701af;
	public static final int video_uploaded_age = 0x7f0701b4;
	public static final int video_uploaded_by = 0x7f0701b3;
	/**
	 * webview (0x7f0701bd) is a view ID. TubeLayoutIds.web_view (0x7f0300bd) differs in both name
	 * and value.
	 */
	public static final int webview = 0x7f0701bd;
	/**
	 * wrap_content is last by name but one of the lowest values, 0x7f070006, part of the run that
	 * begins with none.
	 */
	public static final int wrap_content = 0x7f070006;
}
