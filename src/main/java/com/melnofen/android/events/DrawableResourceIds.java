/*
 * Holds drawable ids as public static final int fields that callers read by name; the class has no
 * methods and no other state. Most fields have an initializer and so are compile-time constants,
 * which javac copies into every class that reads them. The remaining fields are blank finals that
 * the static block fills in when the class is first initialised, so they are read from this class
 * at run time. Callers read both kinds the same way, but only the constants can be switch case
 * labels or annotation values. Only a change to a blank final takes effect without recompiling the
 * classes that read it.
 */
package com.melnofen.android.events;

/** Drawable resource ids used by the events module. */
public final class DrawableResourceIds
{
    /**
     * A field with a constant initializer is a constant variable. A class that reads
     * header_gradient stores the number 2130837808 in its own bytecode, so editing this line means
     * every reader must be rebuilt. Reading the field also does not trigger this class's
     * initialisation.
     */
    public static final int header_gradient = 2130837808;
    public static final int header_gradient_transparent = 2130837809;
    /**
     * Declared without a value, day_default is a blank final, and javac requires the static block
     * to assign it exactly once; leaving out that assignment, or adding a second one, fails
     * compilation. The day_ fields get 2130837749 to 2130837752, one apart, in the order default,
     * default_events, selected, selected_events.
     */
    public static final int day_default;
    public static final int day_default_events;
    public static final int day_selected;
    public static final int day_selected_events;
    /**
     * The today_ fields follow the same pattern as the day_ fields above, with 2130838237 to
     * 2130838240 set in the static block. Because they are blank finals, code that switches on a
     * drawable id cannot use them as case labels.
     */
    public static final int today_default;
    public static final int today_default_events;
    public static final int today_selected;
    /**
     * typeb_calendar_today sits among blank finals but has its own initializer, so unlike its
     * neighbours it is a compile-time constant. Whether a field is a constant depends only on
     * whether it has an initializer, not on where it sits in the list.
     */
    public static final int typeb_calendar_today = 2130838248;
    public static final int today_selected_events;
    
    /**
     * The values do not follow the line order: tab_focus, 2130838164, is lower than tab_press,
     * 2130838187, above it. Nothing in the class depends on field order or on sorted values.
     */
    public static final int tab_press = 2130838187;    
    public static final int tab_focus = 2130838164;    
    public static final int tab_selected = 2130838194;    
    public static final int tab_unselected = 2130838218;
    
    /**
     * Across the button_ ids the values rise with the alphabetical order of the suffixes rather
     * than the line order: default 2130837658, disabled 2130837659, highlighted 2130837660,
     * pressed 2130837663. They also need not be contiguous, since 2130837661 and 2130837662 are
     * not used here.
     */
    public static final int button_default = 2130837658;
    public static final int button_pressed = 2130837663;
    public static final int button_highlighted = 2130837660;
    public static final int button_disabled = 2130837659;
    
    /**
     * Each value is a plain int, so the compiler cannot tell this id from any other int. Passing
     * it where a view id or a count is expected still compiles.
     */
    public static final int selector_button = 2130838080;
    
    public static final int single_gray_line = 2130838117;
    
    public static final int finish_pressed = 2130837798;
    public static final int finish_default = 2130837797;
    
    public static final int selector_finish = 2130838090;

    public static final int event_indicator = 2130837788;
    
    public static final int fake_native_tab = 2130837793;
    
    public static final int list_separator_transparent = 2130837841;    
    
    public static final int spinner_black = 2130838122;
    
    public static final int spinner_white = 2130838123;
    
    /**
     * Each _disabled value is one above its base: previous_day 2130837963 and
     * previous_day_disabled 2130837964, next_day 2130837923 and next_day_disabled 2130837924.
     */
    public static final int previous_day = 2130837963;
    public static final int previous_day_disabled = 2130837964;
    
    public static final int next_day = 2130837923;
    public static final int next_day_disabled = 2130837924;
    
    /**
     * std_cell, std_cell_highlighted and std_cell_selected take 2130838147 to 2130838149. The
     * list_cell_ fields below repeat the same default, highlighted, selected order at 2130837835
     * to 2130837837.
     */
    public static final int std_cell= 2130838147;
    public static final int std_cell_highlighted = 2130838148;
    public static final int std_cell_selected = 2130838149;
    
    public static final int list_cell_default = 2130837835;
    public static final int list_cell_highlighted = 2130837836;
    public static final int list_cell_selected = 2130837837;
    
