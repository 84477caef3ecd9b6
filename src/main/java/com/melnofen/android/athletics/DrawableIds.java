/*
 * Holds named int ids for drawable resources as static final fields of a final class, with no
 * methods or instance state. Two kinds of field sit side by side. Some are set by an initializer
 * on their own line, which makes them constant variables. The others are blank finals, given their
 * values in the static block at the end. Neither kind checks its value, so any int-typed parameter
 * accepts any of these fields, and passing the wrong name still compiles.
 */
package com.melnofen.android.athletics;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    
    /**
     * Starts a run of 85 abs__-prefixed ids that goes up by exactly one per declaration, from
     * 2130837515 here to 2130837599 at abs__tab_unselected_pressed_holo. Because each has a
     * constant initializer, javac copies the literal into every class that reads it. Changing a
     * number here without recompiling those readers leaves them holding the old value.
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
     * Declaration order is not numeric order: about_icon is 2130837506, below the whole abs__ run
     * above it, and aerobics below is 2130837601, which leaves 2130837600 unused between the run's
     * end and it.
     */
    public static final int about_icon = 2130837506;
    
    /**
     * Unlike the sport names that follow, aerobics keeps a constant initializer, so readers get it
     * inlined at compile time. Moving it into the static block would change that, and any switch
     * using it as a case label would stop compiling.
     */
    public static final int aerobics = 2130837601;
    
    // Assigned in the static initializer below, so these are not compile-time constants.
    public static final int athletics_background;
    
    /**
     * Blank final: the compiler requires it to be assigned exactly once by the end of the static
     * block below. A field added to this group without a matching assignment there, or with two,
     * fails to compile. Readers fetch the value at run time after class initialization, and it
     * cannot serve as a switch case label.
     */
    public static final int badminton;
    
    public static final int baseball;
    
    public static final int basketball;
    
    public static final int bowling;
    
    public static final int cheer;
    
    public static final int crew;
    
    public static final int cricket;
    
    public static final int cross_country;
    
    public static final int dance;
    
    public static final int diving;
    
    public static final int equestrian;
    
    public static final int fencing;
    
    /**
     * field_hockey (2130837796) and hockey (2130837814) are separate ids, not aliases of one
     * another.
     */
    public static final int field_hockey;
    
    public static final int football;
    
    public static final int golf;
    
    public static final int gymnastics;
    
    public static final int hockey;
    
    public static final int lacrosse;
    
    /**
     * list_separator_transparent is in the blank-final group even though it is not a sport name;
     * its value comes from the static block like the rest of the group.
     */
    public static final int list_separator_transparent;
    
    public static final int menu_add_to_calendar_white;
    
    public static final int menu_remove_from_calendar_white;
    
    public static final int netball;
    
    /**
     * no_image (2130837925) differs from noimage (2130837926) and score_no_image (2130838060)
     * declared further down. The compiler cannot catch a mix-up between them, since all are plain
     * ints.
     */
    public static final int no_image;
    
    public static final int rifle;
    
    public static final int rodeo;
    
    public static final int rowing;
    
    public static final int rugby;
    
    public static final int sailing;
    
    /**
     * The four selector_sport_* ids get consecutive values in the static block, 2130838109 through
     * 2130838112, in the order bottom, middle, solo, top. That matches their declaration order
     * here.
     */
    public static final int selector_list_cell;
    
    public static final int selector_list_cell_clickable_athletics;
    
    public static final int selector_sport_bottom;
    
    public static final int selector_sport_middle;
    
    public static final int selector_sport_solo;
    
    public static final int selector_sport_top;
    
    public static final int skiiing;
    
    public static final int snow_sports;
    
    public static final int soccer;
    
    public static final int softball;
    
    public static final int squash;
    
    public static final int swimming;
    
    public static final int synchronized_swimming;
    
    public static final int table_tennis;
    
    public static final int team_box;
    
    public static final int team_not_found_detail;
    
    public static final int tennis;
    
    public static final int track_and_field;
    
    public static final int volleyball;
    
    public static final int water_polo;
    
    public static final int wrestling;
    
    public static final int yoga;
    
    /**
     * Constant initializers resume here. From application_background to win, each value is larger
     * than the one before, but with gaps. For example, arrow is 2130837611 and the next,
     * arrow_down, is 2130837617, so adjacent names need not differ by one.
     */
    public static final int application_background = 2130837610;
    
    public static final int arrow = 2130837611;
    
    public static final int arrow_down = 2130837617;
    
    public static final int arrow_down_default = 2130837618;
    
    public static final int arrow_down_pressed = 2130837619;
    
    public static final int arrow_folder = 2130837620;
    
    public static final int arrow_gray = 2130837621;
    
    public static final int arrow_left_default = 2130837622;
    
    public static final int arrow_left_pressed = 2130837623;
    
    public static final int arrow_right_default = 2130837625;
    
    public static final int arrow_right_pressed = 2130837626;
    
    public static final int arrow_up = 2130837627;
    
    public static final int arrow_up_default = 2130837628;
    
    public static final int arrow_up_pressed = 2130837629;
    
    public static final int article_image_overlay = 2130837630;
    
    public static final int article_image_overlay_pressed = 2130837631;
    
    public static final int article_image_overlay_selector = 2130837632;
    
    public static final int audio_icon_player = 2130837635;
    
    public static final int background_players = 2130837637;
    
    public static final int button_default = 2130837658;
    
    public static final int button_disabled = 2130837659;
    
    public static final int button_highlighted = 2130837660;
    
    public static final int button_pressed = 2130837663;
    
    public static final int chalk_list_separator = 2130837681;
    
    /**
     * cheerleading (2130837685) is a different id from cheer (2130837684, assigned in the static
     * block), although the two numbers are adjacent.
     */
    public static final int cheerleading = 2130837685;
    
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
    
    public static final int game_information_background = 2130837801;
    
    public static final int gray_progress_bar = 2130837804;
    
    public static final int header = 2130837807;
    
    public static final int header_gradient = 2130837808;
    
    public static final int header_gradient_transparent = 2130837809;
    
    public static final int ic_btn_search = 2130837816;
    
    public static final int icon = 2130837817;
    
    /**
     * karate, triathlon and weights have sport-like names but, like aerobics, carry constant
     * initializers, so they are inlined into readers while badminton, golf and the other blank
     * finals are not.
     */
    public static final int karate = 2130837831;
    
    public static final int list_cell_default = 2130837835;
    
    public static final int list_cell_highlighted = 2130837836;
    
    public static final int list_cell_selected = 2130837837;
    
    public static final int list_separator_single_gray_line = 2130837840;
    
    public static final int loss = 2130837849;
    
    public static final int media_pause = 2130837863;
    
    public static final int media_pause_disabled = 2130837864;
    
    public static final int media_pause_enabled = 2130837865;
    
    public static final int media_play = 2130837866;
    
    public static final int media_play_disabled = 2130837867;
    
    public static final int media_play_enabled = 2130837868;
    
    /**
     * menu_add_to_calendar (2130837875) and menu_add_to_calendar_white (2130837876, blank final)
     * are separate ids. The same holds for menu_remove_from_calendar (2130837900) and its _white
     * counterpart (2130837901).
     */
    public static final int menu_add_to_calendar = 2130837875;
    
    public static final int menu_browser = 2130837877;
    
    public static final int menu_delete_recent = 2130837882;
    
    public static final int menu_favorites_add = 2130837886;
    
    public static final int menu_favorites_remove = 2130837887;
    
    public static final int menu_info = 2130837891;
    
    public static final int menu_refresh = 2130837898;
    
    public static final int menu_remove_from_calendar = 2130837900;
    
    public static final int menu_search = 2130837904;
    
    public static final int menu_view_favorites = 2130837911;
    
    public static final int news_detail_button_default = 2130837919;
    
    public static final int news_detail_button_pressed = 2130837920;
    
    public static final int news_detail_button_selector = 2130837921;
    
    public static final int news_header = 2130837922;
    
    public static final int noimage = 2130837926;
    
    public static final int pause_icon = 2130837935;
    
    public static final int play_icon = 2130837943;
    
    public static final int player_pause_selector = 2130837946;
    
    public static final int player_play_selector = 2130837947;
    
    /**
     * The score_* ids here take three consecutive values, 2130838058 to 2130838060.
     */
    public static final int score_background = 2130838058;
    
    public static final int score_background_small = 2130838059;
    
    public static final int score_no_image = 2130838060;
    
    public static final int segmentedbutton_left_default = 2130838063;
    
    public static final int segmentedbutton_left_pressed = 2130838064;
    
    public static final int segmentedbutton_middle_default = 2130838065;
    
    public static final int segmentedbutton_middle_pressed = 2130838066;
    
    public static final int segmentedbutton_right_default = 2130838067;
    
    public static final int segmentedbutton_right_pressed = 2130838068;
    
    public static final int selected_item_check = 2130838069;
    
    public static final int selector_arrow_left = 2130838074;
    
    public static final int selector_arrow_right = 2130838076;
    
    public static final int selector_button = 2130838080;
    
    public static final int selector_finish = 2130838090;
    
    public static final int selector_segmented_button_left = 2130838106;
    
    public static final int selector_segmented_button_middle = 2130838107;
    
    public static final int selector_segmented_button_right = 2130838108;
    
    public static final int spinner_black = 2130838122;
    
    public static final int spinner_white = 2130838123;
    
    /**
     * The sport_* state ids from sport_bottom_default to sport_top_selected run consecutively from
     * 2130838124 to 2130838140 in declaration order, with no gap.
     */
    public static final int sport_bottom_default = 2130838124;
    
    public static final int sport_bottom_highlighted = 2130838125;
    
    public static final int sport_bottom_selected = 2130838126;
    
    public static final int sport_default = 2130838127;
    
    public static final int sport_highlighted = 2130838128;
    
    public static final int sport_middle_default = 2130838129;
    
    public static final int sport_middle_highlighted = 2130838130;
    
    public static final int sport_middle_selected = 2130838131;
    
    public static final int sport_res_background = 2130838132;
    
    public static final int sport_selected = 2130838133;
    
    public static final int sport_selector = 2130838134;
    
    public static final int sport_solo_default = 2130838135;
    
    public static final int sport_solo_highlighted = 2130838136;
    
    public static final int sport_solo_selected = 2130838137;
    
    public static final int sport_top_default = 2130838138;
    
    public static final int sport_top_highlighted = 2130838139;
    
    public static final int sport_top_selected = 2130838140;
    
    public static final int spyglass = 2130838142;
    
    public static final int std_arrow = 2130838146;
    
    public static final int std_cell = 2130838147;
    
    public static final int std_cell_highlighted = 2130838148;
    
    public static final int std_cell_selected = 2130838149;
    
    public static final int tab_focus = 2130838164;
    
    public static final int tab_history_default = 2130838169;
    
    public static final int tab_history_selected = 2130838170;
    
    public static final int tab_news_default = 2130838181;
    
    public static final int tab_news_selected = 2130838182;
    
    public static final int tab_press = 2130838187;
    
    public static final int tab_schedule_default = 2130838188;
    
    public static final int tab_schedule_selected = 2130838189;
    
    public static final int tab_scores_default = 2130838190;
    
    public static final int tab_scores_selected = 2130838191;
    
    public static final int tab_search_default = 2130838192;
    
    public static final int tab_search_selected = 2130838193;
    
    public static final int tab_selected = 2130838194;
    
    public static final int tab_selector_news = 2130838207;
    
    public static final int tab_selector_schedule = 2130838210;
    
    public static final int tab_selector_scores = 2130838211;
    
    public static final int tab_unselected = 2130838218;
    
    public static final int team_not_found = 2130838231;
    
    public static final int tie = 2130838235;
    
    public static final int triathlon = 2130838247;
    
    public static final int weights = 2130838260;
    
    /**
     * widget_athletics and the widget_athletics_medium_* ids through
     * widget_athletics_winloss_background run consecutively from 2130838262 to 2130838282, one per
     * declaration.
     */
    public static final int widget_athletics = 2130838262;
    
    public static final int widget_athletics_medium_background = 2130838263;
    
    public static final int widget_athletics_medium_configure = 2130838264;
    
    public static final int widget_athletics_medium_configure_pressed = 2130838265;
    
    public static final int widget_athletics_medium_configure_selector = 2130838266;
    
    public static final int widget_athletics_medium_logo_background = 2130838267;
    
    public static final int widget_athletics_medium_logo_overlay = 2130838268;
    
    public static final int widget_athletics_medium_next = 2130838269;
    
    public static final int widget_athletics_medium_next_disabled = 2130838270;
    
    public static final int widget_athletics_medium_next_pressed = 2130838271;
    
    public static final int widget_athletics_medium_next_selector = 2130838272;
    
    public static final int widget_athletics_medium_previous = 2130838273;
    
    public static final int widget_athletics_medium_previous_disabled = 2130838274;
    
    public static final int widget_athletics_medium_previous_pressed = 2130838275;
    
    public static final int widget_athletics_medium_previous_selector = 2130838276;
    
    public static final int widget_athletics_medium_refresh = 2130838277;
    
    public static final int widget_athletics_medium_refresh_pressed = 2130838278;
    
    public static final int widget_athletics_medium_refresh_selector = 2130838279;
    
    public static final int widget_athletics_medium_score_background = 2130838280;
    
    public static final int widget_athletics_medium_score_overlay = 2130838281;
    
    public static final int widget_athletics_winloss_background = 2130838282;
    
    /**
     * win, 2130838327, is the last constant-initialized field and the largest value in that group.
     * Two blank finals assigned below, wrestling and yoga, are larger still.
     */
    public static final int win = 2130838327;

    static {
        // Runs once, when the class is initialized, before any reader sees these fields. No
        // assignment reads another field, so their order here has no effect on the results. Listed
        // in this order, the values rise from 2130837633 to 2130838329.
        athletics_background = 2130837633;
        badminton = 2130837638;
        baseball = 2130837639;
        basketball = 2130837640;
        bowling = 2130837647;
        // cheer is assigned 2130837684, one below the constant cheerleading.
        cheer = 2130837684;
        crew = 2130837741;
        cricket = 2130837742;
        cross_country = 2130837743;
        dance = 2130837744;
        diving = 2130837776;
        equestrian = 2130837787;
        fencing = 2130837795;
        field_hockey = 2130837796;
        football = 2130837800;
        golf = 2130837802;
        gymnastics = 2130837806;
        hockey = 2130837814;
        lacrosse = 2130837832;
        list_separator_transparent = 2130837841;
        menu_add_to_calendar_white = 2130837876;
        menu_remove_from_calendar_white = 2130837901;
        netball = 2130837918;
        // no_image is assigned 2130837925, one below the constant noimage.
        no_image = 2130837925;
        rifle = 2130837998;
        rodeo = 2130838001;
        rowing = 2130838002;
        rugby = 2130838003;
        sailing = 2130838004;
        // selector_list_cell and selector_list_cell_clickable_athletics take the consecutive
        // values 2130838091 and 2130838092. They sit just after selector_finish (2130838090) among
        // the constant ids.
        selector_list_cell = 2130838091;
        selector_list_cell_clickable_athletics = 2130838092;
        selector_sport_bottom = 2130838109;
        selector_sport_middle = 2130838110;
        selector_sport_solo = 2130838111;
        selector_sport_top = 2130838112;
        skiiing = 2130838118;
        snow_sports = 2130838119;
        soccer = 2130838120;
        softball = 2130838121;
        squash = 2130838143;
        swimming = 2130838150;
        synchronized_swimming = 2130838151;
        table_tennis = 2130838219;
        team_box = 2130838230;
        team_not_found_detail = 2130838232;
        tennis = 2130838233;
        track_and_field = 2130838246;
        volleyball = 2130838251;
        water_polo = 2130838259;
        // wrestling (2130838328) and yoga (2130838329) hold the two largest values in the class,
        // just above win's 2130838327.
        wrestling = 2130838328;
        yoga = 2130838329;
    }
}
