/*
 * Maps drawable names to fixed int values, all in the 0x7f02 high half, written in two notations:
 * decimal for the first blocks and hex from the button names on. The decimal form is the same kind
 * of number, since 2130837504 equals 0x7f020000, so for example 2130837515 is 0x7f02000b. As
 * static final int compile-time constants, the values are inlined into callers and can serve as
 * switch case labels, so a changed value reaches a caller only after that caller is recompiled. No
 * two names in the class share a value, which keeps such switches free of duplicate labels.
 */
package com.melnofen.android.directory;

public final class DrawableResources {
	/**
	 * From here through the tab block, the 85 names run without gaps from 2130837515 to
	 * 2130837599, each one greater than the line above, which is 0x7f02000b through 0x7f02005f.
	 * Giving a new name in the middle of this run the next number would repeat a value already
	 * held further down.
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
	/**
	 * Within most dark and light pairs the dark name is one below the light name, as here with
	 * 2130837529 and 2130837530. Triples such as the bottom_solid names at the top break that
	 * pattern by putting an inverse entry between them.
	 */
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
	/**
	 * The spinner_48 pair has no dark or light suffix and takes the two values just before the
	 * spinner_ab block, 2130837583 and 2130837584.
	 */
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
	/**
	 * This is the last of the run, 2130837599 or 0x7f02005f; the next declared field drops back
	 * below it.
	 */
	public static final int abs__tab_unselected_pressed_holo = 2130837599;
	
	/**
	 * about_icon is 2130837506 (0x7f020002), lower than every value in the run above even though
	 * it is declared after it. The entries that follow resume at 2130837610 (0x7f02006a) and leave
	 * gaps: for example 0x78 is skipped between arrow_left_pressed at 0x77 and arrow_right_default
	 * at 0x79.
	 */
	public static final int about_icon = 2130837506;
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
	/**
	 * audio_icon_player and background_players are 0x7f020083 and 0x7f020085, the last decimal
	 * values. The hex block below starts higher, at 0x7f02009a, so the two notations cover
	 * separate stretches and do not overlap.
	 */
	public static final int audio_icon_player = 2130837635;
	public static final int background_players = 2130837637;
	
	/**
	 * From here on values are written in hex. The button names step by one from 0x9a to 0x9c, then
	 * button_pressed skips to 0x9f.
	 */
	public static final int button_default = 0x7f02009a;
    public static final int button_disabled = 0x7f02009b;
    public static final int button_highlighted = 0x7f02009c;
    public static final int button_pressed = 0x7f02009f;
	
	/**
	 * The content_ icons sit in the 0xc3 to 0xcf stretch in ascending order with uneven gaps:
	 * 0xc3, 0xc5, 0xc7, then 0xc9 through 0xcc, then 0xcf.
	 */
	public static final int chalk_list_separator = 0x7f0200b1;
	public static final int content_audio = 0x7f0200c3;
	public static final int content_excel = 0x7f0200c5;
	public static final int content_generic_attachment = 0x7f0200c7;
	public static final int content_image = 0x7f0200c9;
	public static final int content_pdf = 0x7f0200ca;
	public static final int content_powerpoint = 0x7f0200cb;
	public static final int content_video = 0x7f0200cc;
	public static final int content_word = 0x7f0200cf;
	
	public static final int dialog_login_logout = 0x7f020104;
    public static final int dialog_separator = 0x7f020105;
    
    /**
     * The three expander values are 0x11e to 0x120, and fake_native_tab continues directly at
     * 0x121. A field named fake_native_tab also exists in LayoutResources with the value
     * 0x7f03006a, so the class written at a use site decides which number is used.
     */
    public static final int expander_group = 0x7f02011e;
    public static final int expander_ic_maximized = 0x7f02011f;
    public static final int expander_ic_minimized = 0x7f020120;
	public static final int fake_native_tab = 0x7f020121;
	
	public static final int finish_default = 0x7f020125;
	public static final int finish_pressed = 0x7f020126;
	
	public static final int gray_progress_bar = 0x7f02012c;
	
	/**
	 * The header names take three consecutive values, 0x12f to 0x131, in the order plain,
	 * gradient, transparent gradient.
	 */
	public static final int header = 0x7f02012f;
	public static final int header_gradient = 0x7f020130;
	public static final int header_gradient_transparent = 0x7f020131;
	
	public static final int ic_btn_search = 0x7f020138;
	public static final int icon = 0x7f020139;
	
	public static final int list_cell_default = 0x7f02014b;
	public static final int list_cell_highlighted = 0x7f02014c;
	public static final int list_cell_selected = 0x7f02014d;
	public static final int list_separator_single_gray_line = 0x7f020150;
	public static final int list_separator_transparent = 0x7f020151;
	
	/**
	 * The three media_pause values come directly before the three media_play values, together
	 * spanning 0x167 to 0x16c. In each triple the plain name comes first, then disabled, then
	 * enabled.
	 */
	public static final int media_pause = 0x7f020167;
	public static final int media_pause_disabled = 0x7f020168;
	public static final int media_pause_enabled = 0x7f020169;
	public static final int media_play = 0x7f02016a;
	public static final int media_play_disabled = 0x7f02016b;
	public static final int media_play_enabled = 0x7f02016c;
	
