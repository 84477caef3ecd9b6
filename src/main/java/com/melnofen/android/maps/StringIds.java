package com.melnofen.android.maps;

/**
 * String resource IDs. Every value is 0x7f0dxxxx; for example, 2131558442 = 0x7f0d002a is entry
 * 42. Fields are not declared in value order, so moving a line changes nothing, but editing a
 * number changes which text is shown. Context.getString throws Resources.NotFoundException for a
 * value with no matching string. Callers hold inlined copies of these constants and must be
 * rebuilt after any change.
 */
public final class StringIds {
	
	public static final int about_app = 2131558442;

	/**
	 * About App link header string.
	 */
	public static final int about_app_header = 2131558443;
		
	/**
	 * abs__ strings fill entries 11 through 20 (2131558411 to 2131558420), between the Google Play
	 * services block and core_app_name at entry 21.
	 */
	public static final int abs__action_bar_home_description = 2131558411;

	public static final int abs__action_bar_up_description = 2131558412;

	/**
	 * ActionMenu overflow button content description text.
	 */
	public static final int abs__action_menu_overflow_description = 2131558413;

	/**
	 * ActionMode 'Done' button text.
	 */
	public static final int abs__action_mode_done = 2131558414;

	public static final int abs__activity_chooser_view_see_all = 2131558415;

	public static final int abs__activity_chooser_view_dialog_title_default = 2131558416;

	/**
	 * Text for the action in the ActionView for sharing with the default
	 * application.
	 */
	public static final int abs__share_action_provider_share_with = 2131558417;

	/**
	 * Text for the action in the ActionView for choosing an activity.
	 */
	public static final int abs__activitychooserview_choose_application = 2131558418;

	/**
	 * Text for the action in the ActionView for sharing with the default
	 * application.
	 */
	public static final int abs__shareactionprovider_share_with = 2131558419;

	/**
	 * Title for the chooser dialog popped up from the ShareActionView.
	 */
	public static final int abs__shareactionprovider_share_with_application = 2131558420;
	
	/**
	 * The account_* values are not adjacent. 2131558452, 2131558551 and 2131558549 are entries 52,
	 * 151 and 149.
	 */
	public static final int account_bad_password = 2131558452;

	public static final int account_created = 2131558551;

	public static final int account_type_android_account_manager = 2131558549;
	
	public static final int add_account_add = 2131558451;
	
	/**
	 * Text for the dialog check box so a user can opt out of seeing the dialog again.
	 */
	public static final int add_account_dont_show_again = 2131558448;
	
	public static final int add_account_message = 2131558450;
	
	public static final int add_account_title = 2131558449;
	public static final int add_to_bookmarks = 2131558616;

	/**
	 * 'Add to Favorites' menu item title.
	 */
	public static final int add_to_favorites = 2131558614;

	public static final int analytics_app_id = 2131558529;
	public static final int api_disabled_error = 2131558472;

	
	public static final int app_load_error = 2131558477;
	public static final int app_name_android_account_manager = 2131558550;

	/**
	 * Class name for audio item type.
	 */
	public static final int audio = 2131558582;

	/**
	 * B byte unit name.
	 */
	public static final int b_file_size_unit = 2131558545;
	
	/**
	 * blank_ago is entry 101. It is grouped with in_the_future (99), moments_ago (100) and
	 * yesterday (102), just before the time-unit pairs.
	 */
	public static final int blank_ago = 2131558501;

	public static final int bookmark_title = 2131559283;

	/**
	 * Video loading interstitial message text for streaming Audio/Video.
	 */
	public static final int buffering = 2131558524;
	
	public static final int building_out_of_map_bounds = 2131559277;

	/**
	 * Title of button to display the map in list format for a geosearch
	 */
	public static final int button_list = 2131559286;

	/**
	 * Title of button to display the map in GoogleMaps format for a geosearch
	 */
	public static final int button_map = 2131559285;
	

	/**
	 * Bytes and abbreviation for bytes.
	 */
	public static final int bytes_abbr = 2131558540;

	/**
	 * String to use for the campus selector title.
	 */
	public static final int campus_selector = 2131559271;

	/**
	 * Title for lists showing the campus selection
	 */
	public static final int campuses = 2131559279;