    /**
     * selector_list_cell is blank here and set to 2130838091 in the static block. Another class
     * always sees that value, because its first read of the field runs the static block first.
     */
    public static final int selector_list_cell;

    public static final int background_players = 2130837637;
    
    public static final int pause_icon = 2130837935;
    
    public static final int play_icon = 2130837943;

    public static final int audio_icon_player = 2130837635;
    
    /**
     * The three selector_tab_ ids rise in the alphabetical order day, list, month (2130838113,
     * 2130838114, 2130838115), although the lines list day, month, list.
     */
    public static final int selector_tab_day = 2130838113;    
    
    public static final int tab_day_default = 2130838160;
    
    public static final int tab_day_selected = 2130838161;
    
    public static final int selector_tab_month = 2130838115;
    
    public static final int tab_month_default = 2130838175;
    
    public static final int tab_month_selected = 2130838176;
    
    public static final int selector_tab_list = 2130838114;
    
    public static final int tab_list_default = 2130838173;
   
    public static final int tab_list_selected = 2130838174;
    
    public static final int tab_search_default = 2130838192;
    
    public static final int tab_search_selected = 2130838193;
    
    public static final int tab_history_default = 2130838169;
    
    public static final int tab_history_selected = 2130838170;
    /**
     * player_pause_selector and player_play_selector are adjacent, at 2130837946 and 2130837947.
     */
    public static final int player_pause_selector = 2130837946;
    public static final int player_play_selector = 2130837947;
    
    public static final int calendar_view_background = 2130837670;
    
    public static final int spyglass = 2130838142;
    
    public static final int noimage = 2130837926;
    
    /**
     * The menu_refresh here, 2130837898, is a different value from the menu_refresh in
     * ViewIdResources, 2131165699; the same split holds for menu_search. Both are ints, so
     * importing the wrong class compiles and quietly yields the other id.
     */
    public static final int menu_refresh = 2130837898;
    
    public static final int time_sheet = 2130838236;
    
    public static final int menu_browser = 2130837877;
    
    public static final int menu_info = 2130837891;
    
    public static final int menu_delete_recent = 2130837882;
    
    public static final int arrow_folder = 2130837620;

    /**
     * expander_group, expander_ic_maximized and expander_ic_minimized take 2130837790 to
     * 2130837792 in that order.
     */
    public static final int expander_group = 2130837790;
    
    public static final int expander_ic_maximized = 2130837791;
    
    public static final int expander_ic_minimized = 2130837792;
    
    public static final int gray_bar = 2130837803;
    
    public static final int calendar_dot_gray = 2130837667;
    
    /**
     * The segmentedbutton_ ids run left, middle, right, each default then pressed, from 2130838063
     * to 2130838068. The three selector_segmented_button_ ids below follow at 2130838106 to
     * 2130838108 in the same left, middle, right order.
     */
    public static final int segmentedbutton_middle_pressed = 2130838066;
    
    public static final int segmentedbutton_middle_default = 2130838065;
    
    public static final int segmentedbutton_right_default = 2130838067;
    
    public static final int segmentedbutton_right_pressed = 2130838068;
    
    public static final int segmentedbutton_left_default = 2130838063;
    
    public static final int segmentedbutton_left_pressed = 2130838064;
    
    public static final int selector_segmented_button_left = 2130838106;
    
    public static final int selector_segmented_button_middle = 2130838107;
    
    public static final int selector_segmented_button_right = 2130838108;

    public static final int dialog_login_logout = 2130837764;
    
    public static final int list_separator_single_gray_line = 2130837840;
    
    public static final int dialog_separator = 2130837765;
    
    public static final int abs__tab_indicator_ab_holo = 2130837595;
    
    public static final int application_background = 2130837610;

    /**
     * The four menu_ fields left blank here are set in the static block; menu_add_to_calendar, for
     * example, gets 2130837875. A constant such as icon just below is inlined into readers, while
     * these are fetched from this class at run time.
     */
    public static final int menu_add_to_calendar;
    public static final int menu_events_around_me;
    public static final int menu_search;
    public static final int menu_view_map;
    public static final int icon = 2130837817;
    
