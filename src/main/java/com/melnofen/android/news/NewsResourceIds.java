/*
 * Gathers the News application's view ids as public static final int fields, so code that looks up
 * views can name them by field instead of by raw number. Most fields are compile-time constants
 * set where they are declared; twelve are blank finals that the static block at the end assigns
 * when the class is first initialized. Every value shares the 0x7f07 prefix, which keeps these
 * numbers apart from the layout ids, whose values start with 0x7f03. Several names, such as
 * springboard, badge, activity_header and loading_springboard, also appear among the layout ids
 * with different values, so the class named in a reference decides which number it gets.
 */
package com.melnofen.android.news;

// NOTE: If content of this class has been extracted manually from R.java, please
//       keep the synchronized with changes in R.java, by updating the list below.

/**
 * Utility class listing view ids of the News application.
*/
public final class NewsResourceIds {

	/**
	 * This is a blank final, assigned in the static block. Because it is not a constant
	 * expression, it cannot be a switch case label, and callers read it from this class at run
	 * time rather than getting a copy compiled into them.
	 */
	public static final int badge;
	public static final int list_header_title    = 0x7f07004b;
	public static final int list_header_subtitle = 0x7f07004c;
	public static final int list_item_icon       = 0x7f070058;
	public static final int list_item_title      = 0x7f070059;
	public static final int list_item_subtitle   = 0x7f070062;
	/**
	 * Declaration order does not follow the numbers. list_item_date (0x7f070061) comes after
	 * list_item_subtitle (0x7f070062) but holds the lower value.
	 */
	public static final int list_item_date       = 0x7f070061;
	public static final int list_item_body       = 0x7f070063;
	public static final int list_item_loading_image_view      = 0x7f070065;
	public static final int list_item_rounded_corners_overlay = 0x7f070066;
	/**
	 * Like badge, this is a blank final; the static block sets it to 0x7f070067.
	 */
	public static final int article_category_container;
	public static final int password_input  = 0x7f070153;

	public static final int sbcell_img  = 0x7f07019a;
	public static final int sbcell_txt  = 0x7f07019b;
	public static final int powered_by_blackboard_button = 0x7f070199;
	/**
	 * This has the same name as the springboard layout id, but this one holds 0x7f07019c while
	 * that one holds 0x7f0300a5. Using the other class's field gives a different number.
	 */
	public static final int springboard = 0x7f07019c;

	/**
	 * A blank final, assigned 0x7f07019d in the static block.
	 */
	public static final int content_fragment;
	public static final int fakeNativeTabLayout = 0x7f07011f;
	public static final int fakeNativeTabImageView = 0x7f070120;
	public static final int fakeNativeTabTextView = 0x7f070121;

	public static final int menu_search = 0x7f070202;

	public static final int dismiss_button = 0x7f07018c;

	public static final int embedded_web_view_title = 0x7f070107;
	public static final int embedded_web_view_date  = 0x7f070108;
	public static final int embedded_web_view_user  = 0x7f070109;
	public static final int embedded_web_view_body  = 0x7f07010a;

	public static final int list_view_layout = 0x7f070148;

	public static final int audio_progress_bar = 0x7f07019e;
	public static final int audio_button_play  = 0x7f0701a1;
	public static final int audio_button_pause = 0x7f0701a2;

	public static final int video_name         = 0x7f0701bb;
	public static final int video_progress_bar = 0x7f0701bc;
	public static final int webview            = 0x7f0701bd;
	public static final int surface            = 0x7f0701b9;
	public static final int play_pause         = 0x7f0701ba;

	/**
	 * These six hold the consecutive values 0x7f070000 through 0x7f070005, the lowest in the
	 * class.
	 */
	public static final int none        = 0x7f070000;
	public static final int triangle    = 0x7f070001;
	public static final int underline   = 0x7f070002;
	public static final int normal      = 0x7f070003;
	public static final int satellite   = 0x7f070004;
	public static final int terrain     = 0x7f070005;

	public static final int abs__action_menu_divider = 0x7f070011;

	/**
	 * The seven fields from here down to widget_news_page_number_total are blank finals with no
	 * value at this point. Each gets its number in the static block, and leaving any of them out
	 * there stops the class from compiling.
	 */
	public static final int news_widget_headlines_text;
	public static final int news_widget_headlines_date;
	public static final int news_widget_body_text;
	public static final int widget_news_previous;
	public static final int widget_news_next;
	public static final int widget_news_page_number;
	public static final int widget_news_page_number_total;

	public static final int abs__home = 0x7f07000f;

	/**
	 * These three values count down in the order declared: 0x7f0700d4, 0x7f0700d3 and 0x7f0700d2.
	 */
	public static final int LinearLayout01 = 0x7f0700d4;
	public static final int results_text   = 0x7f0700d3;
	public static final int progress_bar   = 0x7f0700d2;

