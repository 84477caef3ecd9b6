/*
 * Maps string resource names to int identifiers, one public static final constant per name,
 * covering errors, prompts, time units, menu labels and release notes. The fields hold only the
 * numbers, not the text itself. Like the other ID classes, the values are compile-time constants
 * that are copied into callers when those are compiled, so an edited value takes effect in a
 * caller only after it is rebuilt.
 */
package com.melnofen.android.tube;

/**
 * An access point for the string IDs that are defined in this library.
 */
public final class TubeStringIds {
	/**
	 * Order is alphabetical by name and unrelated to value. about_app is 0x7f0d002a, while the
	 * abs__ entries that follow run from 0x7f0d000b to 0x7f0d0014. Every value in this class
	 * shares the upper half 0x7f0d.
	 */
	public static final int about_app = 0x7f0d002a;
	public static final int about_app_header = 0x7f0d002b;
	public static final int abs__action_bar_home_description = 0x7f0d000b;
	public static final int abs__action_bar_up_description = 0x7f0d000c;
	public static final int abs__action_menu_overflow_description = 0x7f0d000d;
	public static final int abs__action_mode_done = 0x7f0d000e;
	/**
	 * Neighbouring names can even run backwards in value. This entry is 0x7f0d0010 and the next,
	 * abs__activity_chooser_view_see_all, is 0x7f0d000f, so position in the list says nothing
	 * about numeric order.
	 */
	public static final int abs__activity_chooser_view_dialog_title_default = 0x7f0d0010;
	public static final int abs__activity_chooser_view_see_all = 0x7f0d000f;
	public static final int abs__activitychooserview_choose_application = 0x7f0d0012;
	/**
	 * abs__share_action_provider_share_with and abs__shareactionprovider_share_with differ only by
	 * underscores, yet they are separate constants (0x7f0d0011 and 0x7f0d0013). Using one in place
	 * of the other compiles without complaint and silently selects a different entry.
	 */
	public static final int abs__share_action_provider_share_with = 0x7f0d0011;
	public static final int abs__shareactionprovider_share_with = 0x7f0d0013;
	public static final int abs__shareactionprovider_share_with_application = 0x7f0d0014;
	public static final int account_bad_password = 0x7f0d0034;
	public static final int account_created = 0x7f0d0097;
	public static final int account_type_android_account_manager = 0x7f0d0095;
	public static final int add_account_add = 0x7f0d0033;
	public static final int add_account_dont_show_again = 0x7f0d0030;
	public static final int add_account_message = 0x7f0d0032;
	public static final int add_account_title = 0x7f0d0031;
	public static final int add_to_bookmarks = 0x7f0d00d8;
	public static final int add_to_favorites = 0x7f0d00d6;
	public static final int analytics_app_id = 0x7f0d0081;
	public static final int api_disabled_error = 0x7f0d0048;
	public static final int app_load_error = 0x7f0d004d;
	/**
	 * app_name (0x7f0d0114), core_app_name (0x7f0d0015), app_name_android_account_manager
	 * (0x7f0d0096) and videos_app_name (0x7f0d0277) are four distinct identifiers. Code has to
	 * pick the exact one it needs, because nothing links them.
	 */
	public static final int app_name = 0x7f0d0114;
	public static final int app_name_android_account_manager = 0x7f0d0096;
	public static final int audio = 0x7f0d00b6;
	/**
	 * b_file_size_unit, kb_file_size_unit and mb_file_size_unit (low bits 0x91, 0x90, 0x8f) are
	 * separate from bytes_abbr, kilobytes_abbr and megabytes_abbr (0x8c, 0x8d, 0x8e). The two sets
	 * are distinct IDs despite their overlapping names.
	 */
	public static final int b_file_size_unit = 0x7f0d0091;
	public static final int blank_ago = 0x7f0d0065;
	public static final int buffering = 0x7f0d007c;
	public static final int bytes_abbr = 0x7f0d008c;
	public static final int cancel_login = 0x7f0d001a;
	public static final int cancelling = 0x7f0d0020;
	public static final int cannot_play_video = 0x7f0d00b2;
	public static final int carrier_access_forbidden = 0x7f0d005b;
	public static final int categories = 0x7f0d00c9;
	public static final int clear_recent = 0x7f0d008b;
	public static final int click_here = 0x7f0d0029;
	/**
	 * These eleven common_google_play_services_ entries hold the lowest values in the class,
	 * 0x7f0d0000 through 0x7f0d000a, with install_title at 0x0000 and update_button at 0x000a.
	 */
	public static final int common_google_play_services_enable_button = 0x7f0d0006;
	public static final int common_google_play_services_enable_text = 0x7f0d0005;
	public static final int common_google_play_services_enable_title = 0x7f0d0004;
	public static final int common_google_play_services_install_button = 0x7f0d0003;
	public static final int common_google_play_services_install_text_phone = 0x7f0d0001;
	public static final int common_google_play_services_install_text_tablet = 0x7f0d0002;
	public static final int common_google_play_services_install_title = 0x7f0d0000;
	public static final int common_google_play_services_unknown_issue = 0x7f0d0009;
	public static final int common_google_play_services_update_button = 0x7f0d000a;
	public static final int common_google_play_services_update_text = 0x7f0d0008;
	public static final int common_google_play_services_update_title = 0x7f0d0007;
	public static final int confirm_logout = 0x7f0d001e;
	public static final int confirm_logout_message = 0x7f0d0019;
	public static final int connection_get_timeout = 0x7f0d0051;
	public static final int connection_post_timeout = 0x7f0d0052;
	public static final int contacts = 0x7f0d009a;
	public static final int continue_string = 0x7f0d00e0;
	public static final int core_app_name = 0x7f0d0015;
	public static final int could_not_find_in_contacts = 0x7f0d009c;
	public static final int create_view_error = 0x7f0d004b;
	public static final int data_load_error = 0x7f0d004a;
	public static final int date_dayofweek_then_date = 0x7f0d007a;
	public static final int date_format_all_day = 0x7f0d0077;
	public static final int date_format_at_time = 0x7f0d0076;
	public static final int date_format_date_tba = 0x7f0d0079;
	public static final int date_format_time_tba = 0x7f0d0078;
	/**
	 * Singular and plural time units sit in consecutive pairs, shown here in low bits: second 0x67
	 * and seconds 0x68, minute 0x69 and minutes 0x6a, up to year 0x73 and years 0x74. They follow
	 * directly after in_the_future, moments_ago, blank_ago and yesterday at 0x63 to 0x66.
	 */
	public static final int day = 0x7f0d006d;
	public static final int days = 0x7f0d006e;
	public static final int decimal_format_file_size_1 = 0x7f0d0093;
	public static final int decimal_format_file_size_downloaded_file_learn = 0x7f0d0094;
	public static final int decimal_format_grade_points = 0x7f0d0092;
	public static final int default_page_number = 0x7f0d00cf;
	public static final int default_total_pages = 0x7f0d00d0;
	public static final int description = 0x7f0d00c8;
	public static final int details = 0x7f0d00cb;
	/**
	 * The name is spelled detfaul_team_name_athletics in the code, and callers must use exactly
	 * that spelling to reach 0x7f0d0080.
	 */
	public static final int detfaul_team_name_athletics = 0x7f0d0080;
	public static final int dismiss = 0x7f0d002f;
	public static final int does_not_support_ext = 0x7f0d00e1;
	public static final int download_application = 0x7f0d00db;
	public static final int enter_username_pass = 0x7f0d0022;
	/**
	 * error here (0x7f0d0058) and TubeLayoutIds.error (0x7f03005f) share a name but not a value.
	 * In source, the qualifying class is the only thing that tells them apart, and both are plain
	 * ints.
	 */
	public static final int error = 0x7f0d0058;
	public static final int error_cannot_add_event = 0x7f0d00b7;
	public static final int error_cannot_delete_event = 0x7f0d00b8;
	public static final int event_deleted = 0x7f0d00b9;
	public static final int expected_ssl_exception_error = 0x7f0d0054;
	public static final int expected_ssl_froyo_exception_error = 0x7f0d0055;
	public static final int favorite_added = 0x7f0d00d3;
	public static final int favorite_removed = 0x7f0d00d4;
	public static final int favorites = 0x7f0d00ca;
	public static final int file_chooser = 0x7f0d00b1;
	/**
	 * Despite their names, grid_layout (0x7f0d027f) and list_layout (0x7f0d0280) are string IDs in
	 * the 0x7f0d range, not layout IDs. Passing either where a TubeLayoutIds value is expected
	 * still compiles.
	 */
	public static final int grid_layout = 0x7f0d027f;
	public static final int history_count = 0x7f0d00ce;
	public static final int hour = 0x7f0d006b;
	public static final int hours = 0x7f0d006c;
	public static final int i_accept = 0x7f0d00df;
	public static final int image = 0x7f0d00c5;
	public static final int in_the_future = 0x7f0d0063;
	public static final int item_not_available = 0x7f0d0098;
	public static final int item_not_available_newline = 0x7f0d0099;
	public static final int kb_file_size_unit = 0x7f0d0090;
	public static final int kilobytes_abbr = 0x7f0d008d;
	public static final int launch_market_download_application = 0x7f0d00dc;
	public static final int list_item_error = 0x7f0d0049;
	public static final int list_layout = 0x7f0d0280;
	public static final int listen_audio = 0x7f0d00b4;
	public static final int load_more_videos = 0x7f0d0278;
	public static final int loading = 0x7f0d0016;
	public static final int loading_videos = 0x7f0d0279;
	public static final int logging_out = 0x7f0d001f;
	public static final int loggingin = 0x7f0d0017;
	public static final int login_failed = 0x7f0d0023;
	public static final int login_unexpected_fail = 0x7f0d0024;
	public static final int logout = 0x7f0d001d;
	public static final int long_press_to_search_in_contacts = 0x7f0d009b;
	public static final int mb_file_size_unit = 0x7f0d008f;
	public static final int megabytes_abbr = 0x7f0d008e;
	public static final int menu_add_event = 0x7f0d00ba;
	public static final int menu_click_error = 0x7f0d004f;
	public static final int menu_create_error = 0x7f0d004e;
	public static final int menu_remove_event = 0x7f0d00bb;
	public static final int minute = 0x7f0d0069;
	public static final int minutes = 0x7f0d006a;
	public static final int moments_ago = 0x7f0d0064;
	public static final int month = 0x7f0d0071;
	public static final int months = 0x7f0d0072;
	public static final int navigation_allvideos = 0x7f0d0281;
	public static final int navigation_favorites = 0x7f0d0046;
	public static final int navigation_recent = 0x7f0d0044;
	public static final int navigation_search = 0x7f0d0045;
	/**
	 * navigation_allvideos sits at 0x7f0d0281 in the highest block, while navigation_recent,
	 * navigation_search and navigation_favorites are 0x7f0d0044 to 0x7f0d0046.
	 */
	public static final int new_in_this_version = 0x7f0d002e;
	public static final int news = 0x7f0d00c6;
	public static final int no = 0x7f0d00d2;
	public static final int no_bookmarks = 0x7f0d00c1;
	public static final int no_categories = 0x7f0d00c4;
	public static final int no_connection_error = 0x7f0d0057;
	public static final int no_courses = 0x7f0d00be;
	public static final int no_description = 0x7f0d0060;
	public static final int no_favorites = 0x7f0d00bf;
	public static final int no_favorites_enrollments = 0x7f0d00c0;
	public static final int no_recent_news = 0x7f0d00c2;
	public static final int no_recents = 0x7f0d00c3;
	public static final int no_results = 0x7f0d0061;
	public static final int no_videos_found = 0x7f0d0284;
	public static final int not_allowed_error = 0x7f0d0047;
	public static final int not_available = 0x7f0d0062;
	/**
	 * num_ratings here is 0x7f0d027a; TubeViewIds.num_ratings is a different constant, 0x7f0701b1.
	 */
	public static final int num_ratings = 0x7f0d027a;
	public static final int numfavorites = 0x7f0d027c;
	public static final int ok = 0x7f0d0018;
	public static final int open_network_settings = 0x7f0d001c;
	public static final int opt_in_message = 0x7f0d00de;
	public static final int page_failed_to_load = 0x7f0d0059;
	public static final int password = 0x7f0d0027;
	public static final int paused = 0x7f0d007d;
	public static final int percentage_numeric = 0x7f0d0088;
	public static final int percentage_string = 0x7f0d0089;
	public static final int playback_ready = 0x7f0d007b;
	public static final int playing = 0x7f0d007e;
	public static final int please_login = 0x7f0d0025;
	public static final int press_menu_to_change_layout_videos = 0x7f0d0286;
	public static final int press_menu_to_search_videos = 0x7f0d0285;
	public static final int provided = 0x7f0d027e;
	public static final int recents_cleared = 0x7f0d00d5;
	public static final int refresh = 0x7f0d0083;
	/**
	 * These fifteen release_notes_ entries are the one stretch where alphabetical order matches
	 * value order. They run consecutively from 0x7f0d0035 for release_notes_1_5_1 to 0x7f0d0043
	 * for release_notes_3_1_2.
	 */
	public static final int release_notes_1_5_1 = 0x7f0d0035;
	public static final int release_notes_1_5_2 = 0x7f0d0036;
	public static final int release_notes_1_5_3 = 0x7f0d0037;
	public static final int release_notes_2_0 = 0x7f0d0038;
	public static final int release_notes_2_1 = 0x7f0d0039;
	public static final int release_notes_2_2 = 0x7f0d003a;
	public static final int release_notes_2_3 = 0x7f0d003b;
	public static final int release_notes_2_4 = 0x7f0d003c;
	public static final int release_notes_2_4_1 = 0x7f0d003d;
	public static final int release_notes_2_4_2 = 0x7f0d003e;
	public static final int release_notes_3_0 = 0x7f0d003f;
	public static final int release_notes_3_0_1 = 0x7f0d0040;
	public static final int release_notes_3_1 = 0x7f0d0041;
	public static final int release_notes_3_1_1 = 0x7f0d0042;
	public static final int release_notes_3_1_2 = 0x7f0d0043;
	/**
	 * remember_credentials also names a view ID, TubeViewIds.remember_credentials at 0x7f070154.
	 * This one is the string, 0x7f0d0026.
	 */
	public static final int remember_credentials = 0x7f0d0026;
	public static final int remove_from_bookmarks = 0x7f0d00d9;
	public static final int remove_from_favorites = 0x7f0d00d7;
	public static final int reply = 0x7f0d0082;
	public static final int request_cancelled = 0x7f0d0086;
	public static final int retry = 0x7f0d001b;
	/**
	 * search_in through search_organization_map occupy low bits 0x9d to 0xae, although their
	 * alphabetical order scatters those values. voice_prompt takes 0xaf, search_all_items sits at
	 * 0xb0, and search_results and search_too_short stand apart at 0xbc and 0xbd.
	 */
	public static final int search = 0x7f0d0084;
	public static final int search_all_items = 0x7f0d00b0;
	public static final int search_announcements = 0x7f0d009e;
	public static final int search_blogs = 0x7f0d00a7;
	public static final int search_blogs_comments = 0x7f0d00a9;
	public static final int search_blogs_entries = 0x7f0d00a8;
	public static final int search_coursemap = 0x7f0d00ad;
	public static final int search_courses = 0x7f0d00a0;
	public static final int search_favorites = 0x7f0d00a2;
	public static final int search_forums = 0x7f0d00a6;
	public static final int search_in = 0x7f0d009d;
	public static final int search_journals = 0x7f0d00aa;
	public static final int search_journals_comments = 0x7f0d00ac;
	public static final int search_journals_entries = 0x7f0d00ab;
	public static final int search_organization_map = 0x7f0d00ae;
	public static final int search_organizations = 0x7f0d00a1;
	public static final int search_posts = 0x7f0d00a4;
	public static final int search_results = 0x7f0d00bc;
	public static final int search_roster = 0x7f0d009f;
	public static final int search_tasks = 0x7f0d00a3;
	public static final int search_threads = 0x7f0d00a5;
	public static final int search_too_short = 0x7f0d00bd;
	public static final int searching_videos = 0x7f0d0282;
	public static final int second = 0x7f0d0067;
	public static final int seconds = 0x7f0d0068;
	public static final int send_email = 0x7f0d008a;
	public static final int socket_exception_error = 0x7f0d0056;
	public static final int sprint_no_error = 0x7f0d005d;
	public static final int sprint_not_sprint = 0x7f0d005e;
	public static final int sprint_unknown_error = 0x7f0d005f;
	public static final int ssl_exception_error = 0x7f0d0053;
	public static final int start_view_error = 0x7f0d004c;
	public static final int stopped = 0x7f0d007f;
	public static final int stream_unavailable = 0x7f0d00b3;
	public static final int subject = 0x7f0d00cc;
	public static final int submit_login = 0x7f0d0028;
	public static final int time = 0x7f0d00cd;
	public static final int title = 0x7f0d00c7;
	public static final int unable_to_connect_to_server = 0x7f0d005a;
	public static final int unable_to_launch_browser = 0x7f0d00dd;
	public static final int unauthorized_access = 0x7f0d0087;
	public static final int unknown_host_exception_error = 0x7f0d0050;
	public static final int update_app = 0x7f0d002c;
	public static final int update_app_header = 0x7f0d002d;
	public static final int uploaded_by = 0x7f0d027b;
	public static final int username = 0x7f0d0021;
	/**
	 * videos_app_name opens the highest block, 0x7f0d0277 to 0x7f0d0286, which also holds names
	 * such as grid_layout, num_ratings and press_menu_to_change_layout_videos. Below that block,
	 * the values stop at app_name, 0x7f0d0114.
	 */
	public static final int videos_app_name = 0x7f0d0277;
	public static final int videos_search_hint = 0x7f0d0283;
	public static final int view_in_browser = 0x7f0d0085;
	public static final int view_in_map = 0x7f0d00da;
	public static final int view_rich_content = 0x7f0d0075;
	public static final int views = 0x7f0d027d;
	public static final int voice_prompt = 0x7f0d00af;
	public static final int watch_video = 0x7f0d00b5;
	public static final int week = 0x7f0d006f;
	public static final int weeks = 0x7f0d0070;
	public static final int wifi_access_forbidden = 0x7f0d005c;
	public static final int year = 0x7f0d0073;
	public static final int years = 0x7f0d0074;
	/**
	 * yes (0x7f0d00d1) and no (0x7f0d00d2) are adjacent in value but far apart in the list, and ok
	 * (0x7f0d0018) is a third, unrelated identifier.
	 */
	public static final int yes = 0x7f0d00d1;
	public static final int yesterday = 0x7f0d0066;
}
