/*
 * Gathers drawable resource identifiers into public static final int fields, so other code can
 * name a drawable through this class instead of through R.drawable directly. Most fields copy the
 * R.drawable field of exactly the same name, so they follow whatever identifiers the resource
 * build assigns. A few hold integer literals instead and stay fixed whatever R contains. There are
 * no methods, no instance state and no required order of use: each field is set when the class is
 * initialized, never changes, and is read and passed wherever Android expects a drawable resource
 * id.
 */
package com.melnofen.android.courses;

import com.melnofen.android.R;

/**
 * drawables class, used to access resources from a single static location
 *
 */
public final class Drawables {

	/*
	 * actionbar sherlock
	 */
	
	public static final int abs__ab_bottom_solid_dark_holo = R.drawable.abs__ab_bottom_solid_dark_holo;
	/**
	 * Every abs__ field in this block takes the value of the R.drawable entry with the identical
	 * name. Removing or renaming that drawable therefore shows up here as a compile error rather
	 * than at run time, and a new field must use the exact R name.
	 */
	public static final int abs__ab_bottom_solid_inverse_holo = R.drawable.abs__ab_bottom_solid_inverse_holo;
	public static final int abs__ab_bottom_solid_light_holo = R.drawable.abs__ab_bottom_solid_light_holo;
	public static final int abs__ab_bottom_transparent_dark_holo = R.drawable.abs__ab_bottom_transparent_dark_holo;
	public static final int abs__ab_bottom_transparent_light_holo = R.drawable.abs__ab_bottom_transparent_light_holo;
	public static final int abs__ab_share_pack_holo_dark = R.drawable.abs__ab_share_pack_holo_dark;
	public static final int abs__ab_share_pack_holo_light = R.drawable.abs__ab_share_pack_holo_light;
	public static final int abs__ab_solid_dark_holo = R.drawable.abs__ab_solid_dark_holo;
	/**
	 * Many entries come in _dark and _light forms, and some also in an _inverse form. Each form is
	 * its own field with its own resource id, and nothing in this class chooses between them, so
	 * the reader of the field picks the one that matches its theme.
	 */
	public static final int abs__ab_solid_light_holo = R.drawable.abs__ab_solid_light_holo;
	public static final int abs__ab_solid_shadow_holo = R.drawable.abs__ab_solid_shadow_holo;
	public static final int abs__ab_stacked_solid_dark_holo = R.drawable.abs__ab_stacked_solid_dark_holo;
	public static final int abs__ab_stacked_solid_light_holo = R.drawable.abs__ab_stacked_solid_light_holo;
	public static final int abs__ab_stacked_transparent_dark_holo = R.drawable.abs__ab_stacked_transparent_dark_holo;
	public static final int abs__ab_stacked_transparent_light_holo = R.drawable.abs__ab_stacked_transparent_light_holo;
	public static final int abs__ab_transparent_dark_holo = R.drawable.abs__ab_transparent_dark_holo;
	public static final int abs__ab_transparent_light_holo = R.drawable.abs__ab_transparent_light_holo;
	public static final int abs__activated_background_holo_dark = R.drawable.abs__activated_background_holo_dark;
	public static final int abs__activated_background_holo_light = R.drawable.abs__activated_background_holo_light;
	/**
	 * The cab_done ids for the default, focused, pressed and plain variants are independent
	 * fields. The class keeps no link between them, and changing one leaves the others as they
	 * are.
	 */
	public static final int abs__btn_cab_done_default_holo_dark = R.drawable.abs__btn_cab_done_default_holo_dark;
	public static final int abs__btn_cab_done_default_holo_light = R.drawable.abs__btn_cab_done_default_holo_light;
	public static final int abs__btn_cab_done_focused_holo_dark = R.drawable.abs__btn_cab_done_focused_holo_dark;
	public static final int abs__btn_cab_done_focused_holo_light = R.drawable.abs__btn_cab_done_focused_holo_light;
	public static final int abs__btn_cab_done_holo_dark = R.drawable.abs__btn_cab_done_holo_dark;
	public static final int abs__btn_cab_done_holo_light = R.drawable.abs__btn_cab_done_holo_light;
	public static final int abs__btn_cab_done_pressed_holo_dark = R.drawable.abs__btn_cab_done_pressed_holo_dark;
	public static final int abs__btn_cab_done_pressed_holo_light = R.drawable.abs__btn_cab_done_pressed_holo_light;
	public static final int abs__cab_background_bottom_holo_dark = R.drawable.abs__cab_background_bottom_holo_dark;
	public static final int abs__cab_background_bottom_holo_light = R.drawable.abs__cab_background_bottom_holo_light;
	public static final int abs__cab_background_top_holo_dark = R.drawable.abs__cab_background_top_holo_dark;
	public static final int abs__cab_background_top_holo_light = R.drawable.abs__cab_background_top_holo_light;
	public static final int abs__dialog_full_holo_dark = R.drawable.abs__dialog_full_holo_dark;
	public static final int abs__dialog_full_holo_light = R.drawable.abs__dialog_full_holo_light;
	public static final int abs__ic_ab_back_holo_dark = R.drawable.abs__ic_ab_back_holo_dark;
	public static final int abs__ic_ab_back_holo_light = R.drawable.abs__ic_ab_back_holo_light;
	public static final int abs__ic_cab_done_holo_dark = R.drawable.abs__ic_cab_done_holo_dark;
	public static final int abs__ic_cab_done_holo_light = R.drawable.abs__ic_cab_done_holo_light;
	public static final int abs__ic_menu_moreoverflow_holo_dark = R.drawable.abs__ic_menu_moreoverflow_holo_dark;
	public static final int abs__ic_menu_moreoverflow_holo_light = R.drawable.abs__ic_menu_moreoverflow_holo_light;
	public static final int abs__ic_menu_moreoverflow_normal_holo_dark = R.drawable.abs__ic_menu_moreoverflow_normal_holo_dark;
	public static final int abs__ic_menu_moreoverflow_normal_holo_light = R.drawable.abs__ic_menu_moreoverflow_normal_holo_light;
	public static final int abs__ic_menu_share_holo_dark = R.drawable.abs__ic_menu_share_holo_dark;
	public static final int abs__ic_menu_share_holo_light = R.drawable.abs__ic_menu_share_holo_light;
	public static final int abs__item_background_holo_dark = R.drawable.abs__item_background_holo_dark;
	public static final int abs__item_background_holo_light = R.drawable.abs__item_background_holo_light;
	public static final int abs__list_activated_holo = R.drawable.abs__list_activated_holo;
	public static final int abs__list_divider_holo_dark = R.drawable.abs__list_divider_holo_dark;
	public static final int abs__list_divider_holo_light = R.drawable.abs__list_divider_holo_light;
	public static final int abs__list_focused_holo = R.drawable.abs__list_focused_holo;
	public static final int abs__list_longpressed_holo = R.drawable.abs__list_longpressed_holo;
	public static final int abs__list_pressed_holo_dark = R.drawable.abs__list_pressed_holo_dark;
	public static final int abs__list_pressed_holo_light = R.drawable.abs__list_pressed_holo_light;
	public static final int abs__list_selector_background_transition_holo_dark = R.drawable.abs__list_selector_background_transition_holo_dark;
	public static final int abs__list_selector_background_transition_holo_light = R.drawable.abs__list_selector_background_transition_holo_light;
	public static final int abs__list_selector_disabled_holo_dark = R.drawable.abs__list_selector_disabled_holo_dark;
	public static final int abs__list_selector_disabled_holo_light = R.drawable.abs__list_selector_disabled_holo_light;
	public static final int abs__list_selector_holo_dark = R.drawable.abs__list_selector_holo_dark;
	public static final int abs__list_selector_holo_light = R.drawable.abs__list_selector_holo_light;
	public static final int abs__menu_dropdown_panel_holo_dark = R.drawable.abs__menu_dropdown_panel_holo_dark;
	public static final int abs__menu_dropdown_panel_holo_light = R.drawable.abs__menu_dropdown_panel_holo_light;
	public static final int abs__progress_bg_holo_dark = R.drawable.abs__progress_bg_holo_dark;
	public static final int abs__progress_bg_holo_light = R.drawable.abs__progress_bg_holo_light;
	public static final int abs__progress_horizontal_holo_dark = R.drawable.abs__progress_horizontal_holo_dark;
	public static final int abs__progress_horizontal_holo_light = R.drawable.abs__progress_horizontal_holo_light;
	public static final int abs__progress_medium_holo = R.drawable.abs__progress_medium_holo;
	public static final int abs__progress_primary_holo_dark = R.drawable.abs__progress_primary_holo_dark;
	public static final int abs__progress_primary_holo_light = R.drawable.abs__progress_primary_holo_light;
	public static final int abs__progress_secondary_holo_dark = R.drawable.abs__progress_secondary_holo_dark;
	public static final int abs__progress_secondary_holo_light = R.drawable.abs__progress_secondary_holo_light;
	public static final int abs__spinner_48_inner_holo = R.drawable.abs__spinner_48_inner_holo;
	public static final int abs__spinner_48_outer_holo = R.drawable.abs__spinner_48_outer_holo;
	public static final int abs__spinner_ab_default_holo_dark = R.drawable.abs__spinner_ab_default_holo_dark;
	public static final int abs__spinner_ab_default_holo_light = R.drawable.abs__spinner_ab_default_holo_light;
	public static final int abs__spinner_ab_disabled_holo_dark = R.drawable.abs__spinner_ab_disabled_holo_dark;
	public static final int abs__spinner_ab_disabled_holo_light = R.drawable.abs__spinner_ab_disabled_holo_light;
	public static final int abs__spinner_ab_focused_holo_dark = R.drawable.abs__spinner_ab_focused_holo_dark;
	public static final int abs__spinner_ab_focused_holo_light = R.drawable.abs__spinner_ab_focused_holo_light;
	public static final int abs__spinner_ab_holo_dark = R.drawable.abs__spinner_ab_holo_dark;
	public static final int abs__spinner_ab_holo_light = R.drawable.abs__spinner_ab_holo_light;
	public static final int abs__spinner_ab_pressed_holo_dark = R.drawable.abs__spinner_ab_pressed_holo_dark;
	public static final int abs__spinner_ab_pressed_holo_light = R.drawable.abs__spinner_ab_pressed_holo_light;
	public static final int abs__tab_indicator_ab_holo = R.drawable.abs__tab_indicator_ab_holo;
	public static final int abs__tab_selected_focused_holo = R.drawable.abs__tab_selected_focused_holo;
	public static final int abs__tab_selected_holo = R.drawable.abs__tab_selected_holo;
	public static final int abs__tab_selected_pressed_holo = R.drawable.abs__tab_selected_pressed_holo;
	/**
	 * Last field of the abs__ block. The app's own drawables follow, using the same name-for-name
	 * copying from R.drawable except where a field is given a literal.
	 */
	public static final int abs__tab_unselected_pressed_holo = R.drawable.abs__tab_unselected_pressed_holo;
	
	
	
	
	/**
	 * Assigned a plain integer literal rather than a reference into R.drawable, so this value
	 * never follows changes to the generated R class. Only an edit here changes it.
	 */
	public static final int about_icon = 2130837506;
	