	public static final int about_link_section = 0x7f070021;
	public static final int about_link_header = 0x7f070022;
	public static final int about_link = 0x7f070023;
	public static final int about_email_section = 0x7f070024;
	public static final int about_email_header = 0x7f070025;
	public static final int about_email = 0x7f070026;
	public static final int about_createdby_section = 0x7f070027;
	public static final int about_version_section = 0x7f07002c;
	public static final int about_univ_logo = 0x7f070020;
	public static final int about_screen_scrollview = 0x7f07001e;
	public static final int about_screen_layout = 0x7f07001f;
	public static final int about_screen_container = 0x7f07001d;

	public static final int about_button = 0x7f070198;

	public static final int continue_button  = 0x7f0700f0;
	public static final int cancel_button  = 0x7f070110;
	public static final int third_button  = 0x7f070111;

	public static final int build_time    = 0x7f070030;
	public static final int build_version = 0x7f07002f;
	public static final int bb_logo       = 0x7f070032;

	public static final int remember_credentials = 0x7f070154;

	public static final int widget_search_button = 0x7f0701d7;
	public static final int widget_search_edittext = 0x7f0701d6;
	public static final int widget_news_page_numbers_layout = 0x7f0701d4;
	/**
	 * This blank final's value, 0x7f0701e3, lies between widget_news_page_number (0x7f0701e2) and
	 * widget_news_page_number_total (0x7f0701e4).
	 */
	public static final int widget_news_page_number_separator;
	public static final int widget_news_header_text = 0x7f0701d9;
	public static final int widget_news_upper = 0x7f0701d8;
	public static final int widget_news_lower = 0x7f0701da;
	public static final int widget_news_body_layout = 0x7f0701db;
	public static final int widget_news_content = 0x7f0701dd;
	/**
	 * A blank final, assigned 0x7f0701e5 in the static block, one above the separator's value.
	 */
	public static final int widget_news_refresh_button;

	public static final int message = 0x7f0700ea;

    public static final int empty_list_header = 0x7f070147;
    public static final int springboard_frames = 0x7f07014f;
    /**
     * This shares its name with the loading_springboard layout id (0x7f030085) but holds
     * 0x7f070150.
     */
    public static final int loading_springboard = 0x7f070150;
    public static final int loading_dialog_root_layout = 0x7f07014d;
    public static final int loading_spinner = 0x7f07014e;
    public static final int login_dialog = 0x7f070151;

	public static final int error_text = 0x7f07010f;

    public static final int cancel_login_button = 0x7f070155;
    public static final int submit_login_button = 0x7f070156;

	public static final int exp_list_item_title = 0x7f0700af;
	public static final int exp_list_item_icon = 0x7f0700ae;
	public static final int exp_list_item_indicator = 0x7f0700b0;
	/**
	 * This has the same name as the confirm_logout_dialog layout id, whose value is 0x7f030042;
	 * this view id is 0x7f0700b1.
	 */
	public static final int confirm_logout_dialog = 0x7f0700b1;
	public static final int confirm_message = 0x7f0700b3;
	public static final int dialog_header = 0x7f0700b2;
	public static final int submit_logout_button = 0x7f0700b6;
	public static final int cancel_logout_button = 0x7f0700b5;
	public static final int buttonContainer  = 0x7f0700b4;
	public static final int category_list_item_cell = 0x7f0700ac;
	public static final int layout_root = 0x7f0700e9;
	public static final int dialog_title_icon = 0x7f0700f1;
	public static final int dialog_title_text = 0x7f0700f2;

	public static final int link = 0x7f0700ee;
	public static final int accept = 0x7f0700ef;

	// ActionBarSherlock
	public static final int abs__action_bar = 0x7f070045;
	/**
	 * The ActionBarSherlock ids are not in numeric order either: abs__action_bar (0x7f070045) is
	 * declared before abs__action_bar_title (0x7f070033).
	 */
	public static final int abs__action_bar_title = 0x7f070033;
	public static final int abs__action_bar_subtitle = 0x7f070034;
	public static final int abs__action_mode_bar_stub = 0x7f070048;
	public static final int abs__action_mode_bar = 0x7f070049;
	public static final int abs__action_bar_container = 0x7f070044;
	public static final int abs__action_context_bar = 0x7f070046;
	public static final int abs__action_menu_presenter = 0x7f070012;
	public static final int abs__action_mode_close_button = 0x7f070037;
	public static final int abs__activity_chooser_view_content = 0x7f070038;
	public static final int abs__checkbox = 0x7f070041;
	public static final int abs__content = 0x7f070040;
	public static final int abs__default_activity_button = 0x7f07003b;
	public static final int abs__expand_activities_button = 0x7f070039;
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

	public static final int indicator = 0x7f070129;

	public static final int pager = 0x7f070128;

	public static final int article_item_layout = 0x7f070064;

