/*
 * Holds view ids as public static final int fields for callers to read by name; the class has no
 * methods. As with the drawable ids, fields with an initializer are compile-time constants that
 * javac inlines into the classes reading them. The blank finals are set by the static block at
 * first initialisation and read from this class at run time. Only the inlined fields can be switch
 * case labels. The values shown lie between 2131165184 and 2131165700, well clear of the drawable
 * ids.
 */
package com.melnofen.android.events;

/** View resource ids used by the events module. */
public final class ViewIdResources
{
    /**
     * The tab alignment has no effect on the values, and the values do not follow the line order:
     * none is 2131165184, normal through tabMode run 2131165187 to 2131165192, and homeAsUp,
     * 2131165195, falls between showHome and showTitle.
     */
    public static final int homeAsUp		= 2131165195;
    public static final int none			= 2131165184;
    public static final int normal			= 2131165187;
    public static final int satellite		= 2131165188;
    public static final int terrain			= 2131165189;
    public static final int wrap_content	= 2131165190;
    public static final int listMode		= 2131165191;
    public static final int tabMode			= 2131165192;
    public static final int useLogo			= 2131165193;
    public static final int showHome		= 2131165194;
    public static final int showTitle		= 2131165196;
    public static final int showCustom		= 2131165197;
    public static final int disableHome		= 2131165198;
    
    /**
     * The static block gives event_id through event_date_to_display_in_events_details the values
     * 2131165205 to 2131165212, one apart, in exactly the declared order. event_info_layout is the
     * exception, at 2131165470.
     */
    public static final int event_id;
    public static final int list_item_color_code_resource;
    public static final int event_color_code;
    public static final int event_title;
    public static final int event_location;
    public static final int event_start_date;
    public static final int event_end_date;
    public static final int event_all_day_string;
    public static final int event_date_to_display_in_events_details;
    public static final int event_info_layout;

	/**
	 * These fields are constants, so a switch over an int view id may use them, such as ok_button,
	 * as case labels. It may not use calendar_cell_grid or any other field left blank.
	 */
	public static final int link							= 2131165422;
	public static final int message							= 2131165418;
	public static final int error_text 						= 2131165455;
	public static final int buttonContainer 				= 2131165364;
	public static final int cancel_logout_button 			= 2131165365;
	public static final int confirm_logout_dialog 			= 2131165361;
	public static final int confirm_message 				= 2131165363;
	public static final int dialog_header 					= 2131165362;
	public static final int exp_list_item_icon 				= 2131165358;
	public static final int exp_list_item_indicator 		= 2131165360;
	public static final int exp_list_item_title 			= 2131165359;
	public static final int layout_root 					= 2131165417;
	public static final int ok_button 						= 2131165421;
	public static final int submit_logout_button 			= 2131165366;
	public static final int cancel_button 					= 2131165456;
	public static final int continue_button 				= 2131165424;
	public static final int dialog_title_icon 				= 2131165425;
	public static final int dialog_title_text 				= 2131165426;
	public static final int dismiss_button 					= 2131165580;
	public static final int release_notes_header 			= 2131165578;
	public static final int release_notes_text 				= 2131165579;
	public static final int release_notes_title 			= 2131165577;
	/**
	 * The static block sets the four month-view fields to 2131165348 for get_previous_month, 349
	 * for current_month_year, 350 for get_next_month and 351 for calendar_cell_grid.
	 */
	public static final int calendar_cell_grid;
	public static final int current_month_year;
	public static final int get_next_month;
	public static final int get_previous_month;
	/**
	 * This field is a constant, but it sits inside a run of ids from 2131165460 to 2131165470 that
	 * is otherwise mostly blank finals. In value order the run is day_view_previous_day,
	 * events_search_view_sub_header, day_view_next_day, events_layout_scroll_view,
	 * hours_layout_include, events_layout, this field, events_detail_title,
	 * event_list_item_start_time, events_day_item_info and event_info_layout.
	 */
	public static final int events_day_view_linear_layout	= 2131165466;
    public static final int day_view_next_day;
    public static final int day_view_previous_day;
    public static final int results_text;
    public static final int LinearLayout01                  = 2131165396;
    public static final int progress_bar                    = 2131165394;
    public static final int third_button                    = 2131165457;
    public static final int embedded_web_view_title         = 2131165447;
    public static final int embedded_web_view_date          = 2131165448;
    public static final int embedded_web_view_user          = 2131165449;
    public static final int embedded_web_view_body          = 2131165450;
    public static final int events_search_view_sub_header;
    public static final int event_view                      = 2131165458;
    public static final int events_layout_scroll_view;
    public static final int hours_layout_include            = 2131165464;
    public static final int events_layout;
    public static final int events_detail_title;
    public static final int event_list_item_start_time;
    
    public static final int events_day_item_info;
    /**
     * menu_refresh and menu_search share names with fields of DrawableResourceIds that hold other
     * values, so the owning class must be named when these are read.
     */
    public static final int menu_refresh                    = 2131165699;
    public static final int menu_search                     = 2131165698;
    public static final int menu_view_in_browser;
    public static final int fakeNativeTabLayout             = 2131165471;
    public static final int fakeNativeTabImageView          = 2131165472;
    public static final int fakeNativeTabTextView           = 2131165473;
    