	/**
	 * Also a literal: like about_icon, it keeps the number written here, and the compiler does not
	 * relate it to any R.drawable entry.
	 */
	public static final int application_background = 2130837610;

	/**
	 * From here on, the app's own drawables are listed roughly alphabetically. The order has no
	 * effect on the values, because each field is initialized independently from its own source.
	 */
	public static final int arrow = R.drawable.arrow;
	public static final int arrow_courses = R.drawable.arrow_courses;
	public static final int arrow_down = R.drawable.arrow_down;
	public static final int arrow_down_default = R.drawable.arrow_down_default;
	public static final int arrow_down_pressed = R.drawable.arrow_down_pressed;
	public static final int arrow_folder = R.drawable.arrow_folder;
	/**
	 * The only arrow field whose value does not come from R.drawable. Its neighbours change with
	 * R, and this one does not.
	 */
	public static final int arrow_gray = 2130837621;
	/**
	 * The left, right, up and down arrows each have a _default and a _pressed id. They are
	 * separate fields, and which one is shown for a given state is decided by the code that reads
	 * them, not here.
	 */
	public static final int arrow_left_default = R.drawable.arrow_left_default;
	public static final int arrow_left_pressed = R.drawable.arrow_left_pressed;
	public static final int arrow_right_default = R.drawable.arrow_right_default;
	public static final int arrow_right_pressed = R.drawable.arrow_right_pressed;
	public static final int arrow_up = R.drawable.arrow_up;
	public static final int arrow_up_default = R.drawable.arrow_up_default;
	public static final int arrow_up_pressed = R.drawable.arrow_up_pressed;
	/**
	 * Listed after the arrow_up group rather than next to arrow_courses. Placement has no meaning
	 * in Java, so a new field can go anywhere in the class body.
	 */
	public static final int arrow_courses_white = R.drawable.arrow_courses_white;

