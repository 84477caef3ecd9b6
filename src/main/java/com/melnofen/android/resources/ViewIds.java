/*
 * Holds a flat table of named int constants and nothing else: there are no methods and no instance
 * state, and every field is a public static final int set from a decimal literal. Because each
 * initializer is a literal, every field is a compile-time constant, so the Java compiler copies
 * the number into any class that reads it, and changing a value here has no effect on
 * already-compiled callers until they are rebuilt too. The constants can also serve as switch case
 * labels, but two names holding the same number cannot both appear in one switch. Values run from
 * 2131165184 (none) up to 2131165700 (menu_view_in_browser), all below Integer.MAX_VALUE,
 * 2147483647, so none needs a long literal.
 */
package com.melnofen.android.resources;

/**
 * Declared final so it cannot be subclassed; callers reach the fields through the class name, as
 * in ViewIds.mapview.
 */
public final class ViewIds
{
    /**
     * Declaration order does not follow numeric order: main and mapview are 2131165352 and
     * 2131165353, while the next two jump to 2131165396 and back down to 2131165332, so finding a
     * neighbouring value means searching the whole table rather than nearby lines.
     */
    public static final int main =					    2131165352 ;
    public static final int mapview =					2131165353 ;
    public static final int LinearLayout01 =			2131165396 ;
    public static final int ImageView01 =				2131165332 ;
    /**
     * The double underscore after abs is part of each identifier and must be written exactly;
     * abs__title (2131165246) is a different constant from list_item_title or any other title
     * field, and picking the wrong one still compiles.
     */
    public static final int abs__action_bar =					2131165253 ;
    public static final int abs__action_bar_container =			2131165252 ;
    public static final int abs__action_bar_subtitle =			2131165236 ;
    public static final int abs__action_bar_title =				2131165235 ;
    public static final int abs__action_context_bar =			2131165254 ;
    public static final int abs__action_menu_divider =			2131165201 ;
    public static final int abs__action_menu_presenter =		2131165202 ;
    public static final int abs__action_mode_bar =				2131165257 ;
    public static final int abs__action_mode_bar_stub =			2131165256 ;
    public static final int abs__action_mode_close_button =		2131165239 ;
    public static final int abs__activity_chooser_view_content =	2131165240 ;
    public static final int abs__checkbox =						2131165249 ;
    public static final int abs__content =						2131165248 ;
    public static final int abs__default_activity_button =		2131165243 ;
    public static final int abs__expand_activities_button =		2131165241 ;
    public static final int abs__home =							2131165199 ;
    public static final int abs__icon =							2131165245 ;
    public static final int abs__image =						2131165242 ;
    public static final int abs__imageButton =					2131165237 ;
    public static final int abs__list_item =					2131165244 ;
    public static final int abs__progress_circular =			2131165203 ;
    public static final int abs__progress_horizontal =			2131165204 ;
    public static final int abs__radio =						2131165251 ;
    public static final int abs__shortcut =						2131165250 ;
    public static final int abs__split_action_bar =				2131165255 ;
    public static final int abs__textButton =					2131165238 ;
    public static final int abs__title =						2131165246 ;
    public static final int abs__titleDivider =					2131165247 ;
    public static final int abs__up =							2131165200 ;
    /**
     * These fifteen fields fill the consecutive run 2131165184 through 2131165198, declared out of
     * order; abs__home at 2131165199 follows directly after disableHome.
     */
    public static final int disableHome =				2131165198 ;
    public static final int showTitle =				    2131165196 ;
    public static final int showCustom =				2131165197 ;
    public static final int homeAsUp =					2131165195 ;
    public static final int useLogo =					2131165193 ;
    public static final int showHome = 				    2131165194 ;
    public static final int tabMode = 				    2131165192 ;
    public static final int listMode = 				    2131165191 ;
    public static final int wrap_content = 			    2131165190 ;
    public static final int none = 					    2131165184 ;
    public static final int underline = 				2131165186 ;
    public static final int triangle = 				    2131165185 ;
    public static final int normal = 				    2131165187 ;
    public static final int satellite = 				2131165188 ;
    public static final int terrain = 				    2131165189 ;
    /**
     * Declared icon, indicator, title, but numbered icon 2131165358, title 2131165359, indicator
     * 2131165360.
     */
    public static final int exp_list_item_icon = 	    2131165358 ;
    public static final int exp_list_item_indicator =   2131165360 ;
    public static final int exp_list_item_title = 	    2131165359 ;
    /**
     * These seven fields plus LinearLayout01 above take 2131165389 through 2131165396 without a
     * gap, shortcut_landing_logo lowest and LinearLayout01 highest.
     */
    public static final int progress_bar = 			    2131165394 ;
    public static final int results_text = 			    2131165395 ;
    public static final int dashboard_list_item = 	    2131165393 ;
    public static final int shortcut_landing_btn = 	    2131165392 ;
    public static final int shortcut_landing_logo = 	2131165389 ;
    public static final int shortcut_landing_title = 	2131165390 ;
    public static final int shortcut_landing_text2 = 	2131165391 ;
    /**
     * Values here descend from apply at 2131165271 to cancel at 2131165265, with the start and end
     * date pairs at 2131165267 to 2131165270 in between.
     */
    public static final int apply = 					2131165271 ;
    public static final int text_start_date = 		    2131165267 ;
    public static final int pick_start_date =			2131165268 ;
    public static final int text_end_date = 			2131165269 ;
    public static final int pick_end_date = 			2131165270 ;
    public static final int post = 					    2131165266 ;
    public static final int cancel = 				    2131165265 ;
    /**
     * body and name sit at 2131165262 and 2131165261, well below subject at 2131165275, and
     * anon_text, declared later among the list_item fields, holds 2131165278 between post_anon and
     * toggle_attachments.
     */
    public static final int subject = 				    2131165275 ;
    public static final int body = 					    2131165262 ;
    public static final int name = 					    2131165261 ;
    public static final int add_post_header = 		    2131165274 ;
    public static final int anon_row = 				    2131165276 ;
    public static final int post_anon = 				2131165277 ;
    public static final int toggle_attachments =		2131165279 ;
    public static final int announcement_list_item_include = 2131165280 ;
    /**
     * list_item_icon_two breaks the run here: its 2131165330 lies among the assessment values,
     * while its neighbours stay between 2131165272 and 2131165286.
     */
    public static final int list_item_icon =			2131165272 ;
    public static final int list_item_icon_two =		2131165330 ;
    public static final int list_item_title =			2131165273 ;
    public static final int list_item_date =			2131165281 ;
    public static final int anon_text =					2131165278  ;
    public static final int list_item_subtitle =		2131165282  ;
    public static final int list_item_body =			2131165283 ;
    public static final int list_item_loading_image_view =	2131165285 ;
    public static final int list_item_rounded_corners_overlay =	2131165286 ;
    /**
     * remove_attachment, at 2131165612, sits numerically beside attachment_layout and
     * attachment_thumbnail further down (2131165610 and 2131165611), not with the attachment
     * fields here.
     */
    public static final int list_item_webview =							2131165367 ;
    public static final int attachment_list_item_include =				2131165368 ;
    public static final int attachment_name =							2131165264 ;
    public static final int remove_attachment =							2131165612 ;
    public static final int browse =									2131165263 ;
    /**
     * downloadsize and filesize (2131165370, 2131165371) are separate constants from download_size
     * and file_size further down (2131165442, 2131165443); the names differ only by an underscore,
     * so a typo yields a different value without a compile error.
     */
    public static final int textContainer = 					2131165369 ;
    public static final int buttonContainer = 					2131165364 ;
    public static final int downloadsize = 					    2131165370 ;
    public static final int filesize = 					        2131165371 ;
    /**
     * Values from 2131165293 to 2131165328 are spread across this block and later declarations
     * such as header, list_header_layout and question_list_types; for example hotspot_help is
     * 2131165315, between assessment_image_view at 2131165314 and assessment_question_number at
     * 2131165316.
     */
    public static final int attempts_layout =					2131165293 ;
    public static final int assessment_info_header =			2131165294;
    public static final int assessment_info_description =		2131165296 ;
    public static final int number_of_questions =				2131165295 ;
    public static final int available_until_view =				2131165297 ;
    public static final int number_of_attempts_used_view =		2131165298 ;
    public static final int password_layout =				2131165299 ;
    public static final int password_view =					2131165300 ;
    public static final int start_assessment_button =		2131165301 ;
    public static final int number_of_remaining_attempts_view =	2131165302 ;
    public static final int assessment_take_photo_button =		2131165304 ;
    public static final int assessment_take_choose_existing =	2131165305 ;
    public static final int assessment_previous_question_button =2131165307 ;
    public static final int assessment_next_question_button  =	2131165308  ;
    public static final int assessment_flag_unflag =			2131165311 ;
    public static final int assessment_flag_resource =			2131165312 ;
    public static final int assessment_question_number =		2131165316 ;
    public static final int hotspot_help =						2131165315 ;
    /**
     * info_button is 2131165319 and the three question buttons are 2131165321 to 2131165323; the
     * skipped 2131165320 belongs to question_list_types, declared much later.
     */
    public static final int info_button = 												2131165319 ;
    public static final int all_questions_button = 										2131165321 ;
    public static final int unanswered_questions_button = 								2131165322 ;
    public static final int flagged_questions_button = 									2131165323 ;
    public static final int assessment_question_text =				2131165309 ;
    public static final int assessment_question_type_points =		2131165310 ;
    public static final int assessment_image_view =					2131165314 ;
    public static final int assessment_submit_button =				2131165326 ;
    public static final int assessment_cancel_button =				2131165325 ;
    public static final int assessment_question_numeric =			2131165327 ;
    public static final int assessment_question_short_answer =		2131165328 ;
    public static final int assessment_question_indicator =			2131165306 ;
    /**
     * username_input, password_input, remember_credentials, cancel_login_button and
     * submit_login_button run 2131165522 to 2131165526, with login_dialog, declared later, at
     * 2131165521.
     */
    public static final int submit_login_button =				2131165526 ;
    public static final int cancel_login_button =				2131165525 ;
    public static final int username_input =					2131165522 ;
    public static final int password_input =					2131165523 ;
    /**
     * text1, text2 and text3 are six apart (2131165561, 2131165567, 2131165573) because each falls
     * inside the row1 to row3 sequence declared further down, not beside the share_item_text
     * fields.
     */
    public static final int text1 =								2131165561 ;
    public static final int text2 =								2131165567 ;
    public static final int text3 =								2131165573 ;
    public static final int icon =								2131165541 ;
    public static final int file_name =							2131165533 ;
    public static final int remember_credentials =			2131165524 ;
    /**
     * progress_bar_item 2131165534 and view_cancel_download_button 2131165536 leave 2131165535 to
     * stat_item, declared among the download fields.
     */
    public static final int progress_bar_item =							2131165534 ;
    public static final int view_cancel_download_button =						2131165536 ;
    public static final int notify_me_cancel =											2131165537 ;
    public static final int notify_me_ok =												2131165538 ;
    public static final int bubble_body =								2131165550 ;
    public static final int flipper =									2131165551 ;
    /**
     * These four, with header_layout below, cover 2131165288 to 2131165292: previous button
     * lowest, then footer text, next button, header text and header_layout.
     */
    public static final int assessment_header_text =					2131165291 ;
    public static final int assessment_footer_text =					2131165289 ;
    public static final int assessment_previous_button =				2131165288 ;
    public static final int assessment_next_button =					2131165290 ;
    public static final int assessment_question_header_id = 			2131165303 ;
    public static final int activity_header = 							2131165258 ;
    public static final int list_header_title = 						2131165259 ;
    public static final int list_header_subtitle = 						2131165260 ;
    public static final int list_header_layout = 						2131165318 ;
    public static final int assessment_question_list_arrow =			2131165317 ;
    /**
     * cancel_me and notify_me, 2131165429 and 2131165430, are distinct from notify_me_cancel and
     * cancel_button; the similar names hold unrelated numbers.
     */
    public static final int cancel_me =								2131165429 ;
    public static final int notify_me =									2131165430 ;
    public static final int assessment_submit_cancel_layout = 			2131165324 ;
    public static final int content_url =						2131165329 ;
    public static final int header = 									2131165313 ;
    public static final int indicator = 									2131165481 ;
    public static final int pager = 										2131165480 ;
    /**
     * dialog_header, confirm_message and confirm_logout_dialog sit at 2131165361 to 2131165363,
     * the two logout buttons at 2131165365 and 2131165366; 2131165364 is buttonContainer, declared
     * earlier.
     */
    public static final int dialog_header = 									2131165362 ;
    public static final int confirm_message =									2131165363 ;
    public static final int confirm_logout_dialog =								2131165361 ;
    public static final int submit_logout_button = 								2131165366 ;
    public static final int cancel_logout_button =								2131165365 ;
    public static final int login_dialog= 										2131165521 ;
    public static final int content_fragment=									2131165597 ;
    /**
     * The two loading fields are adjacent (2131165517, 2131165518), while webview, surface and
     * play_pause belong to the 2131165625 to 2131165629 run shared with video_name and
     * video_progress_bar.
     */
    public static final int loading_dialog_root_layout = 								2131165517 ;
    public static final int loading_spinner = 											2131165518 ;
    public static final int question_list_types = 										2131165320 ;
    public static final int webview = 													2131165629 ;
    public static final int surface = 													2131165625 ;
    public static final int play_pause = 												2131165626 ;
    /**
     * audio_progress_bar, media_name, operation_text, audio_button_play and audio_button_pause
     * fill 2131165598 to 2131165602; error_text and third_button flank cancel_button at
     * 2131165456.
     */
    public static final int error_text=										2131165455 ;
    public static final int error_message=											2131165428 ;
    public static final int third_button = 												2131165457 ;
    public static final int media_name = 												2131165599 ;
    public static final int operation_text = 											2131165600 ;
    public static final int audio_progress_bar = 										2131165598 ;
    public static final int video_progress_bar = 										2131165628 ;
    public static final int audio_button_play = 										2131165601 ;
    public static final int audio_button_pause = 										2131165602 ;
    public static final int video_name = 												2131165627 ;
    /**
     * This block takes ten consecutive values, 2131165417 for layout_root through 2131165426 for
     * dialog_title_text, listed in no numeric order.
     */
    public static final int accept = 													2131165423 ;
    public static final int dialog_title_icon = 										2131165425 ;
    public static final int dialog_title_text = 										2131165426 ;
    public static final int do_not_show_again = 										2131165419 ;
    public static final int link = 														2131165422 ;
    public static final int continue_button = 											2131165424 ;
    public static final int ok_button = 												2131165421 ;
    public static final int help_button = 												2131165420 ;
    public static final int layout_root = 												2131165417 ;
    public static final int message = 													2131165418 ;
    /**
     * view_demo and the two list_item_icon fields take 2131165431 to 2131165433, and the first
     * three fields here count down from 2131165436 to 2131165434; school_name stands apart at
     * 2131165427, next to error_message at 2131165428.
     */
    public static final int cancel_cert = 												2131165436 ;
    public static final int learn_more = 												2131165435 ;
    public static final int download_and_install = 										2131165434 ;
    public static final int view_demo = 												2131165431 ;
    public static final int list_item_icon_thread = 									2131165432 ;
    public static final int list_item_icon_arrow = 										2131165433 ;
    public static final int school_name = 												2131165427 ;
    /**
     * Declaration order matches numbering here, 2131165577 to 2131165580.
     */
    public static final int release_notes_title = 										2131165577 ;
    public static final int release_notes_header = 										2131165578 ;
    public static final int release_notes_text = 										2131165579 ;
    public static final int dismiss_button = 											2131165580 ;
    /**
     * widget_header is 2131165558, one below row1, with table just below it at 2131165557.
     */
    public static final int widget_header= 												2131165558 ;
    public static final int refresh= 													2131165576 ;
    /**
     * Each row repeats one pattern: row1, row2 and row3 are 2131165559, 2131165565 and 2131165571,
     * six apart, and that row's icon, text, course and date follow one to four above it, for
     * example icon2 2131165566, text2 2131165567, course2 2131165568, date2 2131165569; separator1
     * and separator2 sit five above their rows, and the matching slot after row3, 2131165576, is
     * refresh.
     */
    public static final int course1= 													2131165562 ;
    public static final int row1= 														2131165559 ;
    public static final int course2= 													2131165568 ;
    public static final int row2= 														2131165565 ;
    public static final int row3= 														2131165571 ;
    public static final int course3= 													2131165574 ;
    public static final int icon1= 														2131165560 ;
    public static final int date1= 														2131165563 ;
    public static final int icon2= 														2131165566 ;
    public static final int date2= 														2131165569 ;
    public static final int icon3= 														2131165572 ;
    public static final int date3= 														2131165575 ;
    public static final int separator1= 												2131165564 ;
    public static final int separator2= 												2131165570 ;
    public static final int table= 														2131165557 ;
    public static final int header_layout= 												2131165292 ;
    /**
     * layout_author_date through list_item_replies_unread, with list_item_title_flipper, run
     * 2131165552 to 2131165556, right after bubble_body and flipper at 2131165550 and 2131165551.
     */
    public static final int layout_author_date= 										2131165553 ;
    public static final int layout_replies= 											2131165554 ;
    public static final int list_item_title_flipper= 									2131165552 ;
    public static final int list_item_replies_total= 									2131165555 ;
    public static final int list_item_replies_unread= 									2131165556 ;
    /**
     * These ten reach from 2131165500 (description_text) to 2131165512 (list_view_layout);
     * 2131165504, 2131165508 and 2131165509 are held by none of them.
     */
    public static final int list_view_layout= 											2131165512 ;
    public static final int empty_list_header= 											2131165511 ;
    public static final int heading= 													2131165506 ;
    public static final int header_help= 												2131165505 ;
    public static final int send_feedback= 												2131165507 ;
    public static final int description_text= 											2131165500 ;
    public static final int logout_button= 												2131165501 ;
    public static final int link_unlink_dropbox_button= 								2131165502 ;
    public static final int dropbox_alert_message= 										2131165503 ;
    public static final int favorite_button= 											2131165510 ;
    /**
     * The download fields here cover 2131165437 to 2131165446 consecutively, while
     * download_icon_item and stat_item, named like two of them, hold 2131165532 and 2131165535
     * instead.
     */
    public static final int percentage =												2131165438;
    public static final int download_icon =												2131165437;
    public static final int download_icon_item =										2131165532;
    public static final int stat =														2131165440;
    public static final int stat_item =													2131165535;
    public static final int buttonView =												2131165446;
    public static final int buttonStream =												2131165445;
    public static final int buttonDownload =											2131165444;
    public static final int file_size =													2131165443;
    public static final int download_date =												2131165441;
    public static final int download_text =												2131165439;
    public static final int download_size= 												2131165442 ;
    /**
     * The task_detail fields use 2131165603, 2131165604, 2131165606 and 2131165607, with
     * status_icon, 2131165605, in the gap between them.
     */
    public static final int attachment_layout= 											2131165610 ;
    public static final int attachment_thumbnail= 										2131165611 ;
    public static final int status_icon= 												2131165605 ;
    public static final int list_item_arrow= 											2131165540 ;
    public static final int major_item_layout= 											2131165539 ;
    public static final int task_detail_name= 											2131165603 ;
    public static final int task_detail_due_date= 										2131165604 ;
    public static final int task_detail_description= 									2131165606 ;
    public static final int task_detail_status_button= 									2131165607 ;