    /**
     * The ten circle_ fields run from 2130837686 to 2130837695, one apart, in the colour order
     * blue, cyan, gray, green, orange, pink, purple, red, turquoise, yellow. The rect_,
     * rect_*_selected and selector_rect_ groups use the same colour order.
     */
    public static final int circle_blue = 2130837686;
    public static final int circle_cyan = 2130837687;
    public static final int circle_gray = 2130837688;
    public static final int circle_green = 2130837689;
    public static final int circle_orange = 2130837690;
    public static final int circle_pink = 2130837691;
    public static final int circle_purple = 2130837692;
    public static final int circle_red = 2130837693;
    public static final int circle_turquoise = 2130837694;
    public static final int circle_yellow = 2130837695;
    /**
     * The rect_ fields are blank here and set in the static block. Each rect_<colour>_selected
     * declared further down is one above its rect_<colour>, so the two sets interleave: rect_blue
     * 2130837978, rect_blue_selected 2130837979, rect_cyan 2130837980, and so on up to
     * rect_yellow_selected 2130837997.
     */
    public static final int rect_blue;
    public static final int rect_cyan;
    public static final int rect_gray;
    public static final int rect_green;
    public static final int rect_orange;
    public static final int rect_pink;
    public static final int rect_purple;
    public static final int rect_red;
    public static final int rect_turquoise;
    public static final int rect_yellow;
    public static final int menu_favorites_add;
    public static final int menu_favorites_remove;
    public static final int menu_view_favorites;
    
    /**
     * load_day, load_day_disabled and load_day_pressed take 2130837843 to 2130837845.
     */
    public static final int calendar_week = 2130837671;
    public static final int load_day = 2130837843;
    public static final int load_day_disabled = 2130837844;
    public static final int load_day_pressed = 2130837845;
    
    /**
     * The static block sets the selector_rect_ fields to 2130838096 through 2130838105, one per
     * colour in the shared colour order. Because they are blank finals, a switch cannot list them
     * as case labels.
     */
    public static final int selector_rect_blue;
    public static final int selector_rect_cyan;
    public static final int selector_rect_gray;
    public static final int selector_rect_green;
    public static final int selector_rect_orange;
    public static final int selector_rect_pink;
    public static final int selector_rect_purple;
    public static final int selector_rect_red;
    public static final int selector_rect_turquoise;
    public static final int selector_rect_yellow;
    public static final int rect_blue_selected = 2130837979;
    public static final int rect_cyan_selected = 2130837981;
    public static final int rect_gray_selected = 2130837983;
    public static final int rect_green_selected = 2130837985;
    public static final int rect_orange_selected = 2130837987;
    public static final int rect_pink_selected = 2130837989;
    public static final int rect_purple_selected = 2130837991;
    public static final int rect_red_selected = 2130837993;
    public static final int rect_turquoise_selected = 2130837995;
    public static final int rect_yellow_selected = 2130837997;


    /**
     * std_arrow is blank and gets 2130838146 in the static block, one below std_cell at
     * 2130838147.
     */
    public static final int std_arrow;
    


    public static final int about_icon = 2130837506;
    public static final int selector_button_arrow_left = 2130838081;
    public static final int selector_button_arrow_right = 2130838082;
    /**
     * The arrow_ direction ids come in default/pressed pairs one apart: down 2130837618/619, left
     * 622/623, right 625/626, up 628/629. arrow_folder 2130837620 and arrow_gray 2130837621 sit
     * between the down and left pairs.
     */
    public static final int arrow_down_default = 2130837618;
    public static final int arrow_down_pressed = 2130837619;
    public static final int arrow_left_default = 2130837622;
    public static final int arrow_left_pressed = 2130837623;
    public static final int arrow_right_default = 2130837625;
    public static final int arrow_right_pressed = 2130837626;
    public static final int arrow_up_default = 2130837628;
    public static final int arrow_up_pressed = 2130837629;
    public static final int arrow_gray = 2130837621;
    public static final int media_pause_disabled = 2130837864;
    public static final int media_pause = 2130837863;
    public static final int media_play_disabled = 2130837867;
    public static final int media_play = 2130837866;
    /**
     * The abs__list_ values here are 2130837562, 2130837565 and 2130837564. The missing 2130837563
     * belongs to abs__list_longpressed_holo, declared further down, so declaration order and value
     * order differ freely.
     */
    public static final int abs__list_focused_holo = 2130837562;
    public static final int abs__list_pressed_holo_light = 2130837565;
    public static final int abs__list_pressed_holo_dark = 2130837564;

    /**
     * The content_ values do not follow the line order. Sorted, they run audio 2130837699, excel
     * 701, generic_attachment 703, image 705, pdf 706, powerpoint 707, video 708, word 711.
     */
    public static final int content_audio = 2130837699;
    public static final int content_video = 2130837708;
    public static final int content_image = 2130837705;
    public static final int content_pdf = 2130837706;
    public static final int content_powerpoint = 2130837707;
    public static final int content_word = 2130837711;
    public static final int content_excel = 2130837701;
    public static final int content_generic_attachment = 2130837703;