	public static final int cancel_login = 2131558426;

	public static final int cancelling = 2131558432;

	/**
	 * Cannot play video error message.
	 */
	public static final int cannot_play_video = 2131558578;

	public static final int carrier_access_forbidden = 2131558491;
	public static final int categories = 2131558601;
	public static final int clear_map = 2131559264;

	/**
	 * Label for clearing all recent usage.
	 */
	public static final int clear_recent = 2131558539;

	/**
	 * Toast message shown after clearing all pins from the map
	 */
	public static final int cleared_map_of_pins = 2131559270;
	public static final int click_here = 2131558441;


	/**
	 * The Google Play services texts hold the lowest entries, 0 through 10 (2131558400 =
	 * 0x7f0d0000 to 2131558410 = 0x7f0d000a). The install title is entry 0, and the phone and
	 * tablet install texts are entries 1 and 2.
	 */
	public static final int common_google_play_services_enable_button = 2131558406;
	public static final int common_google_play_services_enable_text = 2131558405;
	public static final int common_google_play_services_enable_title = 2131558404;
	public static final int common_google_play_services_install_button = 2131558403;
	public static final int common_google_play_services_install_text_phone = 2131558401;
	public static final int common_google_play_services_install_text_tablet = 2131558402;
	public static final int common_google_play_services_install_title = 2131558400;

	public static final int common_google_play_services_unknown_issue = 2131558409;
	public static final int common_google_play_services_update_button = 2131558410;
	public static final int common_google_play_services_update_text = 2131558408;
	public static final int common_google_play_services_update_title = 2131558407;
	

	public static final int confirm_logout = 2131558430;

	public static final int confirm_logout_message = 2131558425;
	
	/**
	 * The two timeout messages are separate entries, 81 for GET and 82 for POST. They sit in a run
	 * of network error texts from unknown_host_exception_error (80) to unable_to_connect_to_server
	 * (90).
	 */
	public static final int connection_get_timeout = 2131558481;
	public static final int connection_post_timeout = 2131558482;

	public static final int contacts = 2131558554;

	public static final int continue_string = 2131558624;

	/**
	 * Core App Name
	 */
	public static final int core_app_name = 2131558421;

	public static final int could_not_find_in_contacts = 2131558556;

	public static final int create_view_error = 2131558475;

	public static final int data_load_error = 2131558474;
	
	/**
	 * The date format strings are entries 118 to 122, in this order: at_time, all_day, time_tba,
	 * date_tba, dayofweek_then_date.
	 */
	public static final int date_dayofweek_then_date = 2131558522;

	public static final int date_format_all_day = 2131558519;
	public static final int date_format_at_time = 2131558518;
	public static final int date_format_date_tba = 2131558521;
	public static final int date_format_time_tba = 2131558520;


	/**
	 * One abbreviation for day.
	 */
	public static final int day = 2131558509;

	/**
	 * Plural abbreviation for days.
	 */
	public static final int days = 2131558510;
	/**
	 * Entries 140 to 145 hold the size names: bytes, kilobytes and megabytes abbreviations, then
	 * the mb, kb and b unit names. The decimal formats follow at 146 (grade_points), 147
	 * (file_size_1) and 148 (downloaded_file_learn).
	 */
	public static final int decimal_format_file_size_1 = 2131558547;

	public static final int decimal_format_file_size_downloaded_file_learn = 2131558548;
	public static final int decimal_format_grade_points = 2131558546;
	public static final int default_page_number = 2131558607;
	public static final int default_total_pages = 2131558608;

	/**
	 * Delete title for "Remove from Bookmarks" context menu option.
	 */
	public static final int delete_bookmark = 2131559284;
	public static final int description = 2131558600;

	/**
	 * Title for enrollment details button.
	 */
	public static final int details = 2131558603;
	public static final int detfaul_team_name_athletics = 2131558528;
	public static final int dismiss = 2131558447;

	/**
	 * Message when unknown file type opened.
	 */
	public static final int does_not_support_ext = 2131558625;
	public static final int download_application = 2131558619;
	public static final int enter_username_pass = 2131558434;
	public static final int error = 2131558488;

	/**
	 * Generic error message if the user attempts to add a new event to a course calendar that isn't an instructor.
	 */
	public static final int error_cannot_add_event = 2131558583;

