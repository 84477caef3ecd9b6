/*
 * Holds view ids as int constants, so callers can look up views, menu items and other id-type
 * resources by name instead of by a literal. All fields are static final with constant
 * initializers, so the compiler copies each value into every class that reads it, and a changed
 * number reaches a caller only when that caller is recompiled. Each value has to match the id that
 * the packaged resources give the same name, or a lookup finds a different item or nothing.
 * Several names here also appear in the layout id class with other values, so the class prefix
 * matters.
 */
package com.melnofen.android.central;

/**
 * View resource ids.
 */
public final class IdRes {
	/**
	 * Values do not follow declaration order, so no code may assume that a later field holds a
	 * larger value. This first field, 2131165396, is larger than most of the about-screen ids
	 * below it.
	 */
	public static final int LinearLayout01  = 2131165396;

	/**
	 * This field and the next three form one consecutive run, 2131165592 to 2131165595, which
	 * springboard continues at 2131165596 although it is declared much further down.
	 */
	public static final int about_button = 2131165592;
	public static final int about_screen_container = 2131165213;
	public static final int about_link_section = 2131165217;
	public static final int about_link = 2131165219;
	public static final int about_email_section = 2131165220;
	public static final int about_email = 2131165222;
	public static final int campus_name_text_view = 2131165355;
	public static final int current_campus_indicator = 2131165354;
	public static final int indicator = 2131165481;
	public static final int loading_springboard = 2131165520;
	public static final int pager = 2131165480;
	public static final int powered_by_blackboard_button = 2131165593;
	public static final int sbcell_img = 2131165594;
	public static final int sbcell_txt = 2131165595;
	public static final int springboard_frames = 2131165519;
	/**
	 * The popup icon ids 1 to 5 are unevenly spaced (2131165676, 681, 684, 687, 689), so the id
	 * for an index has to come from its own field and cannot be computed from icon1.
	 */
	public static final int widget_popup_icon1 = 2131165676;
	public static final int widget_popup_icon2 = 2131165681;
	public static final int widget_popup_icon3 = 2131165684;
	public static final int widget_popup_icon4 = 2131165687;
	public static final int widget_popup_icon5 = 2131165689;
	public static final int widget_row_arrow_imageview = 2131165672;
	public static final int widget_row_center = 2131165673;
	public static final int widget_row_icon_imageview = 2131165671;
	public static final int widget_search_button = 2131165655;
	public static final int widget_search_edittext = 2131165654;
	public static final int widget_search_module_text = 2131165674;
	/**
	 * The suffix numbers in this set do not follow numeric order. icon1 is 2131165677, but icon1
	 * plus one, 2131165678, is icon5, while icon2 is 2131165679. The labels interleave with the
	 * icons in the same way.
	 */
	public static final int widget_search_popup_module_icon1 = 2131165677;
	public static final int widget_search_popup_module_icon2 = 2131165679;
	public static final int widget_search_popup_module_icon3 = 2131165682;
	public static final int widget_search_popup_module_icon4 = 2131165685;
	public static final int widget_search_popup_module_icon5 = 2131165678;
	public static final int widget_search_popup_module_label1 = 2131165680;
	public static final int widget_search_popup_module_label2 = 2131165683;
	public static final int widget_search_popup_module_label3 = 2131165686;
	public static final int widget_search_popup_module_label4 = 2131165688;
	public static final int widget_search_popup_module_label5 = 2131165690;
	/**
	 * Together with about_screen_scrollview, about_univ_logo and created_by, which are declared
	 * elsewhere, the about-screen ids from about_screen_container through bb_logo fill 2131165213
	 * to 2131165234 without a gap.
	 */
	public static final int about_screen_layout = 2131165215;
	public static final int about_link_header = 2131165218;
	public static final int about_email_header = 2131165221;
	public static final int about_createdby_section = 2131165223;
	public static final int bb_mobile = 2131165225;
	public static final int mobile_link = 2131165226;
	public static final int mobile_email_addr = 2131165227;
	public static final int about_version_section = 2131165228;
	public static final int made_with_love = 2131165229;
	public static final int made_with_love2 = 2131165230;
	public static final int build_version = 2131165231;
	public static final int build_time = 2131165232;
	public static final int bb_logo_section = 2131165233;
	public static final int bb_logo = 2131165234;
	public static final int about_univ_logo = 2131165216;
	/**
	 * The abs__ ids from here through abs__action_mode_bar run without a gap from 2131165235 to
	 * 2131165257 (23 fields for 23 values), and activity_header continues the run at 2131165258.
	 */
	public static final int abs__action_bar_title = 2131165235;
	public static final int abs__action_bar_subtitle = 2131165236;
	public static final int abs__imageButton = 2131165237;
	public static final int abs__textButton = 2131165238;
	public static final int abs__action_mode_close_button = 2131165239;
	public static final int abs__activity_chooser_view_content = 2131165240;
	public static final int abs__expand_activities_button = 2131165241;
	public static final int abs__image = 2131165242;
	public static final int abs__default_activity_button = 2131165243;
	public static final int abs__list_item = 2131165244;
	public static final int abs__icon = 2131165245;
	public static final int abs__title = 2131165246;
	public static final int abs__titleDivider = 2131165247;
	public static final int abs__content = 2131165248;
	public static final int abs__checkbox = 2131165249;
	public static final int abs__shortcut = 2131165250;
	public static final int abs__radio = 2131165251;
	public static final int abs__action_bar_container = 2131165252;
	public static final int abs__action_bar = 2131165253;
	public static final int abs__action_context_bar = 2131165254;
	public static final int abs__split_action_bar = 2131165255;
	public static final int abs__action_mode_bar_stub = 2131165256;
	public static final int abs__action_mode_bar = 2131165257;
	/**
	 * This is a view id. LayoutRes has a field with the same name, 2130903061, which names a
	 * layout, and the two values cannot be swapped.
	 */
	public static final int activity_header = 2131165258;
	/**
	 * These six abs__ ids sit in a separate lower run, 2131165199 to 2131165204, apart from the
	 * abs__ ids above.
	 */
	public static final int abs__home = 2131165199;
	public static final int abs__up = 2131165200;
	public static final int abs__action_menu_divider = 2131165201;
	public static final int abs__action_menu_presenter = 2131165202;
	public static final int abs__progress_circular = 2131165203;
	public static final int abs__progress_horizontal = 2131165204;

