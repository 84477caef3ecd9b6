/*
 * Maps each layout name to an int constant, sorted by name, and here the numbers also rise
 * strictly in the same order from 2130903041 to 2130903229. The sequence has gaps, so a name's
 * value cannot be worked out from its position. Because the fields are compile-time constants,
 * callers hold copies of the values, and renumbering one requires recompiling every class that
 * uses it.
 */
package com.melnofen.android.resources;

public final class LayoutIds {
   /**
    * The twenty abs__ names take every value from 2130903041 to 2130903060 in order, with no
    * number skipped between them.
    */
   public static final int abs__action_bar_home = 2130903041;
   public static final int abs__action_bar_tab = 2130903042;
   public static final int abs__action_bar_tab_bar_view = 2130903043;
   public static final int abs__action_bar_title_item = 2130903044;
   public static final int abs__action_menu_item_layout = 2130903045;
   public static final int abs__action_menu_layout = 2130903046;
   public static final int abs__action_mode_bar = 2130903047;
   public static final int abs__action_mode_close_item = 2130903048;
   public static final int abs__activity_chooser_view = 2130903049;
   public static final int abs__activity_chooser_view_list_item = 2130903050;
   public static final int abs__dialog_title_holo = 2130903051;
   public static final int abs__list_menu_item_checkbox = 2130903052;
   public static final int abs__list_menu_item_icon = 2130903053;
   public static final int abs__list_menu_item_layout = 2130903054;
   public static final int abs__list_menu_item_radio = 2130903055;
   public static final int abs__popup_menu_item_layout = 2130903056;
   public static final int abs__screen_action_bar = 2130903057;
   public static final int abs__screen_action_bar_overlay = 2130903058;
   public static final int abs__screen_simple = 2130903059;
   public static final int abs__screen_simple_overlay_action_mode = 2130903060;
   /**
    * Values keep rising by exactly one from activity_header at 2130903061 through
    * announcement_list_item at 2130903068.
    */
   public static final int activity_header = 2130903061;
   public static final int add_content = 2130903062;
   public static final int add_content_options = 2130903063;
   public static final int add_new_attachment_dialog = 2130903064;
   public static final int add_new_attachment_dialog_item = 2130903065;
   public static final int add_post = 2130903066;
   public static final int announcement_detail_screen = 2130903067;
   public static final int announcement_list_item = 2130903068;
   /**
    * assessment_custom_checkbox is 2130903070 while the field before it is 2130903068, the first
    * skipped number; code that steps by one from a starting value would reach 2130903069, which no
    * field here holds.
    */
   public static final int assessment_custom_checkbox = 2130903070;
   public static final int assessment_footer_view = 2130903071;
   public static final int assessment_header_view = 2130903072;
   public static final int assessment_info_view = 2130903073;
   public static final int assessment_orderable_list_view = 2130903074;
   public static final int assessment_question_file_upload = 2130903075;
   public static final int assessment_question_fill_in_multiple_blanks = 2130903076;
   public static final int assessment_question_header = 2130903077;
   public static final int assessment_question_hot_spot = 2130903078;
   public static final int assessment_question_list_item = 2130903079;
   public static final int assessment_question_list_view = 2130903080;
   public static final int assessment_question_numeric = 2130903081;
   public static final int assessment_question_options = 2130903082;
   public static final int assessment_question_short_answer = 2130903083;
   public static final int attachment_list_item = 2130903084;
   /**
    * blogs_entries_list_item at 2130903086 follows attachment_list_item at 2130903084, so
    * 2130903085 is also unused.
    */
   public static final int blogs_entries_list_item = 2130903086;
   public static final int blogs_list_item = 2130903087;
   /**
    * campus_map jumps to 2130903100, thirteen above blogs_list_item at 2130903087, which is the
    * widest gap in this class.
    */
   public static final int campus_map = 2130903100;
   public static final int collapsable_text_view = 2130903105;
   public static final int confirm_logout_dialog = 2130903106;
   public static final int content_detail_list_item = 2130903107;
   public static final int content_progress_dialog = 2130903108;
   public static final int create_shortcut_landing_screen = 2130903114;
   public static final int dashboard_list_item_by_course = 2130903115;
   public static final int dashboard_list_item_by_date = 2130903116;
   public static final int dashboard_list_item_by_type = 2130903117;
   public static final int data_fragment_container = 2130903118;
   public static final int data_list_view = 2130903119;
   /**
    * dialog_force_to_web at 2130903124 sits five above data_list_view at 2130903119.
    */
   public static final int dialog_force_to_web = 2130903124;
   public static final int dialog_opt_in = 2130903125;
   public static final int dialog_wrappable_header = 2130903126;
   public static final int disabled_school = 2130903127;
   public static final int discussion_list_item = 2130903128;
   public static final int download_cert_dialog = 2130903129;
   public static final int download_notification = 2130903130;
   public static final int download_stream_dialog = 2130903131;
   public static final int download_view_dialog = 2130903132;
   public static final int embedded_web_view_layout = 2130903133;
   public static final int entries_detail = 2130903134;
   public static final int error = 2130903135;
   /**
    * expandable_list_view at 2130903144 is nine above error at 2130903135.
    */
   public static final int expandable_list_view = 2130903144;
   public static final int fake_layout = 2130903145;
   public static final int fake_native_tab = 2130903146;
   public static final int file_picker_list = 2130903147;
   public static final int file_picker_list_header = 2130903148;
   public static final int file_picker_list_item = 2130903149;
   public static final int gallery_viewer_layout = 2130903150;
   public static final int general_layout = 2130903151;
   /**
    * grades_list_item at 2130903153 and header_courses_orgs_layout at 2130903155 each skip one
    * number after the field before them.
    */
   public static final int grades_list_item = 2130903153;
   public static final int header_courses_orgs_layout = 2130903155;
   public static final int header_layout = 2130903156;
   public static final int header_layout_transparent = 2130903157;
   public static final int help_feedback = 2130903158;
   /**
    * iconified_list_item at 2130903161 leaves 2130903159 and 2130903160 unused after
    * help_feedback.
    */
   public static final int iconified_list_item = 2130903161;
   public static final int journals_comments = 2130903162;
   public static final int journals_entries = 2130903163;
   public static final int journals_list = 2130903164;
   public static final int list_courses_orgs = 2130903165;
   public static final int list_separator = 2130903166;
   public static final int list_view = 2130903168;
   public static final int loading = 2130903171;
   public static final int loading_dialog_activity = 2130903172;
   public static final int login_form = 2130903174;
   /**
    * notification_list_item at 2130903178 leaves 2130903175 through 2130903177 unused after
    * login_form.
    */
   public static final int notification_list_item = 2130903178;
   public static final int notification_settings_custom_check_mark = 2130903179;
   public static final int notify_me_dialog = 2130903180;
   public static final int orderable_list_item = 2130903183;
   public static final int post_list_item = 2130903190;
   public static final int postit_comments_list_item = 2130903191;
   public static final int posts_detail = 2130903192;
   public static final int put_up_sign = 2130903193;
   public static final int put_up_sign_above_list = 2130903194;
   /**
    * This recent_activity_widget shares its name with the one in StringIds but holds 2130903195
    * against 2131034132 there, so an unqualified reference gets whichever class is imported, and a
    * wrong import still compiles because both are int.
    */
   public static final int recent_activity_widget = 2130903195;
   public static final int release_notes = 2130903196;
   public static final int share_item_screen = 2130903200;
   /**
    * The two sherlock_spinner_ constants, 2130903201 and 2130903202, follow share_item_screen at
    * 2130903200 with no gap.
    */
   public static final int sherlock_spinner_dropdown_item = 2130903201;
   public static final int sherlock_spinner_item = 2130903202;
   /**
    * The five standard_ names hold 2130903209 through 2130903213 consecutively, starting seven
    * above sherlock_spinner_item.
    */
   public static final int standard_fragment_container = 2130903209;
   public static final int standard_list_item = 2130903210;
   public static final int standard_list_item_with_subtitle = 2130903211;
   public static final int standard_list_view = 2130903212;
   public static final int standard_navigation_list_item = 2130903213;
   public static final int stream_audio_player = 2130903214;
   public static final int task_detail_screen = 2130903215;
   public static final int task_list_item = 2130903216;
   public static final int tcattribute_list_item = 2130903217;
   public static final int tcattribute_two_list_item = 2130903218;
   public static final int thread_list_item = 2130903219;
   /**
    * upload_attachment_list_item at 2130903222 follows thread_list_item at 2130903219, leaving two
    * numbers unused.
    */
   public static final int upload_attachment_list_item = 2130903222;
   public static final int video_player = 2130903226;
   /**
    * web_view is the last field and the largest value; of the 189 numbers from 2130903041 to
    * 2130903229, only the 119 declared here are taken, so a range check alone cannot tell a listed
    * value from an unused one.
    */
   public static final int web_view = 2130903229;
}