	/**
	 * Literal value, like about_icon; background_players just below is read from R.drawable.
	 */
	public static final int audio_icon_player = 2130837635;

	public static final int background_players = R.drawable.background_players;

	/**
	 * The four button_ ids differ only by their state suffix. As with the arrows, each is a
	 * separate resource id, and none is derived from another.
	 */
	public static final int button_default = R.drawable.button_default;
	public static final int button_disabled = R.drawable.button_disabled;
	public static final int button_highlighted = R.drawable.button_highlighted;
	public static final int button_pressed = R.drawable.button_pressed;

	public static final int chalk_list_separator = R.drawable.chalk_list_separator;
	/**
	 * In the content_ group, audio, generic_attachment, image and video come from R.drawable,
	 * while excel, pdf, powerpoint and word are literals. Only the first four follow changes to R.
	 */
	public static final int content_audio = R.drawable.content_audio;
	public static final int content_excel = 2130837701;
	public static final int content_generic_attachment = R.drawable.content_generic_attachment;
	public static final int content_image = R.drawable.content_image;
	public static final int content_pdf = 2130837706;
	public static final int content_powerpoint = 2130837707;
	public static final int content_video = R.drawable.content_video;
	public static final int content_word = 2130837711;
	
	public static final int day_background = R.drawable.day_background;
	public static final int day_background_selected = R.drawable.day_background_selected;
	