	/**
	 * Declared text3 first, but numbered text3 2131165586, text1 2131165587, text2 2131165588,
	 * then share_item_button at 2131165589.
	 */
	public static final int share_item_text3 = 2131165586 ;
	public static final int share_item_text1 = 2131165587 ;
	public static final int share_item_text2 = 2131165588 ;
	public static final int share_item_button = 2131165589 ;

	/**
	 * Numbering runs posts_detail_subject 2131165451, posts_detail_body 2131165452,
	 * posts_detail_post_date 2131165453, posts_detail_userdisplayname 2131165454, unlike the
	 * declaration order.
	 */
	public static final int posts_detail_subject = 2131165451 ;
	public static final int posts_detail_userdisplayname = 2131165454 ;
	public static final int posts_detail_post_date = 2131165453 ;
	public static final int posts_detail_body = 2131165452 ;

    public static final int file_picker_header_icon = 2131165478 ;
    public static final int file_picker_header_title = 2131165479 ;

	/**
	 * Four consecutive values in declaration order, 2131165447 to 2131165450, directly before the
	 * posts_detail run.
	 */
	public static final int embedded_web_view_title = 2131165447 ;
	public static final int embedded_web_view_date = 2131165448 ;
	public static final int embedded_web_view_user = 2131165449 ;
	public static final int embedded_web_view_body = 2131165450 ;
	