	/**
	 * This shares its name with the activity_header layout id (0x7f030015) but holds 0x7f07004a.
	 */
	public static final int activity_header = 0x7f07004a;
	public static final int bb_logo_section = 0x7f070031;
	public static final int bb_mobile = 0x7f070029;
	public static final int campus_name_text_view = 0x7f0700ab;
	public static final int created_by = 0x7f070028;
	public static final int current_campus_indicator = 0x7f0700aa;
	public static final int disableHome = 0x7f07000e;
	public static final int fake_native_tab_selector = 0x7f0701fb;
	public static final int homeAsUp = 0x7f07000b;
	public static final int listMode = 0x7f070007;
	public static final int list_item_arrow = 0x7f070164;
	public static final int list_item_icon_two = 0x7f070092;
	public static final int list_item_webview = 0x7f0700b7;
	public static final int made_with_love = 0x7f07002d;
	public static final int made_with_love2 = 0x7f07002e;
	public static final int major_item_layout = 0x7f070163;
	public static final int media_name = 0x7f07019f;
	public static final int menu_refresh = 0x7f070203;
	public static final int menu_view_in_browser = 0x7f070204;
	public static final int mobile_email_addr = 0x7f07002b;
	public static final int mobile_link = 0x7f07002a;
	public static final int ok_button = 0x7f0700ed;
	public static final int operation_text = 0x7f0701a0;
	public static final int release_notes_header = 0x7f07018a;
	public static final int release_notes_text = 0x7f07018b;
	public static final int release_notes_title = 0x7f070189;
	public static final int showCustom = 0x7f07000d;
	public static final int showHome = 0x7f07000a;
	public static final int showTitle = 0x7f07000c;
	public static final int tabMode = 0x7f070008;
	public static final int useLogo = 0x7f070009;
	public static final int username_input = 0x7f070152;
	/**
	 * wrap_content (0x7f070006) continues the run that none through terrain begin, and listMode
	 * (0x7f070007) and tabMode (0x7f070008) follow it.
	 */
	public static final int wrap_content = 0x7f070006;

	/**
	 * The widget_popup_icon fields rise with their suffix, from 0x7f0701ec for 1 to 0x7f0701f9 for
	 * 5.
	 */
	public static final int widget_popup_icon1 = 0x7f0701ec;
	public static final int widget_popup_icon2 = 0x7f0701f1;
	public static final int widget_popup_icon3 = 0x7f0701f4;
	public static final int widget_popup_icon4 = 0x7f0701f7;
	public static final int widget_popup_icon5 = 0x7f0701f9;
	public static final int widget_row_arrow_imageview = 0x7f0701e8;
	public static final int widget_row_center = 0x7f0701e9;
	public static final int widget_row_icon_imageview = 0x7f0701e7;
	public static final int widget_row_left = 0x7f0701e6;
	public static final int widget_row_right = 0x7f0701eb;
	public static final int widget_search_module_text = 0x7f0701ea;
	public static final int widget_search_popup_module_icon1 = 0x7f0701ed;
	public static final int widget_search_popup_module_icon2 = 0x7f0701ef;
	public static final int widget_search_popup_module_icon3 = 0x7f0701f2;
	public static final int widget_search_popup_module_icon4 = 0x7f0701f5;
	/**
	 * The module suffixes do not track the values. widget_search_popup_module_icon5 is 0x7f0701ee,
	 * which falls between module_icon1 (0x7f0701ed) and module_icon2 (0x7f0701ef) and below
	 * module_label1 (0x7f0701f0).
	 */
	public static final int widget_search_popup_module_icon5 = 0x7f0701ee;
	public static final int widget_search_popup_module_label1 = 0x7f0701f0;
	public static final int widget_search_popup_module_label2 = 0x7f0701f3;
	public static final int widget_search_popup_module_label3 = 0x7f0701f6;
	public static final int widget_search_popup_module_label4 = 0x7f0701f8;
	public static final int widget_search_popup_module_label5 = 0x7f0701fa;

	static {
		// Runs once, at class initialization, and assigns all twelve blank finals declared above,
		// each exactly once. None of these assignments reads another field, so their order does
		// not matter. Adding a new blank final above means adding its assignment here.
		article_category_container = 0x7f070067;
		badge = 0x7f070093;
		content_fragment = 0x7f07019d;
		news_widget_body_text = 0x7f0701e0;
		news_widget_headlines_date = 0x7f0701df;
		news_widget_headlines_text = 0x7f0701de;
		widget_news_next = 0x7f0701e1;
		widget_news_page_number = 0x7f0701e2;
		widget_news_page_number_separator = 0x7f0701e3;
		widget_news_page_number_total = 0x7f0701e4;
		widget_news_previous = 0x7f0701dc;
		widget_news_refresh_button = 0x7f0701e5;
	}
}