	public static final int dialog_login_logout = R.drawable.dialog_login_logout;
	public static final int dialog_separator = R.drawable.dialog_separator;

	// Expander
	public static final int expander_group = R.drawable.expander_group;
	public static final int expander_ic_maximized = R.drawable.expander_ic_maximized;
	public static final int expander_ic_minimized = R.drawable.expander_ic_minimized;

	/**
	 * Shares its name with LayoutIds.fake_native_tab, but this one is read from R.drawable and
	 * that one from R.layout. They are different resource types with separate ids, so passing one
	 * where the other is expected will not reach the intended resource.
	 */
	public static final int fake_native_tab = R.drawable.fake_native_tab; 
	
	public static final int finish_default = R.drawable.finish_default;
	public static final int finish_pressed = R.drawable.finish_pressed;
	
	public static final int gray_progress_bar = R.drawable.gray_progress_bar;

	/**
	 * header, header_gradient and header_gradient_transparent are three separate drawable ids. The
	 * header_layout fields in LayoutIds are layout ids, not these.
	 */
	public static final int header = R.drawable.header;
	public static final int header_gradient = R.drawable.header_gradient;
	public static final int header_gradient_transparent = R.drawable.header_gradient_transparent;
	
	public static final int ic_btn_search = R.drawable.ic_btn_search;
	public static final int icon = R.drawable.icon;
	
	public static final int list_cell_default = R.drawable.list_cell_default;
	public static final int list_cell_highlighted = R.drawable.list_cell_highlighted;
	public static final int list_cell_selected = R.drawable.list_cell_selected;
	public static final int list_separator_single_gray_line = R.drawable.list_separator_single_gray_line;
	public static final int list_separator_transparent = R.drawable.list_separator_transparent;
	
	/**
	 * media_pause through media_play_enabled are six literals whose written numbers run one after
	 * another. Nothing here relies on that adjacency, and each field stands alone.
	 */
	public static final int media_pause = 2130837863;
	public static final int media_pause_disabled = 2130837864;
	public static final int media_pause_enabled = 2130837865;
	public static final int media_play = 2130837866;
	public static final int media_play_disabled = 2130837867;
	public static final int media_play_enabled = 2130837868;
	/**
	 * menu_refresh and menu_search here are drawable ids. ViewIds has fields with the same two
	 * names read from R.id, so the class named before the field decides which kind of id is meant.
	 */
	public static final int menu_add_to_calendar = R.drawable.menu_add_to_calendar;
	public static final int menu_browser = R.drawable.menu_browser;
	public static final int menu_delete_recent = R.drawable.menu_delete_recent;
	public static final int menu_favorites_add = R.drawable.menu_favorites_add;
	public static final int menu_favorites_remove = R.drawable.menu_favorites_remove;
	/**
	 * The only literal among the ten menu_ fields; the other nine come from R.drawable.
	 */
	public static final int menu_info = 2130837891;
	public static final int menu_refresh = R.drawable.menu_refresh;
	public static final int menu_remove_from_calendar = R.drawable.menu_remove_from_calendar;
	public static final int menu_search = R.drawable.menu_search;
	public static final int menu_view_favorites = R.drawable.menu_view_favorites;
	

