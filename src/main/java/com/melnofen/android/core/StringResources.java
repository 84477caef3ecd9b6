/*
 * Fixed int identifiers for the core module's strings, kept in the manner of a generated R class:
 * login and logout prompts, release notes, error messages, relative-time words, date and file-size
 * formats, search scopes, media states and Google Play services prompts. Each field is initialized
 * with a literal, so each is a compile-time constant. The Java compiler copies these constants
 * into the classes that reference them, and they can serve as switch case labels. A changed value
 * therefore reaches callers only once those callers are recompiled. Fields are grouped by purpose,
 * not by value, so declaration order says nothing about numbering.
 */
package com.melnofen.android.core;

/**
 * R.java for core string resources.
 *
 */
public final class StringResources
{
  /**
   * The abs__ entries take 2131558412 through 2131558420 in declaration order.
   * abs__action_bar_home_description is declared at the very end of the class but holds
   * 2131558411, just below them.
   */
  public final static int abs__action_bar_up_description = 2131558412;
  public final static int abs__action_menu_overflow_description = 2131558413;
  public final static int abs__action_mode_done = 2131558414;
  public final static int abs__activity_chooser_view_see_all = 2131558415;
  public final static int abs__activity_chooser_view_dialog_title_default = 2131558416;
  public final static int abs__share_action_provider_share_with = 2131558417;
  public final static int abs__activitychooserview_choose_application = 2131558418;
  public final static int abs__shareactionprovider_share_with = 2131558419;
  public final static int abs__shareactionprovider_share_with_application = 2131558420;
  /**
   * core_app_name at 2131558421 closes the consecutive run that begins with the abs__ block, and
   * the next group continues from 2131558422.
   */
  public final static int core_app_name = 2131558421;

  /**
   * The login, logout and cancel strings from here to click_here run consecutively from 2131558422
   * to 2131558441 in declaration order, twenty values with no gap.
   */
  public final static int loading = 2131558422;
  public final static int loggingin = 2131558423;
  public final static int ok = 2131558424;
  public final static int confirm_logout_message = 2131558425;
  public final static int cancel_login = 2131558426;
  public final static int retry = 2131558427;
  public final static int open_network_settings = 2131558428;
  public final static int logout = 2131558429;
  public final static int confirm_logout = 2131558430;
  public final static int logging_out = 2131558431;
  public final static int cancelling = 2131558432;
  public final static int username = 2131558433;
  public final static int enter_username_pass = 2131558434;
  public final static int login_failed = 2131558435;
  public final static int login_unexpected_fail = 2131558436;
  public final static int please_login = 2131558437;
  public final static int remember_credentials = 2131558438;
  public final static int password = 2131558439;
  public final static int submit_login = 2131558440;
  public final static int click_here = 2131558441;

  /**
   * The about, update and dismiss strings continue the run with 2131558442 to 2131558447.
   */
  public final static int about_app = 2131558442;
  public final static int about_app_header = 2131558443;
  public final static int update_app = 2131558444;
  public final static int update_app_header = 2131558445;
  public final static int new_in_this_version = 2131558446;
  public final static int dismiss = 2131558447;
  /**
   * The add_account entries are not numbered in declaration order: message is 2131558450, title
   * 2131558449, dont_show_again 2131558448 and add 2131558451. A new entry here must therefore
   * take an unused value rather than one more than the line above.
   */
  public final static int add_account_message = 2131558450;
  public final static int add_account_title = 2131558449;
  public final static int add_account_dont_show_again = 2131558448;
  public final static int add_account_add = 2131558451;
  public final static int account_bad_password = 2131558452;