	/**
	 * Generic error message if the user attempts to delete an event from a course calendar.
	 */
	public static final int error_cannot_delete_event = 2131558584;
	
	public static final int error_no_campuses = 2131559263;

	public static final int event_deleted = 2131558585;
	public static final int expected_ssl_exception_error = 2131558484;
	public static final int expected_ssl_froyo_exception_error = 2131558485;
	public static final int favorite_added = 2131558611;
	/**
	 * favorite_added, favorite_removed and recents_cleared are entries 211, 212 and 213.
	 */
	public static final int favorite_removed = 2131558612;

	/**
	 * Title for "Favorites".
	 */
	public static final int favorites = 2131558602;
	public static final int file_chooser = 2131558577;

	public static final int find_my_location = 2131559269;
	public static final int history_count = 2131558606;

	/**
	 * One abbreviation for hour.
	 */
	public static final int hour = 2131558507;

	/**
	 * Plural abbreviation for hours.
	 */
	public static final int hours = 2131558508;
	public static final int i_accept = 2131558623;
	
	/**
	 * File type image.
	 */
	public static final int image = 2131558597;

	public static final int in_the_future = 2131558499;
	/**
	 * Generic error thrown when the requested list item or page is not available.
	 */
	public static final int item_not_available = 2131558552;
	public static final int item_not_available_newline = 2131558553;

	/**
	 * kB byte unit name.
	 */
	public static final int kb_file_size_unit = 2131558544;

	/**
	 * Kilobytes and abbreviation for kilobytes.
	 */
	public static final int kilobytes_abbr = 2131558541;

	/**
	 * Title for dialog to download an app from the Android Market.
	 */
	public static final int launch_market_download_application = 2131558620;
	public static final int list_item_error = 2131558473;

	/**
	 * Audio 'listen' button label.
	 */
	public static final int listen_audio = 2131558580;

	/**
	 * Text to display in the continuations progress bar
	 */
	public static final int loading = 2131558422;
	/**
	 * Message to display on the page when we are waiting to log out.
	 */
	public static final int logging_out = 2131558431;

	/**
	 * Loading message to show when the user has initiated a login action.
	 */
	public static final int loggingin = 2131558423;

	public static final int login_failed = 2131558435;

	/**
	 * Text to display Failed to login, something unexpected occured
	 */
	public static final int login_unexpected_fail = 2131558436;

	/**
	 * log out button label
	 */
	public static final int logout = 2131558429;

	public static final int long_press_to_search_in_contacts = 2131558555;

	/**
	 * The maps strings sit far above the rest, from maps_app_name at entry 861 (0x7f0d035d) to
	 * button_list at entry 886 (0x7f0d0376). A new maps string added by name can push the entries
	 * after it up by one.
	 */
	public static final int maps_app_name = 2131559261;

	public static final int maps_buildinglist_authority_name = 2131559272;
	

	/**
	 * MB byte unit name.
	 */
	public static final int mb_file_size_unit = 2131558543;

	/**
	 * Megabytes and abbreviation for megabytes.
	 */
	public static final int megabytes_abbr = 2131558542;
	/**
	 * Add event button label.
	 */
	public static final int menu_add_event = 2131558586;

	/**
	 * Generic error message to show if any menu click fails.
	 */
	public static final int menu_click_error = 2131558479;

	/**
	 * Generic error message to show if any menu creation fails.
	 */
	public static final int menu_create_error = 2131558478;

	/**
	 * Remove event button label.
	 */
	public static final int menu_remove_event = 2131558587;

	/**
	 * One abbreviation for minute.
	 */
	public static final int minute = 2131558505;

	/**
	 * Plural abbreviation for minutes.
	 */
	public static final int minutes = 2131558506;

	/**
	 * Label to use when date is same as today.
	 */
	public static final int moments_ago = 2131558500;

	/**
	 * One abbreviation for month.
	 */
	public static final int month = 2131558513;

	/**
	 * Plural abbreviation for months.
	 */
	public static final int months = 2131558514;

	/**
	 * 'Favorites' navigation menu item.
	 */
	public static final int navigation_favorites = 2131558470;

	/**
	 * 'Recent' navigation menu item.
	 */
	public static final int navigation_recent = 2131558468;