	/**
	 * menu_search here is 0x7f020190, while the IdResources field of the same name is 0x7f070202;
	 * menu_refresh likewise differs between the two classes. The two fields are not
	 * interchangeable.
	 */
	public static final int menu_add_existing_contact = 0x7f020170;
	public static final int menu_add_to_calendar = 0x7f020173;
	public static final int menu_browser = 0x7f020175;
	public static final int menu_create_new_contact = 0x7f020178;
	public static final int menu_delete_recent = 0x7f02017a;
	public static final int menu_favorites_add = 0x7f02017e;
	public static final int menu_favorites_remove = 0x7f02017f;
	public static final int menu_info = 0x7f020183;
	public static final int menu_refresh = 0x7f02018a;
	public static final int menu_remove_from_calendar = 0x7f02018c;
	public static final int menu_search = 0x7f020190;
	public static final int menu_view_favorites = 0x7f020197;
	
	public static final int noimage = 0x7f0201a6;
	
	public static final int office_detail = 0x7f0201ab;
	public static final int office_row = 0x7f0201ac;
	
	public static final int pause_icon = 0x7f0201af;
	public static final int person = 0x7f0201b0;
	public static final int person_detail = 0x7f0201b1;
	public static final int person_icon = 0x7f0201b2;
	public static final int person_row = 0x7f0201b3;
	public static final int play_icon = 0x7f0201b7;
	public static final int player_pause_selector = 0x7f0201ba;
	public static final int player_play_selector = 0x7f0201bb;
	
	/**
	 * The six segmented button fields are declared with pressed before default, but each default
	 * value is one lower than its pressed partner. For example, left_default is 0x22F and
	 * left_pressed is 0x230. The uppercase 0x7F is the same number as 0x7f.
	 */
	public static final int segmentedbutton_left_pressed = 0x7F020230;
    public static final int segmentedbutton_left_default = 0x7F02022F;
    public static final int segmentedbutton_right_pressed = 0x7F020234;
    public static final int segmentedbutton_right_default = 0x7F020233;
    public static final int segmentedbutton_middle_pressed = 0x7F020232;
    public static final int segmentedbutton_middle_default = 0x7F020231;
	/**
	 * selected_item_check at 0x235 follows directly after the highest segmented button value,
	 * 0x234.
	 */
	public static final int selected_item_check = 0x7f020235;
	public static final int selector_arrow_left = 0x7f02023a;
	public static final int selector_arrow_right = 0x7f02023c;
	public static final int selector_button = 0x7f020240;
	public static final int selector_finish = 0x7f02024a;
	public static final int selector_list_cell = 0x7f02024b;
	/**
	 * The three selector_segmented_button fields are consecutive at 0x25a to 0x25c in left,
	 * middle, right order, matching the order of the segmentedbutton pairs above.
	 */
	public static final int selector_segmented_button_left = 0x7f02025a;
	public static final int selector_segmented_button_middle = 0x7f02025b;
	public static final int selector_segmented_button_right = 0x7f02025c;
    public static final int spinner_black = 0x7f02026a;
    public static final int spinner_white = 0x7f02026b;
	public static final int spyglass = 0x7f02027e;
	public static final int std_arrow = 0x7f020282;
	public static final int std_cell = 0x7f020283;
	public static final int std_cell_highlighted = 0x7f020284;
	public static final int std_cell_selected = 0x7f020285;
	
	/**
	 * The tab fields are not in value order. tab_focus at 0x294 falls between the favorites pair
	 * at 0x292 and 0x293 and the history pair at 0x299 and 0x29a, yet it is declared after
	 * tab_selected at 0x2b2. tab_unselected at 0x2ca is the highest value in the block.
	 */
	public static final int tab_favorites_default = 0x7f020292;
	public static final int tab_favorites_selected = 0x7f020293;
	public static final int tab_history_default = 0x7f020299;
	public static final int tab_history_selected = 0x7f02029a;
	public static final int tab_selected = 0x7f0202b2;
	public static final int tab_focus = 0x7f020294;
	public static final int tab_press = 0x7f0202ab;
	public static final int tab_search_default = 0x7f0202b0;
	public static final int tab_search_selected = 0x7f0202b1;
	public static final int tab_unselected = 0x7f0202ca;
	public static final int tab_selector_favorites = 0x7f0202b7;
	public static final int tab_selector_history = 0x7f0202bb;
	public static final int tab_selector_search = 0x7f0202c4;
	
	/**
	 * The widget fields close the class, and widget_search_icon at 0x7f020336 is the highest value
	 * in it.
	 */
	public static final int widget_directory_icon = 0x7f02030f;
	public static final int widget_directory_row_icon = 0x7f020310;
	public static final int widget_row_arrow = 0x7f020327;
	public static final int widget_search_icon = 0x7f020336;
	
}