	/**
	 * fake_native_tab_selector, at 2131165691, is far from the three fakeNativeTab fields at
	 * 2131165471 to 2131165473, which are followed by directory_name and the search fields through
	 * 2131165477 and then the file_picker_header pair at 2131165478 and 2131165479.
	 */
	public static final int fake_native_tab_selector = 2131165691 ;
	public static final int fakeNativeTabLayout = 2131165471 ;
	public static final int fakeNativeTabImageView = 2131165472 ;
	public static final int fakeNativeTabTextView = 2131165473 ;
	public static final int directory_name = 2131165474 ;
	public static final int search_layout = 2131165475 ;
	public static final int search_box = 2131165476 ;
	public static final int search_button = 2131165477 ;
	/**
	 * The product fields take eighteen consecutive values, 2131165482 to 2131165499, four per
	 * product plus a shadow field before product_one and after product_four; product_two and
	 * product_three have no shadow constant.
	 */
	public static final int product_one_shadow = 2131165482 ;
	public static final int product_one = 2131165483 ;
	public static final int product_one_name = 2131165484 ;
	public static final int product_one_subtitle = 2131165485 ;
	public static final int product_one_price = 2131165486 ;
	public static final int product_two = 2131165487 ;
	public static final int product_two_name = 2131165488 ;
	public static final int product_two_subtitle = 2131165489 ;
	public static final int product_two_price = 2131165490 ;
	public static final int product_three = 2131165491 ;
	public static final int product_three_name = 2131165492 ;
	public static final int product_three_subtitle = 2131165493 ;
	public static final int product_three_price = 2131165494 ;
	public static final int product_four = 2131165495 ;
	public static final int product_four_name = 2131165496 ;
	public static final int product_four_subtitle = 2131165497 ;
	public static final int product_four_price = 2131165498 ;
	public static final int product_four_shadow = 2131165499 ;

	public static final int cancel_button = 2131165456 ;

	/**
	 * Consecutive, 2131165698 through 2131165700, seven above fake_native_tab_selector.
	 */
	public static final int menu_search = 2131165698 ;
	public static final int menu_refresh = 2131165699 ;
	public static final int menu_view_in_browser = 2131165700 ;
}