	/**
	 * 'Search' navigation menu item.
	 */
	public static final int navigation_search = 2131558469;

	/**
	 * Label shown when the application is installed for the first time or upgraded.
	 */
	public static final int new_in_this_version = 2131558446;

	/**
	 * News stream type.
	 */
	public static final int news = 2131558598;
	
	/**
	 * String used to denote a "no" response
	 */
	public static final int no = 2131558610;

	/**
	 * Empty-list messages run from no_courses (190) to no_categories (196); no_bookmarks is entry
	 * 193.
	 */
	public static final int no_bookmarks = 2131558593;

	public static final int no_categories = 2131558596;

	/**
	 * Generic error to show when there is no network connection the user can work with
	 */
	public static final int no_connection_error = 2131558487;

	/**
	 * Message to display when no courses are available.
	 */
	public static final int no_courses = 2131558590;

	/**
	 * Text to show when no content is available in rich content mode.
	 */
	public static final int no_description = 2131558496;
	
	/**
	 * Message to display when no building details are available for tap query
	 */
	public static final int no_details_available = 2131559267;

	/**
	 * Message to display when no favorites are available.
	 */
	public static final int no_favorites = 2131558591;

	public static final int no_favorites_enrollments = 2131558592;

	public static final int no_map_results_dialog_message = 2131559274;

	public static final int no_map_results_dialog_title = 2131559273;

	public static final int no_recent_news = 2131558594;
	public static final int no_recents = 2131558595;
	public static final int no_results = 2131558497;
	/**
	 * Text to display on the map when no map specific results can be shown for a geosearch
	 * Example: "No results returned."
	 */
	public static final int no_results_returned = 2131559265;
	public static final int not_allowed_error = 2131558471;
	public static final int not_available = 2131558498;
	public static final int off_campus_map = 2131559275;
	public static final int ok = 2131558424;
	public static final int open_network_settings = 2131558428;
	public static final int opt_in_message = 2131558622;

	/**
	 * Page failed to load message.
	 */
	public static final int page_failed_to_load = 2131558489;

	/**
	 * Password edit text hint.
	 */
	public static final int password = 2131558439;
	
	/**
	 * Media paused.
	 */
	public static final int paused = 2131558525;

	/**
	 * Numeric string format for percentage values displayed ex. 90%.
	 */
	public static final int percentage_numeric = 2131558536;

	/**
	 * String label for 'percentage'.
	 */
	public static final int percentage_string = 2131558537;

	/**
	 * Media playback ready text.
	 */
	public static final int playback_ready = 2131558523;

	/**
	 * Media playing.
	 */
	public static final int playing = 2131558526;

	public static final int please_login = 2131558437;
	public static final int recents_cleared = 2131558613;
	public static final int refresh = 2131558531;

	/**
	 * One string per listed release, on entries 53 through 67 (2131558453 to 2131558467) with no
	 * gaps, in version order. A new release string needs its own resource as well as a constant
	 * here.
	 */
	public static final int release_notes_1_5_1 = 2131558453;
	public static final int release_notes_1_5_2 = 2131558454;
	public static final int release_notes_1_5_3 = 2131558455;
	public static final int release_notes_2_0 = 2131558456;
	public static final int release_notes_2_1 = 2131558457;
	public static final int release_notes_2_2 = 2131558458;
	public static final int release_notes_2_3 = 2131558459;
	public static final int release_notes_2_4 = 2131558460;

	public static final int release_notes_2_4_1 = 2131558461;
	public static final int release_notes_2_4_2 = 2131558462;
	public static final int release_notes_3_0 = 2131558463;
	public static final int release_notes_3_0_1 = 2131558464;
	public static final int release_notes_3_1 = 2131558465;
	public static final int release_notes_3_1_1 = 2131558466;
	public static final int release_notes_3_1_2 = 2131558467;
	public static final int remember_credentials = 2131558438;

	public static final int remove_from_bookmarks = 2131558617;

	/**
	 * Title for "Remove from Favorites".
	 */
	public static final int remove_from_favorites = 2131558615;
	public static final int reply = 2131558530;
	public static final int request_cancelled = 2131558534;