  /**
   * Holds one release-notes string per app version, ascending by version, using the fifteen
   * consecutive values 2131558453 through 2131558467. The next number, 2131558468, already belongs
   * to navigation_recent, so notes for a further version need a value from outside this run.
   */
  public final static int release_notes_1_5_1 = 2131558453;
  public final static int release_notes_1_5_2 = 2131558454;
  public final static int release_notes_1_5_3 = 2131558455;
  public final static int release_notes_2_0 = 2131558456;
  public final static int release_notes_2_1 = 2131558457;
  public final static int release_notes_2_2 = 2131558458;
  public final static int release_notes_2_3 = 2131558459;
  public final static int release_notes_2_4 = 2131558460;
  public final static int release_notes_2_4_1 = 2131558461;
  public final static int release_notes_2_4_2 = 2131558462;
  public final static int release_notes_3_0 = 2131558463;
  public final static int release_notes_3_0_1 = 2131558464;
  public final static int release_notes_3_1 = 2131558465;
  public final static int release_notes_3_1_1 = 2131558466;
  public final static int release_notes_3_1_2 = 2131558467;

  /**
   * The three navigation labels take 2131558468 to 2131558470. The following value, 2131558471,
   * goes to not_allowed_error below rather than to another navigation entry.
   */
  public final static int navigation_recent = 2131558468;
  public final static int navigation_search = 2131558469;
  public final static int navigation_favorites = 2131558470;




  //Blackboard mobile API errors
  public final static int api_disabled_error = 2131558472;
  /**
   * not_allowed_error, 2131558471, sits one below api_disabled_error, 2131558472, although it is
   * declared after it.
   */
  public final static int not_allowed_error = 2131558471;

  //Blackboard client errors
  public final static int list_item_error = 2131558473;
  /**
   * Within the client errors, create_view_error at 2131558475 comes before start_view_error at
   * 2131558476 numerically even though it is declared after it. The rest run in order from
   * 2131558473 to 2131558479.
   */
  public final static int data_load_error = 2131558474;
  public final static int start_view_error = 2131558476;
  public final static int create_view_error = 2131558475;
  public final static int app_load_error = 2131558477;
  public final static int menu_create_error = 2131558478;
  public final static int menu_click_error = 2131558479;

  //Additional communication and misc errors
  public final static int unknown_host_exception_error = 2131558480;
  public final static int connection_get_timeout = 2131558481;
  public final static int connection_post_timeout = 2131558482;
  public final static int expected_ssl_exception_error = 2131558484;
  public final static int expected_ssl_froyo_exception_error = 2131558485;
  /**
   * ssl_exception_error holds 2131558483, numerically below the two expected_ SSL entries declared
   * above it at 2131558484 and 2131558485.
   */
  public final static int ssl_exception_error = 2131558483;
  public final static int socket_exception_error = 2131558486;
  public final static int no_connection_error = 2131558487;
  public final static int error = 2131558488;
  public final static int page_failed_to_load = 2131558489;
  public final static int unable_to_connect_to_server = 2131558490;
  /**
   * carrier_access_forbidden, declared after this entry, holds 2131558491, one below
   * wifi_access_forbidden.
   */
  public final static int wifi_access_forbidden = 2131558492;
  public final static int carrier_access_forbidden = 2131558491;
  public final static int sprint_no_error = 2131558493;
  public final static int sprint_not_sprint = 2131558494;
  public final static int sprint_unknown_error = 2131558495;
  public final static int no_description = 2131558496;
  public final static int no_results = 2131558497;
  public final static int not_available = 2131558498;
  public final static int in_the_future = 2131558499;
  public final static int moments_ago = 2131558500;
  public final static int blank_ago = 2131558501;
  public final static int yesterday = 2131558502;
  /**
   * The relative-time unit words come in singular and plural pairs from second to years, and each
   * singular value is exactly one below its plural, for example minute 2131558505 and minutes
   * 2131558506.
   */
  public final static int second = 2131558503;
  public final static int seconds = 2131558504;
  public final static int minute = 2131558505;
  public final static int minutes = 2131558506;
  public final static int hour = 2131558507;
  public final static int hours = 2131558508;
  public final static int day = 2131558509;
  public final static int days = 2131558510;
  public final static int week = 2131558511;
  public final static int weeks = 2131558512;
  public final static int month = 2131558513;
  public final static int months = 2131558514;
  public final static int year = 2131558515;
  public final static int years = 2131558516;
  public final static int view_rich_content = 2131558517;
  /**
   * The date format strings take 2131558518 to 2131558522, and the playback states after them
   * continue in declaration order from 2131558523 for playback_ready to 2131558527 for stopped.
   */
  public final static int date_format_at_time = 2131558518;
  public final static int date_format_all_day = 2131558519;
  public final static int date_format_time_tba = 2131558520;
  public final static int date_format_date_tba = 2131558521;
  public final static int date_dayofweek_then_date = 2131558522;
  public final static int playback_ready = 2131558523;
  public final static int buffering = 2131558524;
  public final static int paused = 2131558525;
  public final static int playing = 2131558526;
  public final static int stopped = 2131558527;
  public final static int detfaul_team_name_athletics = 2131558528;
  public final static int analytics_app_id = 2131558529;
  public final static int reply = 2131558530;
  public final static int refresh = 2131558531;
  public final static int search = 2131558532;
  public final static int view_in_browser = 2131558533;
  public final static int request_cancelled = 2131558534;

