/*
 * Holds a flat table of named int constants, one public static final int per identifier, with no
 * methods and no state beyond these values. Callers name an entry, such as IdResources.title, and
 * get the fixed number beside it. Each initializer is a constant expression, so the Java compiler
 * copies the literal into every class that reads the field. A changed value therefore reaches
 * callers only once they are recompiled. The numbers span 2131165184 (none) to 2131165700
 * (menu_view_in_browser), well below Integer.MAX_VALUE of 2147483647.
 */
package com.melnofen.android.athletics;

/**
 * Declared final so it cannot be subclassed. With no declared constructor Java supplies a default
 * one, but an instance would carry nothing, since every member is static.
 */
public final class IdResources {

    /**
     * Names mix styles, as in LinearLayout01, buttonContainer and list_item_title, and must stay
     * exactly as written because callers compile against these field names; renaming one breaks
     * each reference to it.
     */
    public static final int LinearLayout01 = 2131165396;

    /**
     * Entries are ordered by name, not by value: abs__action_bar is 2131165253 while the next
     * entry, abs__action_bar_container, is 2131165252, so file order says nothing about numeric
     * order.
     */
    public static final int abs__action_bar = 2131165253;
    public static final int abs__action_bar_container = 2131165252;
    public static final int abs__action_bar_subtitle = 2131165236;
    public static final int abs__action_bar_title = 2131165235;
    public static final int abs__action_context_bar = 2131165254;
    public static final int abs__action_menu_divider = 2131165201;
    public static final int abs__action_menu_presenter = 2131165202;
    /**
     * The same name can hold a different number in another holder class: abs__action_mode_bar is
     * 2131165257 here but 2130903047 in LayoutResources, so the qualifying class decides which
     * value is read.
     */
    public static final int abs__action_mode_bar = 2131165257;
    public static final int abs__action_mode_bar_stub = 2131165256;
    public static final int abs__action_mode_close_button = 2131165239;
    public static final int abs__activity_chooser_view_content = 2131165240;
    public static final int abs__checkbox = 2131165249;
    public static final int abs__content = 2131165248;
    public static final int abs__default_activity_button = 2131165243;
    public static final int abs__expand_activities_button = 2131165241;
    public static final int abs__home = 2131165199;
    public static final int abs__icon = 2131165245;
    public static final int abs__image = 2131165242;
    public static final int abs__imageButton = 2131165237;
    public static final int abs__list_item = 2131165244;
    public static final int abs__progress_circular = 2131165203;
    public static final int abs__progress_horizontal = 2131165204;
    public static final int abs__radio = 2131165251;
    public static final int abs__shortcut = 2131165250;
    public static final int abs__split_action_bar = 2131165255;
    public static final int abs__textButton = 2131165238;
    public static final int abs__title = 2131165246;
    public static final int abs__titleDivider = 2131165247;
    public static final int abs__up = 2131165200;
    public static final int accept = 2131165423;
    public static final int activity_header = 2131165258;
    /**
     * These four fields are not contiguous: headlines_text, headlines_date and body_text take
     * 2131165636 to 2131165638, while date_text sits at 2131165653, just past the
     * widget_athletics_ block.
     */
    public static final int athletics_widget_body_text = 2131165638;
    public static final int athletics_widget_date_text = 2131165653;
    public static final int athletics_widget_headlines_date = 2131165637;
    public static final int athletics_widget_headlines_text = 2131165636;
    public static final int audio_button_pause = 2131165602;
    public static final int audio_button_play = 2131165601;
    public static final int audio_progress_bar = 2131165598;
    public static final int away_image = 2131165402;
    public static final int away_score = 2131165403;
    public static final int best_players = 2131165416;
    public static final int buttonContainer = 2131165364;
    public static final int cancel_button = 2131165456;
    /**
     * cancel_login_button (2131165525) sits in a run with login_dialog, username_input,
     * password_input, remember_credentials and submit_login_button covering 2131165521 to
     * 2131165526. The logout fields form a similar run from confirm_logout_dialog at 2131165361 to
     * submit_logout_button at 2131165366.
     */
    public static final int cancel_login_button = 2131165525;
    public static final int cancel_logout_button = 2131165365;
    public static final int confirm_logout_dialog = 2131165361;
    public static final int confirm_message = 2131165363;
    public static final int content_fragment = 2131165597;
    public static final int continue_button = 2131165424;
    public static final int date = 2131165401;
    public static final int description = 2131165530;
    public static final int detail_scrollview = 2131165399;
    public static final int dialog_header = 2131165362;
    public static final int dialog_title_icon = 2131165425;
    public static final int dialog_title_text = 2131165426;
    public static final int disableHome = 2131165198;
    public static final int dismiss_button = 2131165580;
    public static final int embedded_web_view_body = 2131165450;
    public static final int embedded_web_view_date = 2131165448;
    public static final int embedded_web_view_title = 2131165447;
    public static final int embedded_web_view_user = 2131165449;
    public static final int empty_list_header = 2131165511;
    public static final int error_text = 2131165455;
    public static final int exp_list_item_icon = 2131165358;
    public static final int exp_list_item_indicator = 2131165360;
    public static final int exp_list_item_title = 2131165359;
    public static final int fakeNativeTabImageView = 2131165472;
    public static final int fakeNativeTabLayout = 2131165471;
    public static final int fakeNativeTabTextView = 2131165473;
    public static final int fake_native_tab_selector = 2131165691;
    public static final int game_information = 2131165408;
    public static final int homeAsUp = 2131165195;
    public static final int home_image = 2131165405;
    public static final int home_score = 2131165406;
    public static final int layout_root = 2131165417;
    public static final int linear_layout_sport_children = 2131165357;
    public static final int linear_layout_sport_groups = 2131165590;
    public static final int link = 2131165422;
    public static final int listMode = 2131165191;
    public static final int list_header_subtitle = 2131165260;
    public static final int list_header_title = 2131165259;
    public static final int list_item_arrow = 2131165540;
    /**
     * list_item_result, list_item_string_score, list_item_away_score and list_item_home_score run
     * from 2131165581 to 2131165584. Other list_item_ fields, such as list_item_icon at
     * 2131165272, lie far away, so a shared prefix does not imply neighbouring numbers.
     */
    public static final int list_item_away_score = 2131165583;
    public static final int list_item_body = 2131165283;
    public static final int list_item_date = 2131165281;
    public static final int list_item_home_score = 2131165584;
    public static final int list_item_icon = 2131165272;
    public static final int list_item_icon_two = 2131165330;
    public static final int list_item_loading_image_view = 2131165285;
    public static final int list_item_result = 2131165581;
    public static final int list_item_rounded_corners_overlay = 2131165286;
    public static final int list_item_string_score = 2131165582;
    public static final int list_item_subtitle = 2131165282;
    public static final int list_item_title = 2131165273;
    public static final int list_item_webview = 2131165367;
    public static final int list_view_layout = 2131165512;
    public static final int loading_dialog_root_layout = 2131165517;
    public static final int loading_image = 2131165529;
    public static final int loading_spinner = 2131165518;
    public static final int location_title = 2131165409;
    public static final int location_value = 2131165410;
    public static final int login_dialog = 2131165521;
    public static final int major_item_layout = 2131165539;
    public static final int media_name = 2131165599;
    /**
     * menu_search, menu_refresh and menu_view_in_browser hold 2131165698, 2131165699 and
     * 2131165700, the three highest values here. As constant variables they can serve directly as
     * case labels in a switch over an int.
     */
    public static final int menu_refresh = 2131165699;
    public static final int menu_search = 2131165698;
    public static final int menu_view_in_browser = 2131165700;
    public static final int message = 2131165418;
    public static final int news_body = 2131165528;
    public static final int news_scrollable = 2131165527;
    /**
     * Its value, 2131165184, is the lowest in the class. No field here holds 2131165185 or
     * 2131165186, so the next value present is normal at 2131165187.
     */
    public static final int none = 2131165184;
    public static final int normal = 2131165187;
    public static final int ok_button = 2131165421;
    public static final int operation_text = 2131165600;
    public static final int password_input = 2131165523;
    public static final int play_pause = 2131165626;
    public static final int progress_bar = 2131165394;
    public static final int radio_title = 2131165411;
    public static final int radio_value = 2131165412;
    public static final int release_notes_header = 2131165578;
    public static final int release_notes_text = 2131165579;
    public static final int release_notes_title = 2131165577;
    public static final int remember_credentials = 2131165524;
    public static final int result = 2131165407;
    public static final int results_text = 2131165395;
    public static final int satellite = 2131165188;
    public static final int showCustom = 2131165197;
    public static final int showHome = 2131165194;
    public static final int showTitle = 2131165196;
    public static final int sport_tabbed_fragment = 2131165591;
    public static final int string_result = 2131165415;
    public static final int string_score = 2131165404;
    public static final int submit_login_button = 2131165526;
    public static final int submit_logout_button = 2131165366;
    public static final int surface = 2131165625;
    public static final int tabMode = 2131165192;
    public static final int terrain = 2131165189;
    public static final int third_button = 2131165457;
    public static final int title = 2131165400;
    public static final int tv_title = 2131165413;
    public static final int tv_value = 2131165414;
    public static final int useLogo = 2131165193;
    public static final int username_input = 2131165522;
    public static final int video_name = 2131165627;
    public static final int video_progress_bar = 2131165628;
    public static final int view_full_article = 2131165531;
    public static final int webview = 2131165629;
    /**
     * Together with the athletics_widget_ fields at 2131165636 to 2131165638, the
     * widget_athletics_ fields fill each value from 2131165630 to 2131165651.
     * widget_news_page_numbers_layout and athletics_widget_date_text follow at 2131165652 and
     * 2131165653. The language does not stop two fields from holding the same number, so keeping
     * values distinct rests on whoever edits them.
     */
    public static final int widget_athletics_body_layout = 2131165633;
    public static final int widget_athletics_config_button = 2131165644;
    public static final int widget_athletics_content = 2131165635;
    public static final int widget_athletics_header_text = 2131165631;
    public static final int widget_athletics_logo1 = 2131165646;
    public static final int widget_athletics_logo2 = 2131165649;
    public static final int widget_athletics_lower = 2131165632;
    public static final int widget_athletics_next = 2131165639;
    public static final int widget_athletics_page_number = 2131165641;
    public static final int widget_athletics_page_number_separator = 2131165642;
    public static final int widget_athletics_page_number_total = 2131165643;
    public static final int widget_athletics_page_numbers_layout = 2131165640;
    public static final int widget_athletics_previous = 2131165634;
    public static final int widget_athletics_refresh_button = 2131165645;
    public static final int widget_athletics_result = 2131165651;
    public static final int widget_athletics_score1 = 2131165647;
    public static final int widget_athletics_score2 = 2131165650;
    public static final int widget_athletics_string_score = 2131165648;
    public static final int widget_athletics_upper = 2131165630;
    public static final int widget_news_page_numbers_layout = 2131165652;
    /**
     * The last field by name holds 2131165190, one of the low values beside none and normal, which
     * again shows that name order and numeric order are unrelated.
     */
    public static final int wrap_content = 2131165190;
}