	public static final int retry = 2131558427;
	/**
	 * Search scope labels run from search_in (157) to search_all_items (176), with voice_prompt at
	 * 175 inside that run. The maps search strings are at 862 and 868.
	 */
	public static final int search = 2131558532;
	public static final int search_all_items = 2131558576;
	public static final int search_announcements = 2131558558;
	public static final int search_blogs = 2131558567;
	public static final int search_blogs_comments = 2131558569;
	public static final int search_blogs_entries = 2131558568;

	public static final int search_coursemap = 2131558573;
	public static final int search_courses = 2131558560;
	public static final int search_favorites = 2131558562;
	public static final int search_forums = 2131558566;

	/**
	 * The hint for the maps search
	 */
	public static final int search_hint = 2131559262;
	public static final int search_in = 2131558557;
	public static final int search_journals = 2131558570;
	public static final int search_journals_comments = 2131558572;
	public static final int search_journals_entries = 2131558571;
	public static final int search_organization_map = 2131558574;
	public static final int search_organizations = 2131558561;
	public static final int search_posts = 2131558564;

	/**
	 * Main title for the maps search screen
	 */
	public static final int search_the_campus = 2131559268;

	public static final int search_tasks = 2131558563;
	public static final int search_threads = 2131558565;
	public static final int search_too_short = 2131558589;
	public static final int search_results = 2131558588;
	public static final int search_roster = 2131558559;
	public static final int searching_map = 2131559266;
	/**
	 * Time-unit names come in singular/plural pairs on consecutive entries, from second and
	 * seconds (103, 104) to year and years (115, 116). A caller choosing between the two forms of
	 * one unit picks entries that differ by one.
	 */
	public static final int second = 2131558503;
	public static final int seconds = 2131558504;
	public static final int send_email = 2131558538;
	public static final int showing_first_result = 2131559280;
	public static final int socket_exception_error = 2131558486;
	/**
	 * These three are entries 93 to 95. They come right after carrier_access_forbidden (91) and
	 * wifi_access_forbidden (92).
	 */
	public static final int sprint_no_error = 2131558493;
	public static final int sprint_not_sprint = 2131558494;
	public static final int sprint_unknown_error = 2131558495;
	public static final int ssl_exception_error = 2131558483;

	/**
	 * Generic error message to show if any view start failure occurs.
	 */
	public static final int start_view_error = 2131558476;

	/**
	 * Media stopped.
	 */
	public static final int stopped = 2131558527;

	/**
	 * Error message for media not available.
	 */
	public static final int stream_unavailable = 2131558579;

	public static final int subject = 2131558604;
	public static final int submit_login = 2131558440;
	public static final int time = 2131558605;

	public static final int tours_map = 2131559278;

	public static final int title = 2131558599;
	public static final int unable_to_connect_to_server = 2131558490;
	public static final int unable_to_launch_browser = 2131558621;
	public static final int unauthorized_access = 2131558535;
	public static final int unknown_host_exception_error = 2131558480;
	public static final int update_app = 2131558444;
	public static final int update_app_header = 2131558445;
	
	/**
	 * Text for the switch on the tour list screen to allow the user to switch to using Google Maps
	 */
	public static final int use_google_maps = 2131559276;
	
	/**
	 * Message shown with the dialog prompting the user to select a campus if they are out of range
	 */
	public static final int user_out_of_map_bounds = 2131559281;
	public static final int username = 2131558433;
	
	public static final int view_bookmarks = 2131559282;

	public static final int view_in_browser = 2131558533;
	public static final int view_in_map = 2131558618;

	/**
	 * Button label to use for the button to view the current item in rich content mode.
	 */
	public static final int view_rich_content = 2131558517;
	public static final int voice_prompt = 2131558575;

	public static final int watch_video = 2131558581;

	/**
	 * Abbreviation for week.
	 */
	public static final int week = 2131558511;

	/**
	 * Abbreviation for weeks.
	 */
	public static final int weeks = 2131558512;

	public static final int wifi_access_forbidden = 2131558492;
	public static final int year = 2131558515;
	public static final int years = 2131558516;
	/**
	 * yes and no are entries 209 and 210, far from ok at entry 24.
	 */
	public static final int yes = 2131558609;
	public static final int yesterday = 2131558502;
}
