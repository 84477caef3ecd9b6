/*
 * Maps several hundred lower-case names to fixed int identifiers, all between 2131558400 and
 * 2131559030, as a flat table with no methods, state or behaviour. Callers read a field such as ok
 * (2131558424) wherever a numeric id is needed. Fields are listed roughly alphabetically by name,
 * while their values follow a separate order in which related names often form consecutive runs,
 * such as the authority names from 2131559015 to 2131559028. Every field is a static final int
 * with a literal initializer, so each is a compile-time constant that javac copies into any class
 * referring to it, and a changed value reaches those classes only when they are recompiled.
 */
package com.melnofen.android.resources;

/**
 * Final, so no subclass can add members. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would hold nothing, because every field is static and is read
 * through the class name; ResourceIds2.cancel, for example, gives 2131558711. Because the fields
 * are constant expressions, they can also serve as switch case labels, and the compiler rejects
 * two labels of equal value.
 */
public final class ResourceIds2 {
    /**
     * The about and update pairs take four consecutive values, from about_app at 2131558442 to
     * update_app_header at 2131558445, although alphabetical order splits them across the file;
     * new_in_this_version (2131558446) and dismiss (2131558447) come straight after them in value.
     */
    public static final int about_app = 2131558442;
    public static final int about_app_header = 2131558443;
    /**
     * The ten abs__ fields share the range 2131558411 to 2131558420, one distinct value each, but
     * not in name order: abs__activitychooserview_choose_application is 2131558418, the next line
     * is 2131558416 and abs__activity_chooser_view_see_all drops to 2131558415. Names that differ
     * only by underscores, such as abs__share_action_provider_share_with (2131558417) and
     * abs__shareactionprovider_share_with (2131558419), are separate fields with separate values.
     */
    public static final int abs__action_bar_home_description = 2131558411;
    public static final int abs__action_bar_up_description = 2131558412;
    public static final int abs__action_menu_overflow_description = 2131558413;
    public static final int abs__action_mode_done = 2131558414;
    public static final int abs__activitychooserview_choose_application = 2131558418;
    public static final int abs__activity_chooser_view_dialog_title_default = 2131558416;
    public static final int abs__activity_chooser_view_see_all = 2131558415;
    public static final int abs__share_action_provider_share_with = 2131558417;
    public static final int abs__shareactionprovider_share_with = 2131558419;
    public static final int abs__shareactionprovider_share_with_application = 2131558420;
    /**
     * account_already_created (2131558904) lies far from account_bad_password (2131558452) and
     * account_created (2131558551). A shared prefix says nothing about neighbouring values, so
     * each id has to be referenced by its own field rather than computed from another.
     */
    public static final int account_already_created = 2131558904;
    public static final int account_bad_password = 2131558452;
    public static final int account_created = 2131558551;
    public static final int account_type_android_account_manager = 2131558549;
    public static final int add = 2131558800;
    /**
     * The four add_account_ fields fill 2131558448 to 2131558451, but in value order they run
     * dont_show_again, title, message, add rather than the alphabetical order shown here;
     * account_bad_password takes the next value, 2131558452.
     */
    public static final int add_account_add = 2131558451;
    public static final int add_account_dont_show_again = 2131558448;
    public static final int add_account_message = 2131558450;
    public static final int add_account_title = 2131558449;
    /**
     * The compose actions cluster at 2131558704 to 2131558709: add_announcement 704, add_post 705,
     * reply_post 706, add_thread 707, add_entry 708 and add_comment 709. So reply_post, which is
     * listed much further down, falls between add_post and add_thread by value.
     */
    public static final int add_announcement = 2131558704;
    public static final int add_comment = 2131558709;
    public static final int add_content = 2131558722;
    public static final int add_entry = 2131558708;
    public static final int add_new_attachment = 2131558733;
    public static final int add_post = 2131558705;
    public static final int add_thread = 2131558707;
    public static final int add_to_bookmarks = 2131558616;
    public static final int add_to_favorites = 2131558614;
    /**
     * added_to_favorites (2131558876), add_to_favorites (2131558614) and favorite_added
     * (2131558611) are three separate ids, as are removed_from_favorites (2131558877),
     * remove_from_favorites (2131558615) and favorite_removed (2131558612). Swapping one for a
     * near-synonym still compiles but yields a different number.
     */
    public static final int added_to_favorites = 2131558876;
    public static final int alert = 2131558990;
    public static final int all = 2131558946;
    public static final int analytics_app_id = 2131558529;
    public static final int announcement = 2131558807;
    /**
     * The confirmation fields announcement_added, comment_added, post_added and thread_added hold
     * 2131558762 to 2131558765 in that order. subject_too_long follows at 2131558766 and
     * unavailable at 2131558767.
     */
    public static final int announcement_added = 2131558762;
    public static final int announcements = 2131558791;
    /**
     * The fourteen fields ending in _authority_name fill 2131559015 through 2131559028, one value
     * each: announcements 015, course_map 016, courses 017, posts 018, threads 019, forums 020,
     * blogs 021 with entries 022 and comments 023, journals 024 with entries 025 and comments 026,
     * roster 027 and tasks 028. package_name (2131559029) and learn_app_name (2131559030) come
     * right after them.
     */
    public static final int announcements_authority_name = 2131559015;
    public static final int announcements_message = 2131558851;
    public static final int answers_submitted = 2131558955;
    public static final int answers_submitted_successfully = 2131558956;
    /**
     * api_disabled_error belongs to the block 2131558471 to 2131558479, which in value order runs
     * not_allowed_error, api_disabled_error, list_item_error, data_load_error, create_view_error,
     * start_view_error, app_load_error, menu_create_error and menu_click_error. The network errors
     * continue the run from unknown_host_exception_error at 2131558480.
     */
    public static final int api_disabled_error = 2131558472;
    public static final int app_load_error = 2131558477;
    public static final int app_name = 2131558676;
    public static final int app_name_android_account_manager = 2131558550;
    public static final int apply = 2131558730;
    public static final int are_you_sure_you_want_to_submit = 2131558954;
    public static final int assessment = 2131558933;
    public static final int attachment_hint = 2131558729;
    public static final int attachment_lower = 2131558806;
    public static final int attachment_name = 2131558734;
    public static final int attachments = 2131558805;
    public static final int audio = 2131558582;
    public static final int available_until = 2131558925;
    /**
     * The unit fields are numbered in reverse order of size: mb_file_size_unit 2131558543,
     * kb_file_size_unit 2131558544 and b_file_size_unit 2131558545. The abbreviations ascend
     * instead: bytes_abbr 2131558540, kilobytes_abbr 2131558541 and megabytes_abbr 2131558542.
     * Neither set can therefore be walked from a smaller unit to a larger one by adding a fixed
     * step.
     */
    public static final int b_file_size_unit = 2131558545;
    public static final int back_button_for_question_list = 2131558960;
    /**
     * The billing fields cross from 2131558999 to 2131559000: billing_unsupported is 2131558998
     * and billing_offline 2131558999, then billing_generic_error, billing_verification_error and
     * billing_service_crash take 2131559000, 2131559001 and 2131559002. mobile_learn_subscription,
     * purchase, one_year and purchasing_progress sit just below, at 2131558994 to 2131558997.
     */
    public static final int billing_generic_error = 2131559000;
    public static final int billing_offline = 2131558999;
    public static final int billing_service_crash = 2131559002;
    public static final int billing_unsupported = 2131558998;
    public static final int billing_verification_error = 2131559001;
    /**
     * The relative-time fields form one consecutive run: in_the_future 2131558499, moments_ago
     * 500, blank_ago 501 and yesterday 502, then the pairs second/seconds 503/504, minute/minutes
     * 505/506, hour/hours 507/508, day/days 509/510, week/weeks 511/512, month/months 513/514 and
     * year/years 515/516. Here each plural equals its singular plus one (hours 2131558508 = hour
     * 2131558507 + 1), but nothing enforces this, so each one should be read by name.
     */
    public static final int blank_ago = 2131558501;
    public static final int blogjournal_missing_required_field = 2131558777;
    public static final int blogs = 2131558789;
    public static final int blogs_authority_name = 2131559021;
    public static final int blogs_comments_authority_name = 2131559023;
    public static final int blogs_entries_authority_name = 2131559022;
    public static final int body = 2131558710;
    public static final int braced_string = 2131558696;
    public static final int browse_files = 2131558728;
    public static final int buffering = 2131558524;
    public static final int by = 2131558829;
    public static final int by_user = 2131559007;
    public static final int bytes_abbr = 2131558540;
    /**
     * bytes_downloaded_mb, bytes_downloaded_kb and bytes_downloaded take 2131558894, 2131558895
     * and 2131558896, again with the largest unit first. They follow directly after
     * unable_to_download (2131558892) and unable_to_download_invalid_file (2131558893).
     */
    public static final int bytes_downloaded = 2131558896;
    public static final int bytes_downloaded_kb = 2131558895;
    public static final int bytes_downloaded_mb = 2131558894;
    public static final int calendar = 2131558907;
    public static final int cancel = 2131558711;
    public static final int cancel_login = 2131558426;
    public static final int cancelling = 2131558432;
    public static final int cannot_be_streamed = 2131558890;
    public static final int cannot_be_uploaded = 2131558897;
    public static final int cannot_download = 2131558879;
    public static final int cannot_play_video = 2131558578;
    public static final int cant_access_grades = 2131558736;
    public static final int carrier_access_forbidden = 2131558491;
    public static final int categories = 2131558601;
    public static final int choose_existing = 2131558964;
    public static final int chooser_title = 2131558735;
    public static final int clear_answer_choice = 2131558972;
    public static final int clear_recent = 2131558539;
    public static final int click_here = 2131558441;
    public static final int click_on_a_course_to_create_a_shortcut = 2131558866;
    public static final int comment = 2131558802;
    public static final int comment_added = 2131558763;
    public static final int comments = 2131558803;
    public static final int comments_message = 2131558852;
    /**
     * The eleven common_google_play_services_ fields occupy 2131558400 to 2131558410, one value
     * each. The install group takes 400 to 403 (title, phone text, tablet text, button) and enable
     * takes 404 to 406. Update takes 407, 408 and 410, with unknown_issue between them at 409.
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
    /**
     * The sign-in and sign-out fields form the run 2131558421 to 2131558441: core_app_name 421,
     * loading 422, loggingin 423, ok 424, confirm_logout_message 425, cancel_login 426, retry 427,
     * open_network_settings 428, logout 429, confirm_logout 430, logging_out 431, cancelling 432,
     * username 433, enter_username_pass 434, login_failed 435, login_unexpected_fail 436,
     * please_login 437, remember_credentials 438, password 439, submit_login 440 and click_here
     * 441.
     */
    public static final int confirm_logout = 2131558430;
    public static final int confirm_logout_message = 2131558425;
    /**
     * connection_get_timeout (2131558481) and connection_post_timeout (2131558482) are distinct
     * ids inside the network error run. The run continues with ssl_exception_error 483,
     * expected_ssl_exception_error 484, expected_ssl_froyo_exception_error 485,
     * socket_exception_error 486, no_connection_error 487, error 488, page_failed_to_load 489,
     * unable_to_connect_to_server 490, carrier_access_forbidden 491 and wifi_access_forbidden 492.
     */
    public static final int connection_get_timeout = 2131558481;
    public static final int connection_post_timeout = 2131558482;
    public static final int contacts = 2131558554;
    public static final int content = 2131558804;
    public static final int content_missing_required_field = 2131558776;
    public static final int content_options = 2131558723;
    public static final int continue_logout = 2131558719;
    public static final int continue_string = 2131558624;
    public static final int core_app_name = 2131558421;
    public static final int could_not_find_in_contacts = 2131558556;
    /**
     * course_description (2131558794) and group_description (2131558795) are adjacent by value,
     * just after groups (2131558792) and group_members (2131558793), although the listing places
     * them far apart.
     */
    public static final int course_description = 2131558794;
    public static final int course_detail_view = 2131558695;
    public static final int course_info = 2131558780;
    public static final int course_map = 2131558779;
    public static final int course_map_authority_name = 2131559016;
    public static final int course_members = 2131558778;
    public static final int courses = 2131558808;
    public static final int courses_authority_name = 2131559017;
    public static final int create_view_error = 2131558475;
    public static final int created_date = 2131558860;
    public static final int currently_downloading = 2131558887;
    public static final int dashboard = 2131558713;
    public static final int dashboard_view_in_browser_message = 2131558858;
    public static final int data_load_error = 2131558474;
    public static final int date = 2131558864;
    /**
     * The date wording sits at 2131558517 to 2131558522: view_rich_content 517,
     * date_format_at_time 518, date_format_all_day 519, date_format_time_tba 520,
     * date_format_date_tba 521 and date_dayofweek_then_date 522. The run follows directly after
     * the year/years pair at 515/516.
     */
    public static final int date_dayofweek_then_date = 2131558522;
    public static final int date_format_all_day = 2131558519;
    public static final int date_format_at_time = 2131558518;
    public static final int date_format_date_tba = 2131558521;
    public static final int date_format_time_tba = 2131558520;
    public static final int day = 2131558509;
    public static final int days = 2131558510;
    /**
     * dboard_missing_required_field 2131558775, content_missing_required_field 776 and
     * blogjournal_missing_required_field 777 are adjacent, right after send (774). They are
     * followed by course_members 778, course_map 779 and course_info 780, then org_map 781,
     * org_info 782, org_description 783 and org_members 784.
     */
    public static final int dboard_missing_required_field = 2131558775;
    /**
     * The three decimal_format_ fields run 2131558546 (grade_points), 2131558547 (file_size_1) and
     * 2131558548 (file_size_downloaded_file_learn), directly after the file-size unit fields,
     * which end at 2131558545.
     */
    public static final int decimal_format_file_size_1 = 2131558547;
    public static final int decimal_format_file_size_downloaded_file_learn = 2131558548;
    public static final int decimal_format_grade_points = 2131558546;
    public static final int default_page_number = 2131558607;
    public static final int default_total_pages = 2131558608;
    public static final int delete_file = 2131558886;
    public static final int deny_users = 2131558725;
    public static final int description = 2131558600;
    public static final int details = 2131558603;
    public static final int detfaul_team_name_athletics = 2131558528;
    public static final int dismiss = 2131558447;
    public static final int display_after = 2131558731;
    public static final int display_until = 2131558732;
    public static final int does_not_support_ext = 2131558625;
    public static final int dont_show_message_again = 2131559011;
    public static final int download = 2131558716;
    public static final int download_and_install = 2131558798;
    public static final int download_application = 2131558619;
    public static final int download_cancelled = 2131558714;
    public static final int download_cancelled_notification = 2131558884;
    public static final int download_cert_message = 2131558796;
    public static final int download_completed = 2131558718;
    public static final int download_completed_notification = 2131558882;
    public static final int download_content = 2131558910;
    public static final int download_failed_notification = 2131558883;
    public static final int downloading = 2131558881;
    public static final int downloads = 2131558721;
    public static final int downloads_message = 2131558853;
    public static final int draft_saved = 2131559006;
    /**
     * The dropbox fields form a block from link_dropbox (2131558981) to
     * dropbox_account_will_remain_linked_settings (2131558989). Between those two ends lie
     * unlink_dropbox 982, you_have_unlinked_dropbox 983, no_files 984, view_file_content 985,
     * dropbox_down 986 and dropbox_download_fail 987. unable_to_search_dropbox (2131558978) sits
     * just before the block.
     */
    public static final int dropbox_account_will_remain_linked = 2131558988;
    public static final int dropbox_account_will_remain_linked_settings = 2131558989;
    public static final int dropbox_down = 2131558986;
    public static final int dropbox_download_fail = 2131558987;
    public static final int due = 2131558823;
    public static final int email = 2131558773;
    /**
     * empty (2131558699) and empty_string (2131558700) are different ids despite the similar
     * names, and the field a caller reads decides which number it gets.
     */
    public static final int empty = 2131558699;
    public static final int empty_string = 2131558700;
    public static final int enter_numeric_answer = 2131558974;
    public static final int enter_short_answer = 2131558975;
    public static final int enter_username_pass = 2131558434;
    public static final int enter_valid_email = 2131558859;
    public static final int entries = 2131558810;
    public static final int entries_message = 2131558854;
    public static final int entry = 2131558811;
    public static final int error = 2131558488;
    public static final int error_cannot_add_event = 2131558583;
    public static final int error_cannot_delete_event = 2131558584;
    public static final int error_downloading_cert = 2131558799;
    public static final int event_deleted = 2131558585;
    public static final int exists = 2131558717;
    public static final int expected_ssl_exception_error = 2131558484;
    public static final int expected_ssl_froyo_exception_error = 2131558485;
    public static final int favorite_added = 2131558611;
    public static final int favorite_removed = 2131558612;
    public static final int favorites = 2131558602;
    public static final int feedback_message = 2131558837;
    public static final int file_chooser = 2131558577;
    public static final int file_not_found = 2131558959;
    public static final int file_options = 2131558813;
    public static final int filename_error_message = 2131558891;
    public static final int fill_in_the_blank = 2131558966;
    public static final int flag_for_later = 2131558950;
    public static final int forums = 2131558786;
    public static final int forums_authority_name = 2131559020;
    /**
     * full_name (2131558702) and full_name_reverse (2131558703) are consecutive, following login
     * at 2131558701 and preceding the add_ compose block that starts at 2131558704.
     */
    public static final int full_name = 2131558702;
    public static final int full_name_reverse = 2131558703;
    public static final int general = 2131558913;
    public static final int got_it = 2131559009;
    public static final int grade = 2131558905;
    public static final int grade_earned = 2131558834;
    public static final int grades = 2131558787;
    public static final int grades_not_available_out_of_total = 2131558832;
    public static final int grades_numeric = 2131558833;
    public static final int group_description = 2131558795;
    public static final int group_members = 2131558793;
    public static final int group_tools = 2131558817;
    public static final int groups = 2131558792;
    public static final int hello = 2131558694;
    public static final int help = 2131558835;
    /**
     * priority (2131558824) and task (825) come before the three levels high 826, normal 827 and
     * low 828, so by value the levels run from high to low.
     */
    public static final int high = 2131558826;
    public static final int history_count = 2131558606;
    public static final int hotspot_help = 2131558971;
    public static final int hour = 2131558507;
    public static final int hours = 2131558508;
    public static final int i_accept = 2131558623;
    public static final int image = 2131558597;
    public static final int in_the_future = 2131558499;
    public static final int insert_unmount_sd = 2131558885;
    public static final int invalid_password = 2131558932;
    public static final int item_not_available = 2131558552;
    public static final int item_not_available_newline = 2131558553;
    public static final int item_not_found = 2131558914;
    public static final int journal_or_blog_unavailable = 2131559012;
    public static final int journals = 2131558788;
    public static final int journals_authority_name = 2131559024;
    public static final int journals_comments_authority_name = 2131559026;
    public static final int journals_entries_authority_name = 2131559025;
    public static final int kb_file_size_unit = 2131558544;
    public static final int kilobytes_abbr = 2131558541;
    public static final int launch_market_download_application = 2131558620;
    public static final int launch_school_failed = 2131558697;
    public static final int learn_app_name = 2131559030;
    public static final int learn_more = 2131558797;
    public static final int learn_shortcut_label = 2131558868;
    public static final int link_dropbox = 2131558981;
    public static final int list_item_error = 2131558473;
    public static final int listen_audio = 2131558580;
    public static final int loading = 2131558422;
    public static final int logging_out = 2131558431;
    public static final int loggingin = 2131558423;
    public static final int login = 2131558701;
    public static final int login_failed = 2131558435;
    public static final int login_unexpected_fail = 2131558436;
    public static final int logout = 2131558429;
    public static final int long_press_to_search_in_contacts = 2131558555;
    public static final int low = 2131558828;
    public static final int mb_file_size_unit = 2131558543;
    public static final int megabytes_abbr = 2131558542;
    public static final int menu_add_event = 2131558586;
    public static final int menu_click_error = 2131558479;
    public static final int menu_create_error = 2131558478;
    public static final int menu_message_clear_answer_choice = 2131558973;
    public static final int menu_message_remove_file = 2131559013;
    public static final int menu_message_remove_pin = 2131558970;
    public static final int menu_remove_event = 2131558587;
    public static final int message_large_file_upload = 2131558992;
    public static final int minute = 2131558505;
    public static final int minutes = 2131558506;
    public static final int mobile_learn = 2131558920;
    public static final int mobile_learn_subscription = 2131558994;
    public static final int modified_date = 2131558861;
    public static final int moments_ago = 2131558500;
    public static final int month = 2131558513;
    public static final int months = 2131558514;
    public static final int more_info = 2131559008;
    public static final int navigation_favorites = 2131558470;
    public static final int navigation_recent = 2131558468;
    public static final int navigation_search = 2131558469;
    public static final int new_in_this_version = 2131558446;
    public static final int news = 2131558598;
    public static final int next = 2131558935;
    public static final int no = 2131558610;
    /**
     * Most no_ fields share the block 2131558740 to 2131558758: announcements 740, attachments
     * 741, blogs 742, comments 743, downloads 744, entries 745, feed_items 746, forums 747,
     * content 748, grades 749, groups 750, journals 751, members 752, organizations 753, posts
     * 754, students 755, tasks 756, threads 757 and items 758. no_content breaks the name order
     * here. Others, such as no_attachment (2131558941) and no_courses (2131558590), lie elsewhere.
     */
    public static final int no_announcements = 2131558740;
    public static final int no_attachment = 2131558941;
    public static final int no_attachments = 2131558741;
    public static final int no_attempts_remaining = 2131558962;
    public static final int no_blogs = 2131558742;
    public static final int no_bookmarks = 2131558593;
    public static final int no_categories = 2131558596;
    public static final int no_comments = 2131558743;
    public static final int no_connection_error = 2131558487;
    public static final int no_content = 2131558748;
    public static final int no_courses = 2131558590;
    public static final int no_description = 2131558496;
    public static final int no_downloads = 2131558744;
    public static final int no_entries = 2131558745;
    public static final int no_favorites = 2131558591;
    public static final int no_favorites_enrollments = 2131558592;
    public static final int no_feed_items = 2131558746;
    public static final int no_files = 2131558984;
    public static final int no_forums = 2131558747;
    public static final int no_grades = 2131558749;
    public static final int no_groups = 2131558750;
    public static final int no_instructions_available = 2131558923;
    public static final int no_items = 2131558758;
    public static final int no_journals = 2131558751;
    public static final int no_members = 2131558752;
    public static final int no_notification_settings = 2131558922;
    public static final int no_organizations = 2131558753;
    public static final int no_posts = 2131558754;
    public static final int no_questions = 2131558949;
    public static final int no_recent_news = 2131558594;
    public static final int no_recents = 2131558595;
    public static final int no_results = 2131558497;
    public static final int no_students = 2131558755;
    public static final int no_tasks = 2131558756;
    public static final int no_text = 2131558952;
    public static final int no_threads = 2131558757;
    public static final int no_tracking = 2131558727;
    public static final int normal = 2131558827;
    public static final int not_allowed_error = 2131558471;
    public static final int not_available = 2131558498;
    public static final int not_group_memeber = 2131558814;
    public static final int not_group_memeber_enroll = 2131558815;
    public static final int notification = 2131558906;
    public static final int notification_settings = 2131558921;
    public static final int notify_me = 2131558770;
    public static final int notify_when_available = 2131558771;
    /**
     * num_reply_one 2131558873, num_reply_multiple 2131558874 and num_replies_unread 2131558875
     * are separate ids. This class holds only the numbers, so choosing between the single and
     * multiple forms by count happens wherever they are used.
     */
    public static final int num_replies_unread = 2131558875;
    public static final int num_reply_multiple = 2131558874;
    public static final int num_reply_one = 2131558873;
    public static final int number_flagged = 2131558948;
    /**
     * The attempt and question count fields pair each singular with a plural one higher: attempts
     * used 2131558926/927, remaining attempts 928/929 and question/questions 930/931. In all three
     * pairs the singular comes first by value, unlike the listing order here.
     */
    public static final int number_of_attempts_used_plural = 2131558927;
    public static final int number_of_attempts_used_singular = 2131558926;
    public static final int number_of_question = 2131558930;
    public static final int number_of_questions = 2131558931;
    public static final int number_of_remaining_attempts_plural = 2131558929;
    public static final int number_of_remaining_attempts_singular = 2131558928;
    public static final int number_unanswered = 2131558947;
    public static final int ok = 2131558424;
    public static final int one_year = 2131558996;
    public static final int only_attach_image_file = 2131559014;
    public static final int open_network_settings = 2131558428;
    public static final int opt_in_message = 2131558622;
    public static final int org_description = 2131558783;
    public static final int org_info = 2131558782;
    public static final int org_map = 2131558781;
    public static final int org_members = 2131558784;
    public static final int organizations = 2131558809;
    public static final int package_name = 2131559029;
    public static final int page_failed_to_load = 2131558489;
    public static final int password = 2131558439;
    public static final int paused = 2131558525;
    /**
     * percentage_numeric (2131558536) and percentage_string (2131558537) are adjacent but
     * distinct, and progress_percentage (2131558899) is a third, separate value.
     */
    public static final int percentage_numeric = 2131558536;
    public static final int percentage_string = 2131558537;
    public static final int permit_users = 2131558724;
    /**
     * The playback states are numbered playback_ready 2131558523, buffering 524, paused 525,
     * playing 526 and stopped 527, an order that differs from the alphabetical listing.
     */
    public static final int playback_ready = 2131558523;
    public static final int playing = 2131558526;
    public static final int please_login = 2131558437;
    public static final int please_logout_first = 2131558918;
    public static final int post = 2131558819;
    public static final int post_added = 2131558764;
    public static final int post_anonymously = 2131558898;
    public static final int post_no_information = 2131558831;
    public static final int posted_date = 2131558862;
    public static final int posted_on = 2131558818;
    public static final int posts = 2131558820;
    public static final int posts_authority_name = 2131559018;
    public static final int posts_message = 2131558855;
    public static final int pref_header_title = 2131558915;
    public static final int pref_subtitle = 2131558917;
    public static final int pref_title = 2131558916;
    public static final int previous = 2131558934;
    public static final int priority = 2131558824;
    public static final int problem_downloading = 2131558878;
    public static final int proceed = 2131558993;
    public static final int progress_percentage = 2131558899;
    public static final int purchase = 2131558995;
    public static final int purchase_cancelled = 2131559005;
    public static final int purchasing_progress = 2131558997;
    public static final int question_indicator = 2131558938;
    public static final int questions = 2131558944;
    public static final int quit_assessment = 2131558942;
    public static final int re = 2131558872;
    public static final int recent_activity_label = 2131558863;
    public static final int recents_cleared = 2131558613;
    public static final int refresh = 2131558531;
    public static final int refreshing = 2131558865;
    /**
     * The fifteen release_notes_ fields take the consecutive values 2131558453 to 2131558467 in
     * the order listed, a run where name order and value order agree throughout.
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
    public static final int remove_file = 2131558965;
    public static final int remove_from_bookmarks = 2131558617;
    public static final int remove_from_favorites = 2131558615;
    public static final int remove_pin = 2131558969;
    public static final int removed_from_favorites = 2131558877;
    public static final int reply = 2131558530;
    public static final int reply_post = 2131558706;
    public static final int reply_to = 2131558801;
    public static final int request_cancelled = 2131558534;
    public static final int request_failed = 2131558769;
    public static final int resume_assessment = 2131558937;
    public static final int retry = 2131558427;
    public static final int roster = 2131558790;
    public static final int roster_authority_name = 2131559027;
    /**
     * The search_ scopes fill 2131558557 to 2131558576, from search_in 557 through
     * search_all_items 576, with voice_prompt at 575. search_results (2131558588),
     * search_too_short (589), search_this_folder (2131558977) and search_results_for (2131558979)
     * lie outside that run.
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
    public static final int search_results_for = 2131558979;
    public static final int search_roster = 2131558559;
    public static final int search_tasks = 2131558563;
    public static final int search_this_folder = 2131558977;
    public static final int search_threads = 2131558565;
    public static final int search_too_short = 2131558589;
    public static final int second = 2131558503;
    public static final int seconds = 2131558504;
    public static final int send = 2131558774;
    public static final int send_email = 2131558538;
    public static final int send_feedback = 2131558838;
    public static final int settings = 2131558912;
    /**
     * The share fields interleave by value: share_item_string_1 2131558900, share_button_string
     * 2131558901, share_item_string_2 2131558902 and share_item_string_3 2131558903.
     */
    public static final int share_button_string = 2131558901;
    public static final int share_item_string_1 = 2131558900;
    public static final int share_item_string_2 = 2131558902;
    public static final int share_item_string_3 = 2131558903;
    /**
     * The shortcut fields run from click_on_a_course_to_create_a_shortcut (2131558866) through
     * shortcut_created 867, learn_shortcut_label 868, shortcut_landing_screen_title 869 and
     * shortcut_landing_screen_text2 870 to shortcut_landing_btn_text 871.
     */
    public static final int shortcut_created = 2131558867;
    public static final int shortcut_landing_btn_text = 2131558871;
    public static final int shortcut_landing_screen_text2 = 2131558870;
    public static final int shortcut_landing_screen_title = 2131558869;
    public static final int slow_network_warning = 2131558888;
    public static final int socket_exception_error = 2131558486;
    public static final int sort_course = 2131558739;
    public static final int sort_date = 2131558737;
    public static final int sort_type = 2131558738;
    /**
     * sprint_no_error, sprint_not_sprint and sprint_unknown_error take 2131558493 to 2131558495
     * and close the network error run. no_description (496), no_results (497) and not_available
     * (498) follow them.
     */
    public static final int sprint_no_error = 2131558493;
    public static final int sprint_not_sprint = 2131558494;
    public static final int sprint_unknown_error = 2131558495;
    public static final int ssl_exception_error = 2131558483;
    /**
     * The assessment fields use a dense block from assessment (2131558933) to enter_short_answer
     * (2131558975). It includes previous 934, next 935, start_assessment 936, resume_assessment
     * 937, question_indicator 938, submit 939, submission_recorded 940 and quit_assessment 942.
     * Further up come flag_for_later 950, unflag 951, submit_answers 953, take_photo 963,
     * fill_in_the_blank 966 and clear_answer_choice 972.
     */
    public static final int start_assessment = 2131558936;
    public static final int start_view_error = 2131558476;
    public static final int stop_downloads = 2131558720;
    public static final int stopped = 2131558527;
    public static final int stream_content = 2131558911;
    public static final int stream_unavailable = 2131558579;
    public static final int streaming_attachment = 2131558889;
    public static final int subject = 2131558604;
    public static final int subject_too_long = 2131558766;
    public static final int submission_recorded = 2131558940;
    public static final int submit = 2131558939;
    public static final int submit_answers = 2131558953;
    public static final int submit_login = 2131558440;
    public static final int submitting = 2131558919;
    public static final int suggestions = 2131558836;
    /**
     * The ten supported_ fields take 2131558840 to 2131558849: menu_options 840, add_announcement
     * 841, add_comment_blog 842, add_comment_journal 843, add_thread 844, add_post 845, dashboard
     * 846, viewinbrowser 847, refresh 848 and logout 849. By value, thread comes before post.
     */
    public static final int supported_add_announcement = 2131558841;
    public static final int supported_add_comment_blog = 2131558842;
    public static final int supported_add_comment_journal = 2131558843;
    public static final int supported_add_post = 2131558845;
    public static final int supported_add_thread = 2131558844;
    public static final int supported_dashboard = 2131558846;
    public static final int supported_logout = 2131558849;
    public static final int supported_menu_options = 2131558840;
    public static final int supported_refresh = 2131558848;
    public static final int supported_viewinbrowser = 2131558847;
    public static final int take_assessment_on_web = 2131558924;
    public static final int take_photo = 2131558963;
    public static final int tap_image_to_position_marker = 2131558968;
    public static final int tap_on_blanks = 2131558967;
    /**
     * tap_to_complete, tap_to_reset and tap_to_start hold 2131558759, 2131558760 and 2131558761,
     * directly after no_items (758) and before the confirmation fields that begin at 762.
     */
    public static final int tap_to_complete = 2131558759;
    public static final int tap_to_reset = 2131558760;
    public static final int tap_to_start = 2131558761;
    public static final int task = 2131558825;
    public static final int tasks = 2131558785;
    public static final int tasks_authority_name = 2131559028;
    public static final int test = 2131558908;
    public static final int thread = 2131558822;
    public static final int thread_added = 2131558765;
    public static final int threads = 2131558821;
    public static final int threads_authority_name = 2131559019;
    /**
     * The _message fields run announcements_message 2131558851, comments 852, downloads 853,
     * entries 854, posts 855 and threads 856, right after you_have_logged_out at 2131558850.
     */
    public static final int threads_message = 2131558856;
    public static final int time = 2131558605;
    public static final int tips = 2131558839;
    public static final int title = 2131558599;
    public static final int tools = 2131558816;
    public static final int total_posts = 2131558830;
    public static final int track_views = 2131558726;
    public static final int trying_last_school = 2131558698;
    public static final int type_points = 2131558943;
    public static final int unable_create_dir = 2131558880;
    public static final int unable_to_attach_file = 2131558980;
    public static final int unable_to_attach_image = 2131558958;
    public static final int unable_to_connect_to_server = 2131558490;
    public static final int unable_to_download = 2131558892;
    public static final int unable_to_download_invalid_file = 2131558893;
    public static final int unable_to_launch_browser = 2131558621;
    public static final int unable_to_search_dropbox = 2131558978;
    public static final int unable_to_submit_answers = 2131558957;
    public static final int unanswered = 2131558945;
    public static final int unauthorized_access = 2131558535;
    public static final int unavailable = 2131558767;
    public static final int unflag = 2131558951;
    public static final int unknown_host_exception_error = 2131558480;
    public static final int unlink_dropbox = 2131558982;
    public static final int update_app = 2131558444;
    public static final int update_app_header = 2131558445;
    public static final int username = 2131558433;
    /**
     * The view_ fields are spread across the range: view_in_browser 2131558533, view_in_map
     * 2131558618, view 2131558712, view_download_manager 2131558715, view_content 2131558909 and
     * view_file_content 2131558985. Sharing a prefix does not make their values adjacent.
     */
    public static final int view = 2131558712;
    public static final int view_attachment_by = 2131558812;
    public static final int view_content = 2131558909;
    public static final int view_demo = 2131558772;
    public static final int view_download_manager = 2131558715;
    public static final int view_file_content = 2131558985;
    public static final int view_in_browser = 2131558533;
    public static final int view_in_map = 2131558618;
    public static final int view_instructions = 2131558961;
    public static final int view_rich_content = 2131558517;
    public static final int voice_prompt = 2131558575;
    public static final int walkthrough_logout_message = 2131559004;
    /**
     * walkthrough_logout_title (2131559003) comes before walkthrough_logout_message (2131559004)
     * by value, though the listing shows the message first. purchase_cancelled 2131559005,
     * draft_saved 2131559006 and by_user 2131559007 follow.
     */
    public static final int walkthrough_logout_title = 2131559003;
    public static final int warning_large_file_upload = 2131558991;
    public static final int watch_video = 2131558581;
    public static final int week = 2131558511;
    public static final int weeks = 2131558512;
    public static final int wifi_access_forbidden = 2131558492;
    /**
     * wont_store_credentials is 2131559010, between got_it (2131559009) and
     * dont_show_message_again (2131559011). more_info (2131559008) and journal_or_blog_unavailable
     * (2131559012) bound that small run.
     */
    public static final int wont_store_credentials = 2131559010;
    public static final int year = 2131558515;
    public static final int years = 2131558516;
    public static final int yes = 2131558609;
    public static final int yesterday = 2131558502;
    public static final int you_have_logged_out = 2131558850;
    public static final int you_have_unlinked_dropbox = 2131558983;
    /**
     * This is the last field in the listing, yet its value, 2131558768, sits in the middle of the
     * range and is followed by request_failed 769, notify_me 770 and notify_when_available 771. A
     * field's place in this list says nothing about its value.
     */
    public static final int you_will_now_be_notified = 2131558768;
}
