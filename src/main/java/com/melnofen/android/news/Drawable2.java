/*
 * Holds a flat table of named int constants that other code reads by name, with no methods, no
 * shared state and no call order to respect. Each field is static final with a literal
 * initializer, so it is a compile-time constant and the Java compiler copies the number into every
 * class that reads it instead of fetching it from here at run time. Read from top to bottom, the
 * values strictly increase, so no two names share a number and any number found here maps back to
 * exactly one name. Changing a value therefore only reaches readers that are recompiled alongside
 * this class, while renaming a field makes every reader fail to compile until it is updated.
 */
package com.melnofen.android.news;

/**
 * Declared final, so it cannot be subclassed, but it declares no constructor and so Java supplies
 * a public no-argument one. An instance would carry no data, since every member is static; readers
 * reach the values through the class name.
 */
public final class Drawable2 {
    /**
     * Opens the table at 2130837504, and from here each following line adds exactly one up to
     * abs__tab_unselected_pressed_holo at 2130837599, so this first block holds 2130837599 -
     * 2130837504 + 1 = 96 consecutive values. Inside that block a neighbour's value can be found
     * by adding or subtracting one, but that stops holding further down.
     */
    public static final int about = 2130837504;
    public static final int about_focused = 2130837505;
    public static final int about_icon = 2130837506;
    public static final int about_link_background_default = 2130837507;
    public static final int about_link_background_highlighted = 2130837508;
    public static final int about_link_background_selected = 2130837509;
    public static final int about_logo = 2130837510;
    public static final int about_section_background = 2130837511;
    public static final int about_section_background_highlighted = 2130837512;
    public static final int about_section_background_pressed = 2130837513;
    public static final int about_unfocused = 2130837514;
    /**
     * The abs__ prefix with its double underscore is part of each name exactly as written, and
     * readers must spell it the same way. Names in this block are ordered character by character,
     * so abs__ab_share_pack_holo_dark comes before abs__ab_solid_dark_holo because 'h' sorts
     * before 'o', and its value is correspondingly lower (2130837520 versus 2130837522).
     */
    public static final int abs__ab_bottom_solid_dark_holo = 2130837515;
    public static final int abs__ab_bottom_solid_inverse_holo = 2130837516;
    public static final int abs__ab_bottom_solid_light_holo = 2130837517;
    public static final int abs__ab_bottom_transparent_dark_holo = 2130837518;
    public static final int abs__ab_bottom_transparent_light_holo = 2130837519;
    public static final int abs__ab_share_pack_holo_dark = 2130837520;
    public static final int abs__ab_share_pack_holo_light = 2130837521;
    public static final int abs__ab_solid_dark_holo = 2130837522;
    public static final int abs__ab_solid_light_holo = 2130837523;
    public static final int abs__ab_solid_shadow_holo = 2130837524;
    public static final int abs__ab_stacked_solid_dark_holo = 2130837525;
    public static final int abs__ab_stacked_solid_light_holo = 2130837526;
    public static final int abs__ab_stacked_transparent_dark_holo = 2130837527;
    public static final int abs__ab_stacked_transparent_light_holo = 2130837528;
    public static final int abs__ab_transparent_dark_holo = 2130837529;
    public static final int abs__ab_transparent_light_holo = 2130837530;
    /**
     * Sorts after every abs__ab_ name because 'c' in "act" follows 'b' in "ab_", which keeps the
     * value order intact: 2130837530 for the last abs__ab_ entry, then 2130837531 here.
     */
    public static final int abs__activated_background_holo_dark = 2130837531;
    public static final int abs__activated_background_holo_light = 2130837532;
    public static final int abs__btn_cab_done_default_holo_dark = 2130837533;
    public static final int abs__btn_cab_done_default_holo_light = 2130837534;
    public static final int abs__btn_cab_done_focused_holo_dark = 2130837535;
    public static final int abs__btn_cab_done_focused_holo_light = 2130837536;
    public static final int abs__btn_cab_done_holo_dark = 2130837537;
    public static final int abs__btn_cab_done_holo_light = 2130837538;
    public static final int abs__btn_cab_done_pressed_holo_dark = 2130837539;
    public static final int abs__btn_cab_done_pressed_holo_light = 2130837540;
    public static final int abs__cab_background_bottom_holo_dark = 2130837541;
    public static final int abs__cab_background_bottom_holo_light = 2130837542;
    public static final int abs__cab_background_top_holo_dark = 2130837543;
    public static final int abs__cab_background_top_holo_light = 2130837544;
    public static final int abs__dialog_full_holo_dark = 2130837545;
    public static final int abs__dialog_full_holo_light = 2130837546;
    public static final int abs__ic_ab_back_holo_dark = 2130837547;
    public static final int abs__ic_ab_back_holo_light = 2130837548;
    public static final int abs__ic_cab_done_holo_dark = 2130837549;
    public static final int abs__ic_cab_done_holo_light = 2130837550;
    public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837551;
    public static final int abs__ic_menu_moreoverflow_holo_light = 2130837552;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837553;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837554;
    public static final int abs__ic_menu_share_holo_dark = 2130837555;
    public static final int abs__ic_menu_share_holo_light = 2130837556;
    public static final int abs__item_background_holo_dark = 2130837557;
    public static final int abs__item_background_holo_light = 2130837558;
    public static final int abs__list_activated_holo = 2130837559;
    public static final int abs__list_divider_holo_dark = 2130837560;
    public static final int abs__list_divider_holo_light = 2130837561;
    public static final int abs__list_focused_holo = 2130837562;
    public static final int abs__list_longpressed_holo = 2130837563;
    public static final int abs__list_pressed_holo_dark = 2130837564;
    public static final int abs__list_pressed_holo_light = 2130837565;
    public static final int abs__list_selector_background_transition_holo_dark = 2130837566;
    public static final int abs__list_selector_background_transition_holo_light = 2130837567;
    public static final int abs__list_selector_disabled_holo_dark = 2130837568;
    public static final int abs__list_selector_disabled_holo_light = 2130837569;
    public static final int abs__list_selector_holo_dark = 2130837570;
    public static final int abs__list_selector_holo_light = 2130837571;
    public static final int abs__menu_dropdown_panel_holo_dark = 2130837572;
    public static final int abs__menu_dropdown_panel_holo_light = 2130837573;
    public static final int abs__progress_bg_holo_dark = 2130837574;
    public static final int abs__progress_bg_holo_light = 2130837575;
    public static final int abs__progress_horizontal_holo_dark = 2130837576;
    public static final int abs__progress_horizontal_holo_light = 2130837577;
    public static final int abs__progress_medium_holo = 2130837578;
    public static final int abs__progress_primary_holo_dark = 2130837579;
    public static final int abs__progress_primary_holo_light = 2130837580;
    public static final int abs__progress_secondary_holo_dark = 2130837581;
    public static final int abs__progress_secondary_holo_light = 2130837582;
    public static final int abs__spinner_48_inner_holo = 2130837583;
    public static final int abs__spinner_48_outer_holo = 2130837584;
    public static final int abs__spinner_ab_default_holo_dark = 2130837585;
    public static final int abs__spinner_ab_default_holo_light = 2130837586;
    public static final int abs__spinner_ab_disabled_holo_dark = 2130837587;
    public static final int abs__spinner_ab_disabled_holo_light = 2130837588;
    public static final int abs__spinner_ab_focused_holo_dark = 2130837589;
    public static final int abs__spinner_ab_focused_holo_light = 2130837590;
    public static final int abs__spinner_ab_holo_dark = 2130837591;
    public static final int abs__spinner_ab_holo_light = 2130837592;
    public static final int abs__spinner_ab_pressed_holo_dark = 2130837593;
    public static final int abs__spinner_ab_pressed_holo_light = 2130837594;
    public static final int abs__tab_indicator_ab_holo = 2130837595;
    public static final int abs__tab_selected_focused_holo = 2130837596;
    public static final int abs__tab_selected_holo = 2130837597;
    public static final int abs__tab_selected_pressed_holo = 2130837598;
    public static final int abs__tab_unselected_pressed_holo = 2130837599;
    /**
     * The sequence jumps from 2130837599 to 2130837610, so no field in this table holds 2130837600
     * through 2130837609. From this point values stay sorted but are not contiguous, and code must
     * not derive one constant from another by arithmetic.
     */
    public static final int application_background = 2130837610;
    public static final int arrow = 2130837611;
    /**
     * Another jump, from 2130837611 for arrow to 2130837617 here, leaves 2130837612 through
     * 2130837616 without a name. The shorter name arrow sorts ahead of arrow_down because a prefix
     * comes before any longer string that starts with it.
     */
    public static final int arrow_down = 2130837617;
    public static final int arrow_down_default = 2130837618;
    public static final int arrow_down_pressed = 2130837619;
    public static final int arrow_folder = 2130837620;
    public static final int arrow_gray = 2130837621;
    public static final int arrow_left_default = 2130837622;
    public static final int arrow_left_pressed = 2130837623;
    /**
     * Skips 2130837624: arrow_left_pressed is 2130837623 and this entry is 2130837625. Left and
     * right variants therefore do not share a fixed offset, so each must be read by its own name.
     */
    public static final int arrow_right_default = 2130837625;
    public static final int arrow_right_pressed = 2130837626;
    public static final int arrow_up = 2130837627;
    public static final int arrow_up_default = 2130837628;
    public static final int arrow_up_pressed = 2130837629;
    public static final int audio_icon_player = 2130837635;
    public static final int background_players = 2130837637;
    public static final int blackboard = 2130837642;
    /**
     * The button_ values are not evenly spaced: button_highlighted is 2130837660 but
     * button_pressed is 2130837663, two numbers later than a step of one would give.
     */
    public static final int button_default = 2130837658;
    public static final int button_disabled = 2130837659;
    public static final int button_highlighted = 2130837660;
    public static final int button_pressed = 2130837663;
    /**
     * The three category_background names take three consecutive values, 2130837678 to 2130837680,
     * with the _selected and _selector suffixes ordered by their sixth letter, 'e' before 'o'.
     */
    public static final int category_background = 2130837678;
    public static final int category_background_selected = 2130837679;
    public static final int category_background_selector = 2130837680;
    public static final int chalk_list_separator = 2130837681;
    /**
     * The content_ entries skip numbers between several pairs, for example 2130837699 here and
     * 2130837701 for content_excel, so the gaps seen earlier recur throughout the rest of the
     * table.
     */
    public static final int content_audio = 2130837699;
    public static final int content_excel = 2130837701;
    public static final int content_generic_attachment = 2130837703;
    public static final int content_image = 2130837705;
    public static final int content_pdf = 2130837706;
    public static final int content_powerpoint = 2130837707;
    public static final int content_video = 2130837708;
    public static final int content_word = 2130837711;
    public static final int dialog_login_logout = 2130837764;
    public static final int dialog_separator = 2130837765;
    public static final int expander_group = 2130837790;
    public static final int expander_ic_maximized = 2130837791;
    public static final int expander_ic_minimized = 2130837792;
    public static final int fake_native_tab = 2130837793;
    public static final int finish_default = 2130837797;
    public static final int finish_pressed = 2130837798;
    public static final int gray_progress_bar = 2130837804;
    public static final int header = 2130837807;
    public static final int header_gradient = 2130837808;
    public static final int header_gradient_transparent = 2130837809;
    public static final int ic_btn_search = 2130837816;
    public static final int icon = 2130837817;
    public static final int list_cell_default = 2130837835;
    public static final int list_cell_highlighted = 2130837836;
    public static final int list_cell_selected = 2130837837;
    public static final int list_separator_single_gray_line = 2130837840;
    public static final int list_separator_transparent = 2130837841;
    public static final int loading_springboard_bg_color = 2130837846;
    /**
     * The pause trio runs 2130837863 to 2130837865 and the play trio continues at 2130837866 to
     * 2130837868, so all six media_ values form one unbroken run with pause sorting before play.
     */
    public static final int media_pause = 2130837863;
    public static final int media_pause_disabled = 2130837864;
    public static final int media_pause_enabled = 2130837865;
    public static final int media_play = 2130837866;
    public static final int media_play_disabled = 2130837867;
    public static final int media_play_enabled = 2130837868;
    /**
     * The menu_ names are widely spaced, from 2130837875 to 2130837911, with most pairs separated
     * by gaps rather than by one.
     */
    public static final int menu_add_to_calendar = 2130837875;
    public static final int menu_browser = 2130837877;
    public static final int menu_change_campus = 2130837878;
    public static final int menu_delete_recent = 2130837882;
    public static final int menu_favorites_add = 2130837886;
    public static final int menu_favorites_remove = 2130837887;
    public static final int menu_info = 2130837891;
    public static final int menu_refresh = 2130837898;
    public static final int menu_remove_from_calendar = 2130837900;
    public static final int menu_search = 2130837904;
    public static final int menu_view_favorites = 2130837911;
    /**
     * n_article_image_overlay sorts before noimage because the underscore character (code 95)
     * comes before 'o' (code 111), which matches their values of 2130837914 and 2130837926.
     */
    public static final int n_article_image_overlay = 2130837914;
    public static final int n_article_image_overlay_pressed = 2130837915;
    public static final int n_article_image_overlay_selector = 2130837916;
    public static final int n_categories_tab_icon = 2130837917;
    public static final int noimage = 2130837926;
    public static final int pause_icon = 2130837935;
    public static final int play_icon = 2130837943;
    public static final int player_pause_selector = 2130837946;
    public static final int player_play_selector = 2130837947;
    public static final int powered_by_blackboard = 2130837960;
    public static final int powered_by_blackboard_selected = 2130837961;
    public static final int powered_by_blackboard_unselected = 2130837962;
    /**
     * From here most sb_ names come in threes of base, _pressed and _selector with consecutive
     * values, for example 2130838005, 2130838006 and 2130838007 for the athletics trio. A few sb_
     * names stand alone without a trio.
     */
    public static final int sb_athletics = 2130838005;
    public static final int sb_athletics_pressed = 2130838006;
    public static final int sb_athletics_selector = 2130838007;
    /**
     * sb_bills_selector ends at 2130838010, and the next trio starts at 2130838012, so 2130838011
     * has no name here.
     */
    public static final int sb_bills = 2130838008;
    public static final int sb_bills_pressed = 2130838009;
    public static final int sb_bills_selector = 2130838010;
    public static final int sb_courses = 2130838012;
    public static final int sb_courses_pressed = 2130838013;
    public static final int sb_courses_selector = 2130838014;
    public static final int sb_directory = 2130838015;
    public static final int sb_directory_pressed = 2130838016;
    public static final int sb_directory_selector = 2130838017;
    public static final int sb_emergency = 2130838018;
    public static final int sb_emergency_pressed = 2130838019;
    public static final int sb_emergency_selector = 2130838020;
    public static final int sb_events = 2130838021;
    public static final int sb_events_pressed = 2130838022;
    public static final int sb_events_selector = 2130838023;
    public static final int sb_itunesu = 2130838024;
    public static final int sb_learn = 2130838025;
    public static final int sb_learn_pressed = 2130838026;
    public static final int sb_learn_selector = 2130838027;
    public static final int sb_library = 2130838028;
    public static final int sb_library_pressed = 2130838029;
    public static final int sb_library_selector = 2130838030;
    /**
     * sb_link at 2130838031 and sb_links at 2130838032 differ only by a final letter and by one in
     * value, so a typo between them still compiles and silently selects the neighbouring constant.
     */
    public static final int sb_link = 2130838031;
    public static final int sb_links = 2130838032;
    public static final int sb_maps = 2130838033;
    public static final int sb_maps_pressed = 2130838034;
    public static final int sb_maps_selector = 2130838035;
    public static final int sb_news = 2130838036;
    public static final int sb_news_pressed = 2130838037;
    public static final int sb_news_selector = 2130838038;
    public static final int sb_photos = 2130838039;
    public static final int sb_photos_pressed = 2130838040;
    public static final int sb_photos_selector = 2130838041;
    public static final int sb_places = 2130838042;
    public static final int sb_places_pressed = 2130838043;
    public static final int sb_places_selector = 2130838044;
    /**
     * Jumps from 2130838045 to 2130838047 for sb_tours, leaving 2130838046 without a name in this
     * table.
     */
    public static final int sb_sdk = 2130838045;
    public static final int sb_tours = 2130838047;
    public static final int sb_tours_pressed = 2130838048;
    public static final int sb_tours_selector = 2130838049;
    public static final int sb_transit = 2130838050;
    public static final int sb_transit_pressed = 2130838051;
    public static final int sb_transit_selector = 2130838052;
    public static final int sb_transparent_layer = 2130838053;
    public static final int sb_tube = 2130838054;
    public static final int sb_tube_pressed = 2130838055;
    public static final int sb_tube_selector = 2130838056;
    /**
     * These six names spell segmentedbutton as one word and run from 2130838063 to 2130838068 as
     * left, middle and right pairs of _default and _pressed. The matching
     * selector_segmented_button_ names further down split the word with an underscore and live at
     * 2130838106 to 2130838108, so the two spellings cannot be swapped for each other.
     */
    public static final int segmentedbutton_left_default = 2130838063;
    public static final int segmentedbutton_left_pressed = 2130838064;
    public static final int segmentedbutton_middle_default = 2130838065;
    public static final int segmentedbutton_middle_pressed = 2130838066;
    public static final int segmentedbutton_right_default = 2130838067;
    public static final int segmentedbutton_right_pressed = 2130838068;
    /**
     * selected_item_check sorts ahead of every selector_ name because "selecte" and "selecto"
     * first differ at 'e' versus 'o', giving it 2130838069, just below
     * selector_about_link_background at 2130838070.
     */
    public static final int selected_item_check = 2130838069;
    public static final int selector_about_link_background = 2130838070;
    public static final int selector_arrow_left = 2130838074;
    public static final int selector_arrow_right = 2130838076;
    public static final int selector_button = 2130838080;
    public static final int selector_finish = 2130838090;
    public static final int selector_list_cell = 2130838091;
    public static final int selector_segmented_button_left = 2130838106;
    public static final int selector_segmented_button_middle = 2130838107;
    public static final int selector_segmented_button_right = 2130838108;
    public static final int spinner_black = 2130838122;
    public static final int spinner_white = 2130838123;
    public static final int springboard_bg_color = 2130838141;
    public static final int spyglass = 2130838142;
    /**
     * The std_cell trio runs 2130838147 to 2130838149, one step after std_arrow at 2130838146, so
     * these four std_ names are contiguous even though the table around them is not.
     */
    public static final int std_arrow = 2130838146;
    public static final int std_cell = 2130838147;
    public static final int std_cell_highlighted = 2130838148;
    public static final int std_cell_selected = 2130838149;
    /**
     * The tab_ names are scattered, with _default and _selected pairs one apart, for example
     * 2130838154 and 2130838155 for browse, but with wide gaps between different tabs.
     */
    public static final int tab_browse_default = 2130838154;
    public static final int tab_browse_selected = 2130838155;
    public static final int tab_focus = 2130838164;
    public static final int tab_history_default = 2130838169;
    public static final int tab_history_selected = 2130838170;
    public static final int tab_mostrecent_default = 2130838179;
    public static final int tab_mostrecent_selected = 2130838180;
    public static final int tab_press = 2130838187;
    public static final int tab_search_default = 2130838192;
    public static final int tab_search_selected = 2130838193;
    public static final int tab_selected = 2130838194;
    public static final int tab_selector_browse = 2130838196;
    public static final int tab_selector_mostrecent = 2130838206;
    public static final int tab_unselected = 2130838218;
    /**
     * tc_badge_whiteborder follows all tab_ names because 'c' comes after 'a' in the second
     * character, so its value, 2130838229, is above tab_unselected at 2130838218.
     */
    public static final int tc_badge_whiteborder = 2130838229;
    /**
     * The seven vpi__ names, with the double underscore kept as written, run without gaps from
     * 2130838252 to 2130838258, tab_indicator first and then _selected ahead of _unselected.
     */
    public static final int vpi__tab_indicator = 2130838252;
    public static final int vpi__tab_selected_focused_holo = 2130838253;
    public static final int vpi__tab_selected_holo = 2130838254;
    public static final int vpi__tab_selected_pressed_holo = 2130838255;
    public static final int vpi__tab_unselected_focused_holo = 2130838256;
    public static final int vpi__tab_unselected_holo = 2130838257;
    public static final int vpi__tab_unselected_pressed_holo = 2130838258;
    /**
     * The widget_ row icons repeat the three-step pattern of base, _pressed and _selector, here
     * 2130838284 to 2130838286. The next trio starts at 2130838288, so 2130838287 has no name in
     * this table.
     */
    public static final int widget_courses_row_icon = 2130838284;
    public static final int widget_courses_row_icon_pressed = 2130838285;
    public static final int widget_courses_row_icon_selector = 2130838286;
    public static final int widget_directory_row_icon = 2130838288;
    public static final int widget_directory_row_icon_pressed = 2130838289;
    public static final int widget_directory_row_icon_selector = 2130838290;
    public static final int widget_edittext = 2130838291;
    public static final int widget_edittext_pressed = 2130838292;
    public static final int widget_edittext_selector = 2130838293;
    public static final int widget_library_row_icon = 2130838294;
    public static final int widget_library_row_icon_pressed = 2130838295;
    public static final int widget_library_row_icon_selector = 2130838296;
    public static final int widget_maps_row_icon = 2130838297;
    public static final int widget_maps_row_icon_pressed = 2130838298;
    public static final int widget_maps_row_icon_selector = 2130838299;
    /**
     * widget_medium_next and widget_medium_previous, at 2130838300 and 2130838301, are separate
     * constants from the widget_rss_medium_next and widget_rss_medium_previous groups further
     * down, which start at 2130838315 and 2130838319 and add _disabled, _pressed and _selector
     * variants.
     */
    public static final int widget_medium_next = 2130838300;
    public static final int widget_medium_previous = 2130838301;
    public static final int widget_news_row_icon = 2130838302;
    public static final int widget_news_row_icon_pressed = 2130838303;
    public static final int widget_news_row_icon_selector = 2130838304;
    public static final int widget_picker_background = 2130838305;
    public static final int widget_reload = 2130838309;
    public static final int widget_row_activity_background = 2130838310;
    public static final int widget_row_arrow = 2130838311;
    public static final int widget_row_background = 2130838312;
    public static final int widget_row_icon_overlay = 2130838313;
    /**
     * From this line to the end, values run without gaps from 2130838314 to 2130838326, so the rss
     * next, previous and refresh groups occupy thirteen consecutive numbers.
     */
    public static final int widget_rss_medium_background = 2130838314;
    public static final int widget_rss_medium_next = 2130838315;
    public static final int widget_rss_medium_next_disabled = 2130838316;
    public static final int widget_rss_medium_next_pressed = 2130838317;
    public static final int widget_rss_medium_next_selector = 2130838318;
    public static final int widget_rss_medium_previous = 2130838319;
    public static final int widget_rss_medium_previous_disabled = 2130838320;
    public static final int widget_rss_medium_previous_pressed = 2130838321;
    public static final int widget_rss_medium_previous_selector = 2130838322;
    public static final int widget_rss_medium_refresh = 2130838323;
    public static final int widget_rss_medium_refresh_pressed = 2130838324;
    public static final int widget_rss_medium_refresh_selector = 2130838325;
    /**
     * Closes the table at 2130838326. With 313 fields spread over a span of 2130838326 -
     * 2130837504 + 1 = 823 possible values, most numbers in that range carry no name here. Readers
     * should therefore treat each constant as an opaque identifier and never enumerate the range.
     */
    public static final int widget_search_icon = 2130838326;
}
