/*
 * Holds named int constants for drawables that other classes read as DrawableResources.name. Each
 * is a static final int set from a literal, so the number is copied into every reading class at
 * compile time, and editing it here changes their behaviour only after they are recompiled. The
 * abs__ names form one block and the remaining names follow it, with no state and no methods
 * beyond the constructor.
 */
package com.melnofen.android.core;

public final class DrawableResources {
	/**
	 * Instances can be created but hold nothing, since every field is static; callers read the
	 * constants through the class name.
	 */
	public DrawableResources() {}
	/**
	 * Values rise strictly from line to line across the whole class, from 2130837506 here to
	 * 2130838218 for tab_unselected, though not in steps of one, so no two fields share a value.
	 */
	public static final int about_icon = 2130837506;
	/**
	 * The abs__ entries start nine above about_icon and form one unbroken run of 85 values,
	 * 2130837515 through 2130837599, each exactly one above the line before; any value inside this
	 * run already belongs to a field.
	 */
	public static final int abs__ab_bottom_solid_dark_holo = 2130837515;
	public static final int abs__ab_bottom_solid_inverse_holo = 2130837516;
	public static final int abs__ab_bottom_solid_light_holo = 2130837517;
	public static final int abs__ab_bottom_transparent_dark_holo = 2130837518;
	public static final int abs__ab_bottom_transparent_light_holo = 2130837519;
	/**
	 * Many abs__ names come as _holo_dark and _holo_light pairs one apart, dark first, such as
	 * 2130837520 and 2130837521 for this pair; abs__ab_bottom_solid above has a third, inverse
	 * entry between its dark and light values.
	 */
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
	 * Past the abs__ block the run breaks: this value is 2130837610, eleven above 2130837599, and
	 * later steps vary, such as arrow 2130837611 to arrow_down 2130837617, so many numbers in the
	 * range belong to no field here.
	 */
	public static final int application_background = 2130837610;
	public static final int arrow = 2130837611;
	/**
	 * The arrow_ direction entries pair a _default value with a _pressed value one higher, as with
	 * arrow_down_default 2130837618 and arrow_down_pressed 2130837619; only down and up also have
	 * a bare name without a suffix.
	 */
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
	public static final int audio_icon_player = 2130837635;
	public static final int background_players = 2130837637;
	/**
	 * The button_ entries 2130837658, 2130837659 and 2130837660 are consecutive, while
	 * button_pressed jumps to 2130837663, skipping two numbers.
	 */
	public static final int button_default = 2130837658;
	public static final int button_disabled = 2130837659;
	public static final int button_highlighted = 2130837660;
	public static final int button_pressed = 2130837663;
	public static final int chalk_list_separator = 2130837681;
	/**
	 * Eight content_ constants follow with values between 2130837699 and 2130837711 that skip some
	 * numbers: content_image 2130837705 is directly followed by content_pdf 2130837706, but
	 * content_excel is two above content_audio.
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
	/**
	 * fake_native_tab also names a field in LayoutResources, 2130903146 there against 2130837793
	 * here; the fields are separate, so a reference has to name the intended class.
	 */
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
	/**
	 * The six media_ entries run without gaps from 2130837863 to 2130837868, the bare name first,
	 * then _disabled and _enabled, for pause and then play.
	 */
	public static final int media_pause = 2130837863;
	public static final int media_pause_disabled = 2130837864;
	public static final int media_pause_enabled = 2130837865;
	public static final int media_play = 2130837866;
	public static final int media_play_disabled = 2130837867;
	public static final int media_play_enabled = 2130837868;
	/**
	 * menu_refresh and menu_search also exist in IdResources with other values, 2131165699 and
	 * 2131165698, so the class prefix decides which number is read; the menu_ entries here skip
	 * numbers between 2130837875 and 2130837911.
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
	public static final int noimage = 2130837926;
	public static final int pause_icon = 2130837935;
	public static final int play_icon = 2130837943;
	/**
	 * The two player_ selectors are consecutive, 2130837946 and 2130837947, pause before play as
	 * in the media_ block.
	 */
	public static final int player_pause_selector = 2130837946;
	public static final int player_play_selector = 2130837947;
	/**
	 * The segmentedbutton_ entries fill 2130838063 to 2130838068 in order left, middle, right,
	 * each as _default then _pressed one higher; they start far above player_play_selector's
	 * 2130837947 while keeping the values rising.
	 */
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
	public static final int selector_list_cell = 2130838091;
	/**
	 * The three selector_segmented_button_ entries, 2130838106 to 2130838108, mirror the left,
	 * middle and right order of the segmentedbutton_ block.
	 */
	public static final int selector_segmented_button_left = 2130838106;
	public static final int selector_segmented_button_middle = 2130838107;
	public static final int selector_segmented_button_right = 2130838108;
	public static final int spinner_black = 2130838122;
	public static final int spinner_white = 2130838123;
	public static final int spyglass = 2130838142;
	/**
	 * std_arrow through std_cell_selected take four consecutive values, 2130838146 to 2130838149.
	 */
	public static final int std_arrow = 2130838146;
	public static final int std_cell = 2130838147;
	public static final int std_cell_highlighted = 2130838148;
	public static final int std_cell_selected = 2130838149;
	public static final int tab_focus = 2130838164;
	public static final int tab_history_default = 2130838169;
	public static final int tab_history_selected = 2130838170;
	public static final int tab_press = 2130838187;
	public static final int tab_search_default = 2130838192;
	public static final int tab_search_selected = 2130838193;
	public static final int tab_selected = 2130838194;
	/**
	 * tab_unselected holds the largest value in the class, 2130838218, twenty-four above
	 * tab_selected's 2130838194.
	 */
	public static final int tab_unselected = 2130838218;
}