    public static final int gray_progress_bar = 2130837804;

    public static final int header = 2130837807;

    public static final int abs__list_selector_holo_light = 2130837571;
    /**
     * The button_arrow_ fields take 2130837652 to 2130837655 as left default, left selected, right
     * default, right selected.
     */
    public static final int button_arrow_left_default = 2130837652;
    public static final int button_arrow_left_selected = 2130837653;
    public static final int button_arrow_right_default = 2130837654;
    public static final int button_arrow_right_selected = 2130837655;
    public static final int arrow = 2130837611;

    /**
     * The abs__ block below runs from 2130837515 to 2130837599, mostly one apart in line order.
     * The gaps at 562, 564, 565, 571 and 595 are filled by the abs__ fields declared earlier in
     * the class, so adding or moving one of these lines changes no other value.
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
    public static final int abs__list_longpressed_holo = 2130837563;
    public static final int abs__list_selector_background_transition_holo_dark = 2130837566;
    public static final int abs__list_selector_background_transition_holo_light = 2130837567;
    public static final int abs__list_selector_disabled_holo_dark = 2130837568;
    public static final int abs__list_selector_disabled_holo_light = 2130837569;
    public static final int abs__list_selector_holo_dark = 2130837570;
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
    public static final int abs__tab_selected_focused_holo = 2130837596;
    public static final int abs__tab_selected_holo = 2130837597;
    public static final int abs__tab_selected_pressed_holo = 2130837598;
    public static final int abs__tab_unselected_pressed_holo = 2130837599;
    public static final int arrow_down = 2130837617;
    public static final int arrow_up = 2130837627;
    public static final int calendar_dot = 2130837666;
    public static final int calendar_dot_selected = 2130837668;
    public static final int calendar_shading = 2130837669;
    public static final int chalk_list_separator = 2130837681;
    public static final int ic_btn_search = 2130837816;
    public static final int left_button = 2130837834;
    public static final int media_pause_enabled = 2130837865;
    public static final int media_play_enabled = 2130837868;
    /**
     * These four menu_ fields are blank here and get 2130837888, 2130837893, 2130837894 and
     * 2130837900 in the static block.
     */
    public static final int menu_go_to_today;
    public static final int menu_load_next_day;
    public static final int menu_load_previous_day;
    public static final int menu_remove_from_calendar;
    public static final int right_button = 2130838000;
    public static final int selected_item_check = 2130838069;
    public static final int selector_arrow_left = 2130838074;
    public static final int selector_arrow_right = 2130838076;

    // These ids are assigned at class initialisation rather than as compile-time constants.
    static {
        // Each assignment sets an independent int, so their order, here alphabetical by name, does
        // not affect any value. Each blank final declared above must appear exactly once in this
        // block.
        day_default = 2130837749;
        day_default_events = 2130837750;
        day_selected = 2130837751;
        day_selected_events = 2130837752;
        menu_add_to_calendar = 2130837875;
        menu_events_around_me = 2130837885;
        menu_favorites_add = 2130837886;
        menu_favorites_remove = 2130837887;
        menu_go_to_today = 2130837888;
        menu_load_next_day = 2130837893;
        menu_load_previous_day = 2130837894;
        menu_remove_from_calendar = 2130837900;
        menu_search = 2130837904;
        menu_view_favorites = 2130837911;
        menu_view_map = 2130837913;
        rect_blue = 2130837978;
        rect_cyan = 2130837980;
        rect_gray = 2130837982;
        rect_green = 2130837984;
        rect_orange = 2130837986;
        rect_pink = 2130837988;
        rect_purple = 2130837990;
        rect_red = 2130837992;
        rect_turquoise = 2130837994;
        rect_yellow = 2130837996;
        selector_list_cell = 2130838091;
        selector_rect_blue = 2130838096;
        selector_rect_cyan = 2130838097;
        selector_rect_gray = 2130838098;
        selector_rect_green = 2130838099;
        selector_rect_orange = 2130838100;
        selector_rect_pink = 2130838101;
        selector_rect_purple = 2130838102;
        selector_rect_red = 2130838103;
        selector_rect_turquoise = 2130838104;
        selector_rect_yellow = 2130838105;
        std_arrow = 2130838146;
        today_default = 2130838237;
        today_default_events = 2130838238;
        today_selected = 2130838239;
        today_selected_events = 2130838240;
    }

}