  public final static int unauthorized_access = 2131558535;
  public final static int percentage_numeric = 2131558536;
  public final static int percentage_string = 2131558537;

  public final static int send_email = 2131558538;

  public final static int clear_recent = 2131558539;

  /**
   * The three abbreviations ascend from bytes to megabytes, 2131558540 to 2131558542. The three
   * _file_size_unit entries list the units largest first, mb at 2131558543 down to b at
   * 2131558545, so the same unit sits at a different position in each trio.
   */
  public final static int bytes_abbr = 2131558540;
  public final static int kilobytes_abbr = 2131558541;
  public final static int megabytes_abbr = 2131558542;
  public final static int mb_file_size_unit = 2131558543;
  public final static int kb_file_size_unit = 2131558544;
  public final static int b_file_size_unit = 2131558545;
  /**
   * The three decimal formats take 2131558546 to 2131558548, just before the unified login block.
   */
  public final static int decimal_format_grade_points = 2131558546;
  public final static int decimal_format_file_size_1 = 2131558547;
  public final static int decimal_format_file_size_downloaded_file_learn = 2131558548;

  //Unified Login
  public final static int account_type_android_account_manager = 2131558549;
  /**
   * Numbering crosses the group headings here. item_not_available, 2131558552, follows
   * account_created, 2131558551, which is declared under the next heading, and
   * item_not_available_newline takes 2131558553.
   */
  public final static int app_name_android_account_manager = 2131558550;
  public final static int item_not_available = 2131558552;

  //Add Account screen
  public final static int account_created = 2131558551;
  public final static int item_not_available_newline = 2131558553;
  /**
   * long_press_to_search_in_contacts at 2131558555 is one above contacts, 2131558554, which is
   * declared after it. could_not_find_in_contacts continues at 2131558556.
   */
  public final static int long_press_to_search_in_contacts =  2131558555;

  //search all items
  public final static int contacts =  2131558554;
  public final static int could_not_find_in_contacts = 2131558556;
  /**
   * search_all_items holds 2131558576, past the end of the Universal Search run below and directly
   * after voice_prompt at 2131558575.
   */
  public final static int search_all_items =  2131558576;


  //Universal Search
  public final static int search_in =  2131558557;
  /**
   * The Universal Search strings from search_in to voice_prompt take the nineteen consecutive
   * values 2131558557 to 2131558575, in declaration order.
   */
  public final static int search_announcements =  2131558558;
  public final static int search_roster =  2131558559;
  public final static int search_courses =  2131558560;
  public final static int search_organizations =  2131558561;
  public final static int search_favorites =  2131558562;
  public final static int search_tasks =  2131558563;
  public final static int search_posts =  2131558564;
  public final static int search_threads =  2131558565;
  public final static int search_forums =  2131558566;
  public final static int search_blogs =  2131558567;
  public final static int search_blogs_entries =  2131558568;
  public final static int search_blogs_comments =  2131558569;
  public final static int search_journals =  2131558570;
  public final static int search_journals_entries =  2131558571;
  public final static int search_journals_comments =  2131558572;
  public final static int search_coursemap =  2131558573;
  public final static int search_organization_map =  2131558574;
  public final static int voice_prompt =  2131558575;

