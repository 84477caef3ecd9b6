/*
 * Gives each piece of user-visible text a fixed int identifier under a symbolic name. The class
 * has only public static final int fields, with no methods and no state that changes, so there is
 * no call order to respect. Callers pick an entry by field name, and the number carries no meaning
 * within this class. Each field is a compile-time constant, so javac copies its literal into every
 * class that reads it, and a changed value reaches only those classes once they are recompiled.
 * Fields are listed roughly by name, not by value, so lines next to each other often hold numbers
 * far apart.
 */
package com.melnofen.android.athletics;

/**
 * Being final, the class cannot be subclassed. Its fields are read statically as
 * StringResources.name. Every initializer is a literal, so no field depends on another and
 * declaration order has no effect on the values.
 */
public final class StringResources {
    /**
     * This field is 2131558442, but the abs__ fields just below start at 2131558411. Ordering
     * follows names, not numbers, so looking up a field by its value means scanning the whole
     * list.
     */
    public static final int about_app = 2131558442;
    public static final int about_app_header = 2131558443;
    public static final int abs__action_bar_home_description = 2131558411;
    public static final int abs__action_bar_up_description = 2131558412;
    public static final int abs__action_menu_overflow_description = 2131558413;
    public static final int abs__action_mode_done = 2131558414;
    public static final int abs__activitychooserview_choose_application = 2131558418;
    public static final int abs__activity_chooser_view_dialog_title_default = 2131558416;
    public static final int abs__activity_chooser_view_see_all = 2131558415;
    /**
     * These two names differ only in underscores, yet they are separate constants: 2131558417 here
     * and 2131558419 on the next line. Picking the wrong spelling compiles fine and yields a
     * different identifier.
     */
    public static final int abs__share_action_provider_share_with = 2131558417;
    public static final int abs__shareactionprovider_share_with = 2131558419;
    public static final int abs__shareactionprovider_share_with_application = 2131558420;
    /**
     * This value, 2131558452, falls just after the add_account group (2131558448 to 2131558451)
     * and just before the first release_notes field.
     */
    public static final int account_bad_password = 2131558452;
    public static final int account_created = 2131558551;
    public static final int account_type_android_account_manager = 2131558549;
    public static final int add_account_add = 2131558451;
    public static final int add_account_dont_show_again = 2131558448;
    public static final int add_account_message = 2131558450;
    public static final int add_account_title = 2131558449;
    public static final int add_to_bookmarks = 2131558616;
    public static final int add_to_favorites = 2131558614;
    /**
     * The rowing variants all_rowing, lightweight_rowing, mens_rowing and womens_rowing run
     * 2131559124 to 2131559127. The plain rowing field is 2131559095, well apart from them.
     */
    public static final int all_rowing = 2131559124;
    public static final int analytics_app_id = 2131558529;
    public static final int api_disabled_error = 2131558472;
    public static final int app_load_error = 2131558477;
    public static final int app_name_android_account_manager = 2131558550;
    public static final int athletics = 2131559052;
    public static final int athletics_app_name = 2131559047;
    public static final int athletics_scores = 2131559145;
    public static final int athletics_title = 2131559144;
    public static final int audio = 2131558582;
    /**
     * There are two separate size-unit sets. bytes_abbr, kilobytes_abbr and megabytes_abbr rise
     * from 2131558540 to 2131558542, while mb_, kb_ and b_file_size_unit rise from 2131558543 to
     * 2131558545. So b_file_size_unit and bytes_abbr are different identifiers.
     */
    public static final int b_file_size_unit = 2131558545;
    public static final int badminton = 2131559069;
    public static final int baseball = 2131559070;
    public static final int basketball = 2131559071;
    /**
     * The relative-time family runs in value order: in_the_future 2131558499, moments_ago
     * 2131558500, this field 2131558501, yesterday 2131558502. The unit pairs second through years
     * follow, from 2131558503 to 2131558516.
     */
    public static final int blank_ago = 2131558501;
    public static final int bowling = 2131559072;
    public static final int buffering = 2131558524;
    public static final int bytes_abbr = 2131558540;
    public static final int cancel_login = 2131558426;
    public static final int cancelling = 2131558432;
    public static final int cannot_play_video = 2131558578;
    public static final int carrier_access_forbidden = 2131558491;
    public static final int categories = 2131558601;
    public static final int cheer = 2131559073;
    public static final int clear_recent = 2131558539;
    public static final int click_here = 2131558441;
    /**
     * The Google Play services fields span 2131558400 to 2131558410. 2131558400 is the lowest
     * value in the class. The install text has a phone variant (2131558401) and a tablet variant
     * (2131558402), and the caller must choose one.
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
     * The network error texts form a run from unknown_host_exception_error at 2131558480 to
     * no_connection_error at 2131558487. The get and post timeouts are separate fields, 2131558481
     * and 2131558482.
     */
    public static final int connection_get_timeout = 2131558481;
    public static final int connection_post_timeout = 2131558482;
    public static final int contacts = 2131558554;
    public static final int continue_string = 2131558624;
    public static final int core_app_name = 2131558421;
    public static final int could_not_find_in_contacts = 2131558556;
    public static final int create_view_error = 2131558475;
    public static final int crew = 2131559074;
    public static final int cricket = 2131559075;
    public static final int cross_country = 2131559076;
    public static final int dance = 2131559079;
    public static final int data_load_error = 2131558474;
    /**
     * The date format fields occupy 2131558518 to 2131558522. This one holds the highest value of
     * the group even though it is listed first.
     */
    public static final int date_dayofweek_then_date = 2131558522;
    public static final int date_format_all_day = 2131558519;
    public static final int date_format_at_time = 2131558518;
    public static final int date_format_date_tba = 2131558521;
    public static final int date_format_time_tba = 2131558520;
    /**
     * In each singular/plural unit pair, the plural is one above the singular: day 2131558509 and
     * days 2131558510, up to year 2131558515 and years 2131558516. No code here ties the pairs
     * together, so refer to each by name.
     */
    public static final int day = 2131558509;
    public static final int days = 2131558510;
    /**
     * The decimal_format fields are 2131558546 to 2131558548. grade_points, listed last, has the
     * lowest of the three.
     */
    public static final int decimal_format_file_size_1 = 2131558547;
    public static final int decimal_format_file_size_downloaded_file_learn = 2131558548;
    public static final int decimal_format_grade_points = 2131558546;
    /**
     * This field, 2131559062, sits right after the result texts win 2131559059, loss 2131559060
     * and tie 2131559061.
     */
    public static final int default_numeric_score = 2131559062;
    public static final int default_page_number = 2131558607;
    public static final int default_total_pages = 2131558608;
    public static final int description = 2131558600;
    public static final int details = 2131558603;
    /**
     * Although its name mentions athletics, this value (2131558528) lies among the general fields
     * in the 21315585xx range, not with the sport names from 2131559047 upward.
     */
    public static final int detfaul_team_name_athletics = 2131558528;
    public static final int dismiss = 2131558447;
    public static final int diving = 2131559080;
    public static final int does_not_support_ext = 2131558625;
    public static final int download_application = 2131558619;
    public static final int enter_username_pass = 2131558434;
    public static final int equestrian = 2131559081;
    public static final int error = 2131558488;
    public static final int error_cannot_add_event = 2131558583;
    public static final int error_cannot_delete_event = 2131558584;
    public static final int event_deleted = 2131558585;
    public static final int expected_ssl_exception_error = 2131558484;
    public static final int expected_ssl_froyo_exception_error = 2131558485;
    /**
     * favorite_added 2131558611, favorite_removed 2131558612 and recents_cleared 2131558613 come
     * just before the menu texts add_to_favorites 2131558614 through remove_from_bookmarks
     * 2131558617.
     */
    public static final int favorite_added = 2131558611;
    public static final int favorite_removed = 2131558612;
    public static final int favorites = 2131558602;
    public static final int fencing = 2131559082;
    public static final int field_hockey = 2131559085;
    public static final int file_chooser = 2131558577;
    public static final int football = 2131559086;
    public static final int game_information = 2131559055;
    public static final int golf = 2131559087;
    public static final int gymnastics = 2131559088;
    public static final int history_count = 2131558606;
    public static final int hockey = 2131559089;
    public static final int hour = 2131558507;
    public static final int hours = 2131558508;
    public static final int i_accept = 2131558623;
    public static final int image = 2131558597;
    public static final int in_the_future = 2131558499;
    public static final int item_not_available = 2131558552;
    public static final int item_not_available_newline = 2131558553;
    public static final int kb_file_size_unit = 2131558544;
    public static final int kilobytes_abbr = 2131558541;
    public static final int lacrosse = 2131559090;
    public static final int launch_market_download_application = 2131558620;
    public static final int lightweight_rowing = 2131559125;
    public static final int list_item_error = 2131558473;
    public static final int listen_audio = 2131558580;
    public static final int loading = 2131558422;
    public static final int location_title = 2131559056;
    public static final int loggingin = 2131558423;
    public static final int logging_out = 2131558431;
    public static final int login_failed = 2131558435;
    public static final int login_unexpected_fail = 2131558436;
    public static final int logout = 2131558429;
    public static final int long_press_to_search_in_contacts = 2131558555;
    public static final int loss = 2131559060;
    public static final int mb_file_size_unit = 2131558543;
    public static final int megabytes_abbr = 2131558542;
    /**
     * A women's field is usually one above the men's field, as with basketball 2131559118 and
     * 2131559119. The track__field pair is reversed: mens 2131559114, womens 2131559113. So never
     * derive one from the other by arithmetic.
     */
    public static final int mens_basketball = 2131559118;
    public static final int mens_cross_country = 2131559077;
    public static final int mens_fencing = 2131559083;
    public static final int mens_golf = 2131559120;
    public static final int mens_gymnastics = 2131559122;
    public static final int mens_lacrosse = 2131559091;
    public static final int mens_rowing = 2131559126;
    public static final int mens_soccer = 2131559128;
    public static final int mens_swimming = 2131559104;
    public static final int mens_swimming_and_diving = 2131559131;
    public static final int mens_tennis = 2131559133;
    /**
     * mens_track__field (2131559114) and mens_track_and_field (2131559110) are distinct constants,
     * and code using one will not match the other.
     */
    public static final int mens_track__field = 2131559114;
    public static final int mens_track_and_field = 2131559110;
    public static final int mens_volleyball = 2131559135;
    public static final int mens_water_polo = 2131559137;
    public static final int menu_add_event = 2131558586;
    public static final int menu_click_error = 2131558479;
    public static final int menu_create_error = 2131558478;
    public static final int menu_remove_event = 2131558587;
    public static final int minute = 2131558505;
    public static final int minutes = 2131558506;
    public static final int moments_ago = 2131558500;
    public static final int month = 2131558513;
    public static final int months = 2131558514;
    /**
     * By value the order is recent 2131558468, search 2131558469, favorites 2131558470, which
     * differs from the alphabetical order of these lines.
     */
    public static final int navigation_favorites = 2131558470;
    public static final int navigation_recent = 2131558468;
    public static final int navigation_search = 2131558469;
    public static final int netball = 2131559093;
    public static final int new_in_this_version = 2131558446;
    public static final int news = 2131558598;
    public static final int no = 2131558610;
    /**
     * The no_* empty-state fields split into two bands. no_news, no_schedule, no_scores and
     * no_score take 2131559048 to 2131559051, and no_latest_scores is 2131559142. The others, such
     * as this one at 2131558593, sit in the 21315585xx range.
     */
    public static final int no_bookmarks = 2131558593;
    public static final int no_categories = 2131558596;
    public static final int no_connection_error = 2131558487;
    public static final int no_courses = 2131558590;
    public static final int no_description = 2131558496;
    public static final int no_favorites = 2131558591;
    public static final int no_favorites_enrollments = 2131558592;
    public static final int no_latest_scores = 2131559142;
    public static final int no_news = 2131559048;
    public static final int no_recent_news = 2131558594;
    public static final int no_recents = 2131558595;
    public static final int no_results = 2131558497;
    public static final int no_schedule = 2131559049;
    /**
     * no_score is 2131559051 and no_scores on the next line is 2131559050. They are separate
     * entries despite the near-identical names.
     */
    public static final int no_score = 2131559051;
    public static final int no_scores = 2131559050;
    public static final int not_allowed_error = 2131558471;
    public static final int not_available = 2131558498;
    public static final int ok = 2131558424;
    public static final int open_network_settings = 2131558428;
    public static final int opt_in_message = 2131558622;
    public static final int page_failed_to_load = 2131558489;
    public static final int password = 2131558439;
    public static final int paused = 2131558525;
    public static final int percentage_numeric = 2131558536;
    public static final int percentage_string = 2131558537;
    public static final int playback_ready = 2131558523;
    public static final int playing = 2131558526;
    public static final int please_login = 2131558437;
    public static final int press_config_to_choose_a_sport = 2131559143;
    public static final int radio_title = 2131559057;
    public static final int recents_cleared = 2131558613;
    public static final int refresh = 2131558531;
    /**
     * The fifteen release_notes fields run from 2131558453 to 2131558467, one each, rising in the
     * same order as these lines.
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
    public static final int remove_from_favorites = 2131558615;
    public static final int reply = 2131558530;
    public static final int request_cancelled = 2131558534;
    public static final int retry = 2131558427;
    public static final int rifle = 2131559094;
    public static final int rodeo = 2131559067;
    public static final int rowing = 2131559095;
    public static final int rugby = 2131559096;
    public static final int sailing = 2131559097;
    public static final int schedule = 2131559053;
    public static final int schedule_detail_message = 2131559141;
    public static final int scores = 2131559054;
    /**
     * The search_* group from search_in (2131558557) to search_all_items (2131558576) is
     * contiguous. search_results (2131558588) and search_too_short (2131558589) lie outside it,
     * with this field at 2131558532.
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
    public static final int search_in = 2131558557;
    public static final int search_journals = 2131558570;
    public static final int search_journals_comments = 2131558572;
    public static final int search_journals_entries = 2131558571;
    public static final int search_organization_map = 2131558574;
    public static final int search_organizations = 2131558561;
    public static final int search_posts = 2131558564;
    public static final int search_results = 2131558588;
    public static final int search_roster = 2131558559;
    public static final int search_tasks = 2131558563;
    public static final int search_threads = 2131558565;
    public static final int search_too_short = 2131558589;
    public static final int second = 2131558503;
    public static final int seconds = 2131558504;
    public static final int send_email = 2131558538;
    public static final int skiing = 2131559098;
    public static final int snow_sports = 2131559099;
    public static final int soccer = 2131559100;
    public static final int socket_exception_error = 2131558486;
    public static final int softball = 2131559101;
    public static final int sports = 2131559139;
    public static final int sports_widget = 2131559066;
    /**
     * The sprint_* fields, 2131558493 to 2131558495, follow carrier_access_forbidden 2131558491
     * and wifi_access_forbidden 2131558492 in value.
     */
    public static final int sprint_no_error = 2131558493;
    public static final int sprint_not_sprint = 2131558494;
    public static final int sprint_unknown_error = 2131558495;
    public static final int squash = 2131559102;
    public static final int ssl_exception_error = 2131558483;
    public static final int start_view_error = 2131558476;
    public static final int stopped = 2131558527;
    public static final int stream_unavailable = 2131558579;
    public static final int subject = 2131558604;
    public static final int submit_login = 2131558440;
    public static final int summary = 2131559140;
    public static final int swimming = 2131559103;
    public static final int swimming_and_diving = 2131559130;
    public static final int synchronized_swimming = 2131559106;
    public static final int table_tennis = 2131559107;
    public static final int tcschool_athletics_news_widget = 2131559064;
    public static final int tennis = 2131559108;
    public static final int tie = 2131559061;
    public static final int time = 2131558605;
    public static final int title = 2131558599;
    /**
     * track__field is 2131559112 and track_and_field is 2131559109, a different pair of
     * identifiers from the men's and women's variants.
     */
    public static final int track__field = 2131559112;
    public static final int track_and_field = 2131559109;
    public static final int tv_title = 2131559058;
    public static final int unable_to_connect_to_server = 2131558490;
    public static final int unable_to_launch_browser = 2131558621;
    public static final int unauthorized_access = 2131558535;
    public static final int unknown_host_exception_error = 2131558480;
    public static final int update_app = 2131558444;
    public static final int update_app_header = 2131558445;
    public static final int username = 2131558433;
    public static final int view_full_article = 2131559063;
    public static final int view_in_browser = 2131558533;
    public static final int view_in_map = 2131558618;
    public static final int view_rich_content = 2131558517;
    public static final int voice_prompt = 2131558575;
    public static final int volleyball = 2131559115;
    public static final int watch_video = 2131558581;
    public static final int water_polo = 2131559116;
    public static final int week = 2131558511;
    public static final int weeks = 2131558512;
    /**
     * tcschool_athletics_news_widget 2131559064, this field 2131559065 and sports_widget
     * 2131559066 are consecutive, although these lines are scattered by name.
     */
    public static final int widget_picker_header_choose_type = 2131559065;
    public static final int wifi_access_forbidden = 2131558492;
    public static final int win = 2131559059;
    public static final int womens_basketball = 2131559119;
    public static final int womens_cross_country = 2131559078;
    public static final int womens_fencing = 2131559084;
    public static final int womens_golf = 2131559121;
    public static final int womens_gymnastics = 2131559123;
    public static final int womens_lacrosse = 2131559092;
    public static final int womens_rowing = 2131559127;
    public static final int womens_soccer = 2131559129;
    public static final int womens_swimming = 2131559105;
    public static final int womens_swimming_and_diving = 2131559132;
    public static final int womens_tennis = 2131559134;
    public static final int womens_track__field = 2131559113;
    public static final int womens_track_and_field = 2131559111;
    public static final int womens_volleyball = 2131559136;
    public static final int womens_water_polo = 2131559138;
    public static final int wrestling = 2131559117;
    public static final int year = 2131558515;
    public static final int years = 2131558516;
    /**
     * yes (2131558609) and no (2131558610) are adjacent in value but far apart in this listing.
     */
    public static final int yes = 2131558609;
    public static final int yesterday = 2131558502;
    /**
     * As the last field by name, yoga (2131559068) lies between rodeo 2131559067 and badminton
     * 2131559069. The highest value in the class is athletics_scores at 2131559145.
     */
    public static final int yoga = 2131559068;
}