	public static final int noimage = R.drawable.noimage;

	public static final int paper_clip = R.drawable.paper_clip;
	/**
	 * pause_icon and play_icon are literals, while player_pause_selector and player_play_selector
	 * just below come from R.drawable.
	 */
	public static final int pause_icon = 2130837935;
	public static final int play_icon = 2130837943;
	public static final int player_pause_selector = R.drawable.player_pause_selector;
	public static final int player_play_selector = R.drawable.player_play_selector;

	/**
	 * Each segmented-button position (left, middle and right) has a default and a pressed id here,
	 * plus a selector_segmented_button_ field with the same position word further down. All nine
	 * are separate fields with no link in code.
	 */
	public static final int segmentedbutton_left_default = R.drawable.segmentedbutton_left_default;
	public static final int segmentedbutton_left_pressed = R.drawable.segmentedbutton_left_pressed;
	public static final int segmentedbutton_middle_default = R.drawable.segmentedbutton_middle_default;
	public static final int segmentedbutton_middle_pressed = R.drawable.segmentedbutton_middle_pressed;
	public static final int segmentedbutton_right_default = R.drawable.segmentedbutton_right_default;
	public static final int segmentedbutton_right_pressed = R.drawable.segmentedbutton_right_pressed;
	public static final int selected_item_check = R.drawable.selected_item_check;
	public static final int selector_arrow_left = R.drawable.selector_arrow_left;
	public static final int selector_arrow_right = R.drawable.selector_arrow_right;
	public static final int selector_button = R.drawable.selector_button;
	public static final int selector_arrow_clickable_courses = R.drawable.selector_arrow_clickable_courses;
	public static final int selector_arrow_nonclickable_courses = R.drawable.selector_arrow_nonclickable_courses;
	public static final int selector_finish = R.drawable.selector_finish;
	public static final int selector_list_cell = R.drawable.selector_list_cell;
	public static final int selector_list_cell_clickable_courses = R.drawable.selector_list_cell_clickable_courses;
	public static final int selector_list_cell_nonclickable_courses = R.drawable.selector_list_cell_nonclickable_courses;
	public static final int selector_segmented_button_left = R.drawable.selector_segmented_button_left;
	public static final int selector_segmented_button_middle = R.drawable.selector_segmented_button_middle;
	public static final int selector_segmented_button_right = R.drawable.selector_segmented_button_right;
	public static final int spinner_black = R.drawable.spinner_black;
	public static final int spinner_white = R.drawable.spinner_white;
	public static final int spyglass = R.drawable.spyglass;
	public static final int std_arrow = R.drawable.std_arrow;
	
	public static final int std_cell = R.drawable.std_cell;
	public static final int std_cell_highlighted = R.drawable.std_cell_highlighted;
	public static final int std_cell_selected = R.drawable.std_cell_selected;
	
	/**
	 * Each tab (bookmarks, history, most_recent and search) has _default and _selected ids. Only
	 * bookmarks, most_recent and search also have a tab_selector_ field, so history has no
	 * selector id in this class.
	 */
	public static final int tab_bookmarks_default = R.drawable.tab_bookmarks_default;
	public static final int tab_bookmarks_selected = R.drawable.tab_bookmarks_selected;
	public static final int tab_focus = R.drawable.tab_focus;
	public static final int tab_history_default = R.drawable.tab_history_default;
	public static final int tab_history_selected = R.drawable.tab_history_selected;
	public static final int tab_most_recent_default = R.drawable.tab_most_recent_default;
	public static final int tab_most_recent_selected = R.drawable.tab_most_recent_selected;
	public static final int tab_press = R.drawable.tab_press;
	public static final int tab_search_default = R.drawable.tab_search_default;
	public static final int tab_search_selected = R.drawable.tab_search_selected;
	public static final int tab_selected = R.drawable.tab_selected;
	public static final int tab_selector_most_recent = R.drawable.tab_selector_most_recent;
	public static final int tab_selector_bookmarks = R.drawable.tab_selector_bookmarks;
	public static final int tab_selector_search = R.drawable.tab_selector_search;
	/**
	 * Last field of the class. Like most entries above it, it copies the R.drawable field of the
	 * same name.
	 */
	public static final int tab_unselected = R.drawable.tab_unselected;
}