  // Media Resources
  public final static int audio =  2131558582;
  /**
   * The media strings are declared in descending order, from audio at 2131558582 down to
   * cannot_play_video at 2131558578. file_chooser below them takes 2131558577.
   */
  public final static int watch_video =  2131558581;
  public final static int listen_audio = 2131558580;
  public final static int stream_unavailable = 2131558579;
  public final static int cannot_play_video = 2131558578;

  public final static int file_chooser =  2131558577;

  // Course agenda event context menu
  public final static int error_cannot_add_event = 2131558583;
  /**
   * The agenda strings and the general labels after them run upward from 2131558583, one value per
   * line, until the yes and no pair below.
   */
  public final static int error_cannot_delete_event = 2131558584;
  public final static int event_deleted = 2131558585;
  public final static int menu_add_event = 2131558586;
  public final static int menu_remove_event = 2131558587;
  public final static int search_results = 2131558588;
  public final static int search_too_short = 2131558589;
  public final static int no_courses = 2131558590;
  public final static int no_favorites = 2131558591;
  public final static int no_favorites_enrollments = 2131558592;
  public final static int no_bookmarks = 2131558593;
  public final static int no_recent_news = 2131558594;
  public final static int no_recents = 2131558595;
  public final static int no_categories = 2131558596;
  public final static int image = 2131558597;
  public final static int news = 2131558598;
  public final static int title = 2131558599;
  public final static int description = 2131558600;
  public final static int categories = 2131558601;
  public final static int favorites = 2131558602;
  public final static int details = 2131558603;
  public final static int subject = 2131558604;
  public final static int time = 2131558605;
  public final static int history_count = 2131558606;
  public final static int default_page_number = 2131558607;
  public final static int default_total_pages = 2131558608;
  /**
   * no holds 2131558610 and yes 2131558609, the reverse of their declaration order.
   */
  public final static int no = 2131558610;
  public final static int yes = 2131558609;
  /**
   * recents_cleared, 2131558613, is declared before favorite_added and favorite_removed at
   * 2131558611 and 2131558612. The run then resumes in order from add_to_favorites at 2131558614
   * up to does_not_support_ext at 2131558625.
   */
  public final static int recents_cleared = 2131558613;
  public final static int favorite_added = 2131558611;
  public final static int favorite_removed = 2131558612;
  public final static int add_to_favorites = 2131558614;
  public final static int remove_from_favorites = 2131558615;
  public final static int add_to_bookmarks = 2131558616;
  public final static int remove_from_bookmarks = 2131558617;
  public final static int view_in_map = 2131558618;
  public final static int download_application = 2131558619;
  public final static int launch_market_download_application = 2131558620;
  public final static int unable_to_launch_browser = 2131558621;
  public final static int opt_in_message = 2131558622;
  public final static int i_accept = 2131558623;
  public final static int continue_string = 2131558624;
  public final static int does_not_support_ext = 2131558625;

  // Google play services
  public final static int common_google_play_services_install_title = 2131558400;
  /**
   * The Google Play services strings hold the lowest values in the class, 2131558400 through
   * 2131558410. Numbering therefore starts with this block, although it is declared near the end.
   */
  public final static int common_google_play_services_install_text_phone = 2131558401;
  public final static int common_google_play_services_install_text_tablet = 2131558402;
  public final static int common_google_play_services_install_button = 2131558403;
  public final static int common_google_play_services_enable_title = 2131558404;
  public final static int common_google_play_services_enable_text = 2131558405;
  public final static int common_google_play_services_enable_button = 2131558406;
  public final static int common_google_play_services_update_title = 2131558407;
  public final static int common_google_play_services_update_text = 2131558408;
  public final static int common_google_play_services_unknown_issue = 2131558409;
  public final static int common_google_play_services_update_button = 2131558410;

  /**
   * This entry fills the single value, 2131558411, between the Google Play services block and
   * abs__action_bar_up_description at 2131558412.
   */
  public final static int abs__action_bar_home_description = 2131558411;
}