    /**
     * The abs__ values run from 2131165235 to 2131165257, but abs__split_action_bar, 2131165255,
     * is declared before abs__action_bar_container, 2131165252.
     */
    public static final int abs__action_bar_title       	= 2131165235;  
    public static final int abs__action_bar_subtitle    	= 2131165236;  
    public static final int abs__imageButton            	= 2131165237;  
    public static final int abs__textButton             	= 2131165238;  
    public static final int abs__action_mode_close_button 	= 2131165239;  
    public static final int abs__activity_chooser_view_content 	= 2131165240;  
    public static final int abs__expand_activities_button 	= 2131165241;  
    public static final int abs__image                  	= 2131165242;  
    public static final int abs__default_activity_button 	= 2131165243;  
    public static final int abs__list_item              	= 2131165244;  
    public static final int abs__icon                   	= 2131165245;  
    public static final int abs__title                  	= 2131165246;  
    public static final int abs__titleDivider           	= 2131165247;  
    public static final int abs__content                	= 2131165248;  
    public static final int abs__checkbox               	= 2131165249;  
    public static final int abs__shortcut               	= 2131165250;  
    public static final int abs__radio                  	= 2131165251;  
    public static final int abs__split_action_bar       	= 2131165255;  
    public static final int abs__action_bar_container   	= 2131165252;  
    public static final int abs__action_bar             	= 2131165253;  
    public static final int abs__action_context_bar     	= 2131165254;  
    public static final int abs__action_mode_bar_stub   	= 2131165256;  
    public static final int abs__action_mode_bar        	= 2131165257;  

    /**
     * Sorted, these audio ids run audio_progress_bar 2131165598, media_name 599, operation_text
     * 600, audio_button_play 601, audio_button_pause 602.
     */
    public static final int audio_progress_bar              = 2131165598;
    public static final int audio_button_play               = 2131165601;
    public static final int audio_button_pause              = 2131165602;
    // Media Player
    public static final int media_name                      = 2131165599;
    public static final int operation_text                  = 2131165600;

    /**
     * surface 2131165625, play_pause 626, video_name 627 and video_progress_bar 628 are
     * consecutive, and webview follows at 629.
     */
    public static final int video_name                      = 2131165627;
    public static final int surface 						= 2131165625;
    public static final int play_pause 						= 2131165626;

    /**
     * content_fragment is a blank final, set to 2131165597 in the static block.
     */
    public static final int content_fragment;
    public static final int video_progress_bar				= 2131165628;

    public static final int list_header_title				= 2131165259;
    public static final int list_header_subtitle			= 2131165260;
    public static final int abs__action_menu_divider = 2131165201;
    public static final int abs__action_menu_presenter = 2131165202;
    public static final int abs__progress_circular = 2131165203;
    public static final int abs__progress_horizontal = 2131165204;

    public static final int activity_header = 2131165258;
    public static final int empty_list_header = 2131165511;
    public static final int horizontal_line_view_xml = 2131165508;
    public static final int list_view_layout = 2131165512;
    public static final int accept = 2131165423;
    public static final int hours_layout = 2131165509;

    public static final int loading_dialog_root_layout		= 2131165517;
    public static final int loading_spinner					= 2131165518;
    public static final int webview         				= 2131165629;

    public static final int list_item_title         = 2131165273;
    public static final int list_item_icon         = 2131165272;
    public static final int list_item_body         = 2131165283;
    public static final int list_item_webview         = 2131165367;
    public static final int list_item_date      = 2131165281;
    public static final int list_item_subtitle      = 2131165282;
    public static final int list_item_icon_two      = 2131165330;

    public static final int list_item_loading_image_view = 2131165285;
    public static final int list_item_rounded_corners_overlay = 2131165286;

    public static final int major_item_layout = 2131165539;
    public static final int list_item_arrow = 2131165540;

    /**
     * The login fields take 2131165521 to 2131165526 in the order login_dialog, username_input,
     * password_input, remember_credentials, cancel_login_button, submit_login_button.
     */
    public static final int cancel_login_button = 2131165525;
    public static final int username_input = 2131165522;
    public static final int password_input = 2131165523;
    public static final int remember_credentials = 2131165524;
    public static final int submit_login_button = 2131165526;
    public static final int login_dialog = 2131165521;

    public static final int fake_native_tab_selector		= 2131165691;

    public static final int abs__home = 2131165199;
    public static final int abs__up = 2131165200;

    // These ids are assigned at class initialisation rather than as compile-time constants.
    static {
        // Each assignment is independent, so the alphabetical order has no effect. Omitting any
        // blank final declared above, or assigning one twice, fails compilation.
        calendar_cell_grid = 2131165351;
        content_fragment = 2131165597;
        current_month_year = 2131165349;
        day_view_next_day = 2131165462;
        day_view_previous_day = 2131165460;
        event_all_day_string = 2131165211;
        event_color_code = 2131165206;
        event_date_to_display_in_events_details = 2131165212;
        event_end_date = 2131165210;
        event_id = 2131165205;
        event_info_layout = 2131165470;
        event_list_item_start_time = 2131165468;
        event_location = 2131165208;
        event_start_date = 2131165209;
        event_title = 2131165207;
        events_day_item_info = 2131165469;
        events_detail_title = 2131165467;
        events_layout = 2131165465;
        events_layout_scroll_view = 2131165463;
        events_search_view_sub_header = 2131165461;
        get_next_month = 2131165350;
        get_previous_month = 2131165348;
        list_item_color_code_resource = 2131165459;
        menu_view_in_browser = 2131165700;
        results_text = 2131165395;
    }

}