    /**
     * This fills the slot 2131165214, between about_screen_container (2131165213) and
     * about_screen_layout (2131165215).
     */
    public static final int about_screen_scrollview=2131165214;
    public static final int list_header_title=2131165259;
    public static final int list_header_subtitle=2131165260;
    /**
     * The fifteen fields from here through none hold the lowest values in the class. They fill
     * 2131165184 (none) to 2131165198 (disableHome) without a gap, and abs__home at 2131165199
     * follows directly.
     */
    public static final int homeAsUp=2131165195;
    public static final int showHome=2131165194;
    public static final int useLogo=2131165193;
    public static final int showTitle=2131165196;
    public static final int showCustom=2131165197;
    public static final int disableHome=2131165198;
    public static final int wrap_content=2131165190;
    public static final int listMode=2131165191;
    public static final int tabMode=2131165192;
    public static final int normal=2131165187;
    public static final int underline=2131165186;
    public static final int triangle=2131165185;
    public static final int satellite=2131165188;
    public static final int terrain=2131165189;
    public static final int none=2131165184;
    public static final int exp_list_item_icon=2131165358;
    public static final int exp_list_item_title=2131165359;
    public static final int exp_list_item_indicator=2131165360;
    public static final int list_item_arrow=2131165540;
    public static final int fakeNativeTabLayout=2131165471;
    public static final int fakeNativeTabImageView=2131165472;
    public static final int fakeNativeTabTextView=2131165473;
    public static final int loading_dialog_root_layout=2131165517;
    public static final int empty_list_header=2131165511;
    public static final int list_view_layout=2131165512;
    /**
     * This view id, 2131165596, differs from LayoutRes.springboard, 2130903205. Passing one where
     * the other is expected looks up the wrong kind of resource.
     */
    public static final int springboard=2131165596;
    public static final int list_item_webview=2131165367;
    /**
     * The view id of the dialog root, 2131165361, differs from the layout constant of the same
     * name, 2130903106. Its child ids follow in number: dialog_header 362, confirm_message 363,
     * buttonContainer 364, cancel 365, submit 366.
     */
    public static final int confirm_logout_dialog=2131165361;
    public static final int dialog_header=2131165362;
    public static final int confirm_message=2131165363;
    /**
     * Here submit is 2131165366 and cancel is 2131165365, so the declaration order is the reverse
     * of numeric order. The login pair below is the same, with submit at 2131165526 and cancel at
     * 2131165525.
     */
    public static final int submit_logout_button=2131165366;
    public static final int cancel_logout_button=2131165365;
    public static final int login_dialog=2131165521;
    public static final int username_input=2131165522;
    public static final int password_input=2131165523;
    public static final int remember_credentials=2131165524;
    public static final int submit_login_button=2131165526;
    public static final int cancel_login_button=2131165525;
    public static final int layout_root=2131165417;
    public static final int dialog_title_icon=2131165425;
    public static final int dialog_title_text=2131165426;
    public static final int message=2131165418;
    public static final int ok_button=2131165421;
    public static final int progress_bar=2131165394;
    public static final int results_text=2131165395;
    public static final int list_item_icon=2131165272;
    public static final int list_item_title=2131165273;
    public static final int list_item_subtitle=2131165282;
    public static final int list_item_date=2131165281;
    public static final int list_item_body=2131165283;
    public static final int major_item_layout=2131165539;
    public static final int list_item_icon_two=2131165330;
    /**
     * loading_spinner, 2131165518, shares a short run with loading_dialog_root_layout (517),
     * springboard_frames (519) and the loading_springboard view id (520).
     */
    public static final int loading_spinner=2131165518;
    public static final int list_item_loading_image_view=2131165285;
    public static final int list_item_rounded_corners_overlay=2131165286;
    public static final int surface=2131165625;
    public static final int video_name=2131165627;
    public static final int video_progress_bar=2131165628;
    public static final int webview=2131165629;
    public static final int audio_progress_bar=2131165598;
    public static final int audio_button_play=2131165601;
    public static final int audio_button_pause=2131165602;
    public static final int operation_text=2131165600;
    public static final int media_name=2131165599;
    public static final int play_pause=2131165626;
    public static final int content_fragment=2131165597;
    public static final int error_text=2131165455;
    public static final int embedded_web_view_title=2131165447;
    public static final int embedded_web_view_date=2131165448;
    public static final int embedded_web_view_user=2131165449;
    public static final int embedded_web_view_body=2131165450;
    /**
     * The three menu ids hold the highest values in the class, 2131165698 to 2131165700.
     */
    public static final int menu_search=2131165698;
    public static final int menu_refresh=2131165699;
    public static final int menu_view_in_browser=2131165700;
    public static final int widget_row_left=2131165670;
    public static final int widget_row_right=2131165675;
    /**
     * This selector id, 2131165691, lies far from the fakeNativeTab* view ids (2131165471 to
     * 2131165473) despite the similar name.
     */
    public static final int fake_native_tab_selector=2131165691;
    public static final int accept=2131165423;
    /**
     * The view id badge, 2131165331, differs from the layout constant badge, 2130903085.
     */
    public static final int badge=2131165331;
    public static final int buttonContainer=2131165364;
    public static final int cancel_button=2131165456;
    public static final int continue_button=2131165424;
    public static final int created_by=2131165224;
    public static final int dismiss_button=2131165580;
    public static final int link=2131165422;
    /**
     * In numeric order the release notes ids run title 577, header 578, text 579, then
     * dismiss_button 580, which is not the alphabetical order in which they are declared.
     */
    public static final int release_notes_header=2131165578;
    public static final int release_notes_text=2131165579;
    public static final int release_notes_title=2131165577;
    public static final int third_button=2131165457;
}
