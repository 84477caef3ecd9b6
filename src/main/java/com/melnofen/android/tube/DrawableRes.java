/*
 * Mirrors R.drawable: every field copies the id of the drawable resource with the same name, so
 * DrawableRes.spinner_black and R.drawable.spinner_black are the same int, and either can go to
 * ImageView.setImageResource or Resources.getDrawable. The class holds ids only and loads, caches
 * or chooses nothing. Fields stay in alphabetical order, and each depends on its resource
 * existing: if a drawable is removed or renamed, its R field disappears and this file fails to
 * compile.
 */
package com.melnofen.android.tube;

import com.melnofen.android.R;

/**
 * Alias for R.drawable
 */
public final class DrawableRes {

	/**
	 * about_icon sorts before the abs__ block because "abou" comes before "abs_" letter by letter.
	 * New fields belong in their alphabetical slot so the list stays easy to scan.
	 */
	public static final int about_icon 									= R.drawable.about_icon;
	/**
	 * The abs__ block runs down to abs__tab_unselected_pressed_holo. Most of its entries come as a
	 * _holo_dark and _holo_light pair that differ only in suffix. A caller that picks by theme
	 * must choose the matching field itself, because nothing here links the two ids or derives one
	 * from the other.
	 */
	public static final int abs__ab_bottom_solid_dark_holo 				= R.drawable.abs__ab_bottom_solid_dark_holo;
	public static final int abs__ab_bottom_solid_inverse_holo 			= R.drawable.abs__ab_bottom_solid_inverse_holo;
	public static final int abs__ab_bottom_solid_light_holo 			= R.drawable.abs__ab_bottom_solid_light_holo;
	public static final int abs__ab_bottom_transparent_dark_holo 		= R.drawable.abs__ab_bottom_transparent_dark_holo;
	public static final int abs__ab_bottom_transparent_light_holo 		= R.drawable.abs__ab_bottom_transparent_light_holo;
	public static final int abs__ab_share_pack_holo_dark 				= R.drawable.abs__ab_share_pack_holo_dark;
	public static final int abs__ab_share_pack_holo_light 				= R.drawable.abs__ab_share_pack_holo_light;
	public static final int abs__ab_solid_dark_holo 					= R.drawable.abs__ab_solid_dark_holo;
	public static final int abs__ab_solid_light_holo 					= R.drawable.abs__ab_solid_light_holo;
	public static final int abs__ab_solid_shadow_holo 					= R.drawable.abs__ab_solid_shadow_holo;
	public static final int abs__ab_stacked_solid_dark_holo 			= R.drawable.abs__ab_stacked_solid_dark_holo;
	public static final int abs__ab_stacked_solid_light_holo 			= R.drawable.abs__ab_stacked_solid_light_holo;
	public static final int abs__ab_stacked_transparent_dark_holo 		= R.drawable.abs__ab_stacked_transparent_dark_holo;
	public static final int abs__ab_stacked_transparent_light_holo 		= R.drawable.abs__ab_stacked_transparent_light_holo;
	public static final int abs__ab_transparent_dark_holo 				= R.drawable.abs__ab_transparent_dark_holo;
	public static final int abs__ab_transparent_light_holo 				= R.drawable.abs__ab_transparent_light_holo;
	/**
	 * Entries such as abs__btn_cab_done_default, _focused and _pressed name one image per button
	 * state. They are kept as separate ids, and which one a view shows is decided where they are
	 * used, not here.
	 */
	public static final int abs__activated_background_holo_dark 		= R.drawable.abs__activated_background_holo_dark;
	public static final int abs__activated_background_holo_light 		= R.drawable.abs__activated_background_holo_light;
	public static final int abs__btn_cab_done_default_holo_dark 		= R.drawable.abs__btn_cab_done_default_holo_dark;
	public static final int abs__btn_cab_done_default_holo_light 		= R.drawable.abs__btn_cab_done_default_holo_light;
	public static final int abs__btn_cab_done_focused_holo_dark 		= R.drawable.abs__btn_cab_done_focused_holo_dark;
	public static final int abs__btn_cab_done_focused_holo_light 		= R.drawable.abs__btn_cab_done_focused_holo_light;
	public static final int abs__btn_cab_done_holo_dark 				= R.drawable.abs__btn_cab_done_holo_dark;
	public static final int abs__btn_cab_done_holo_light 				= R.drawable.abs__btn_cab_done_holo_light;
	public static final int abs__btn_cab_done_pressed_holo_dark 		= R.drawable.abs__btn_cab_done_pressed_holo_dark;
	public static final int abs__btn_cab_done_pressed_holo_light 		= R.drawable.abs__btn_cab_done_pressed_holo_light;
	public static final int abs__cab_background_bottom_holo_dark 		= R.drawable.abs__cab_background_bottom_holo_dark;
	public static final int abs__cab_background_bottom_holo_light 		= R.drawable.abs__cab_background_bottom_holo_light;
	public static final int abs__cab_background_top_holo_dark 			= R.drawable.abs__cab_background_top_holo_dark;
	public static final int abs__cab_background_top_holo_light 			= R.drawable.abs__cab_background_top_holo_light;
	public static final int abs__dialog_full_holo_dark 					= R.drawable.abs__dialog_full_holo_dark;
	public static final int abs__dialog_full_holo_light 				= R.drawable.abs__dialog_full_holo_light;
	/**
	 * A resource id from R is never 0. Callers can therefore use 0 to mean "no icon set" without
	 * clashing with any field here.
	 */
	public static final int abs__ic_ab_back_holo_dark 					= R.drawable.abs__ic_ab_back_holo_dark;
	public static final int abs__ic_ab_back_holo_light 					= R.drawable.abs__ic_ab_back_holo_light;
	public static final int abs__ic_cab_done_holo_dark 					= R.drawable.abs__ic_cab_done_holo_dark;
	public static final int abs__ic_cab_done_holo_light 				= R.drawable.abs__ic_cab_done_holo_light;
	public static final int abs__ic_menu_moreoverflow_holo_dark 		= R.drawable.abs__ic_menu_moreoverflow_holo_dark;
	public static final int abs__ic_menu_moreoverflow_holo_light 		= R.drawable.abs__ic_menu_moreoverflow_holo_light;
	public static final int abs__ic_menu_moreoverflow_normal_holo_dark 	= R.drawable.abs__ic_menu_moreoverflow_normal_holo_dark;
	public static final int abs__ic_menu_moreoverflow_normal_holo_light = R.drawable.abs__ic_menu_moreoverflow_normal_holo_light;
	public static final int abs__ic_menu_share_holo_dark 				= R.drawable.abs__ic_menu_share_holo_dark;
	public static final int abs__ic_menu_share_holo_light 				= R.drawable.abs__ic_menu_share_holo_light;
	public static final int abs__item_background_holo_dark 				= R.drawable.abs__item_background_holo_dark;
	public static final int abs__item_background_holo_light 			= R.drawable.abs__item_background_holo_light;
	/**
	 * abs__list_activated_holo, abs__list_focused_holo and abs__list_longpressed_holo have no dark
	 * or light suffix and so no pair. The abs__list_pressed and abs__list_selector entries around
	 * them do come in pairs.
	 */
	public static final int abs__list_activated_holo 					= R.drawable.abs__list_activated_holo;
	public static final int abs__list_divider_holo_dark 				= R.drawable.abs__list_divider_holo_dark;
	public static final int abs__list_divider_holo_light 				= R.drawable.abs__list_divider_holo_light;
	public static final int abs__list_focused_holo 						= R.drawable.abs__list_focused_holo;
	public static final int abs__list_longpressed_holo 					= R.drawable.abs__list_longpressed_holo;
	public static final int abs__list_pressed_holo_dark 				= R.drawable.abs__list_pressed_holo_dark;
	public static final int abs__list_pressed_holo_light 				= R.drawable.abs__list_pressed_holo_light;
	public static final int abs__list_selector_background_transition_holo_dark = R.drawable.abs__list_selector_background_transition_holo_dark;
	public static final int abs__list_selector_background_transition_holo_light = R.drawable.abs__list_selector_background_transition_holo_light;
	public static final int abs__list_selector_disabled_holo_dark 		= R.drawable.abs__list_selector_disabled_holo_dark;
	public static final int abs__list_selector_disabled_holo_light 		= R.drawable.abs__list_selector_disabled_holo_light;
	public static final int abs__list_selector_holo_dark 				= R.drawable.abs__list_selector_holo_dark;
	public static final int abs__list_selector_holo_light 				= R.drawable.abs__list_selector_holo_light;
	public static final int abs__menu_dropdown_panel_holo_dark 			= R.drawable.abs__menu_dropdown_panel_holo_dark;
	public static final int abs__menu_dropdown_panel_holo_light 		= R.drawable.abs__menu_dropdown_panel_holo_light;
	/**
	 * The progress entries split into bg, horizontal, primary and secondary images, each with a
	 * holo_dark and a holo_light id, plus a single abs__progress_medium_holo. Code that switches
	 * themes must swap every pair it uses, because the fields are independent constants.
	 */
	public static final int abs__progress_bg_holo_dark 					= R.drawable.abs__progress_bg_holo_dark;
	public static final int abs__progress_bg_holo_light 				= R.drawable.abs__progress_bg_holo_light;
	public static final int abs__progress_horizontal_holo_dark 			= R.drawable.abs__progress_horizontal_holo_dark;
	public static final int abs__progress_horizontal_holo_light 		= R.drawable.abs__progress_horizontal_holo_light;
	public static final int abs__progress_medium_holo 					= R.drawable.abs__progress_medium_holo;
	public static final int abs__progress_primary_holo_dark 			= R.drawable.abs__progress_primary_holo_dark;
	public static final int abs__progress_primary_holo_light 			= R.drawable.abs__progress_primary_holo_light;
	public static final int abs__progress_secondary_holo_dark 			= R.drawable.abs__progress_secondary_holo_dark;
	public static final int abs__progress_secondary_holo_light 			= R.drawable.abs__progress_secondary_holo_light;
	/**
	 * The two abs__spinner_48 entries have no dark or light suffix. The abs__spinner_ab entries
	 * below come in default, disabled, focused and pressed states plus a plain one, each in dark
	 * and light.
	 */
	public static final int abs__spinner_48_inner_holo 					= R.drawable.abs__spinner_48_inner_holo;
	public static final int abs__spinner_48_outer_holo 					= R.drawable.abs__spinner_48_outer_holo;
	public static final int abs__spinner_ab_default_holo_dark 			= R.drawable.abs__spinner_ab_default_holo_dark;
	public static final int abs__spinner_ab_default_holo_light 			= R.drawable.abs__spinner_ab_default_holo_light;
	public static final int abs__spinner_ab_disabled_holo_dark 			= R.drawable.abs__spinner_ab_disabled_holo_dark;
	public static final int abs__spinner_ab_disabled_holo_light 		= R.drawable.abs__spinner_ab_disabled_holo_light;
	public static final int abs__spinner_ab_focused_holo_dark 			= R.drawable.abs__spinner_ab_focused_holo_dark;
	public static final int abs__spinner_ab_focused_holo_light 			= R.drawable.abs__spinner_ab_focused_holo_light;
	public static final int abs__spinner_ab_holo_dark 					= R.drawable.abs__spinner_ab_holo_dark;
	public static final int abs__spinner_ab_holo_light 					= R.drawable.abs__spinner_ab_holo_light;
	public static final int abs__spinner_ab_pressed_holo_dark 			= R.drawable.abs__spinner_ab_pressed_holo_dark;
	public static final int abs__spinner_ab_pressed_holo_light 			= R.drawable.abs__spinner_ab_pressed_holo_light;
	/**
	 * The tab entries close the abs__ block, and none of these five has a dark or light variant.
	 */
	public static final int abs__tab_indicator_ab_holo 					= R.drawable.abs__tab_indicator_ab_holo;
	public static final int abs__tab_selected_focused_holo 				= R.drawable.abs__tab_selected_focused_holo;
	public static final int abs__tab_selected_holo 						= R.drawable.abs__tab_selected_holo;
	public static final int abs__tab_selected_pressed_holo 				= R.drawable.abs__tab_selected_pressed_holo;
	public static final int abs__tab_unselected_pressed_holo 			= R.drawable.abs__tab_unselected_pressed_holo;
	/**
	 * From here on the names carry no prefix. If R.drawable.application_background is a
	 * compile-time constant, Java copies its number into each class that reads this field, so
	 * after R is regenerated those readers must be compiled again to see a changed id.
	 */
	public static final int application_background 						= R.drawable.application_background;
	/**
	 * The arrow entries mix plain names with _default and _pressed pairs for down, left, right and
	 * up. A pressed image can only be reached through its own field, because nothing here maps a
	 * default id to its pressed one.
	 */
	public static final int arrow 										= R.drawable.arrow;
	public static final int arrow_content_white							= R.drawable.arrow_content_white;
	public static final int arrow_down 									= R.drawable.arrow_down;
	public static final int arrow_down_default 							= R.drawable.arrow_down_default;
	public static final int arrow_down_pressed 							= R.drawable.arrow_down_pressed;
	public static final int arrow_folder 								= R.drawable.arrow_folder;
	public static final int arrow_gray 									= R.drawable.arrow_gray;
	public static final int arrow_left_default 							= R.drawable.arrow_left_default;
	public static final int arrow_left_pressed 							= R.drawable.arrow_left_pressed;
	public static final int arrow_right_default 						= R.drawable.arrow_right_default;
	public static final int arrow_right_pressed 						= R.drawable.arrow_right_pressed;
	public static final int arrow_up 									= R.drawable.arrow_up;
	public static final int arrow_up_default 							= R.drawable.arrow_up_default;
	public static final int arrow_up_pressed 							= R.drawable.arrow_up_pressed;
	public static final int audio_icon_player 							= R.drawable.audio_icon_player;
	public static final int background_players 							= R.drawable.background_players;
	/**
	 * button_default, button_disabled, button_highlighted and button_pressed are four separate
	 * ids. selector_button further down is another resource, and this class does not tie it to
	 * them.
	 */
	public static final int button_default 								= R.drawable.button_default;
	public static final int button_disabled 							= R.drawable.button_disabled;
	public static final int button_highlighted 							= R.drawable.button_highlighted;
	public static final int button_pressed								= R.drawable.button_pressed;
	public static final int chalk_list_separator						= R.drawable.chalk_list_separator;
	/**
	 * The content_ entries give one icon for each kind named in the suffix, from audio to word,
	 * plus content_generic_attachment. Picking one for a given item is left to callers, and a kind
	 * not listed here has no field of its own.
	 */
	public static final int content_audio 								= R.drawable.content_audio;
	public static final int content_excel 								= R.drawable.content_excel;
	public static final int content_generic_attachment 					= R.drawable.content_generic_attachment;
	public static final int content_image 								= R.drawable.content_image;
	public static final int content_pdf 								= R.drawable.content_pdf;
	public static final int content_powerpoint 							= R.drawable.content_powerpoint;
	public static final int content_video 								= R.drawable.content_video;
	public static final int content_word 								= R.drawable.content_word;
	/**
	 * The detail_view_ icons mostly come as a plain id and a _black id. detail_view_post_date_icon
	 * has no _black field, so code that switches every icon to its black variant must handle that
	 * one separately.
	 */
	public static final int detail_view_author_icon 					= R.drawable.detail_view_author_icon;
	public static final int detail_view_author_icon_black 				= R.drawable.detail_view_author_icon_black;
	public static final int detail_view_favorites_icon 					= R.drawable.detail_view_favorites_icon;
	public static final int detail_view_favorites_icon_black			= R.drawable.detail_view_favorites_icon_black;
	public static final int detail_view_post_date_icon 					= R.drawable.detail_view_post_date_icon;
	public static final int detail_view_provider_icon 					= R.drawable.detail_view_provider_icon;
	public static final int detail_view_provider_icon_black 			= R.drawable.detail_view_provider_icon_black;
	public static final int detail_view_upload_age_icon 				= R.drawable.detail_view_upload_age_icon;
	public static final int detail_view_upload_age_icon_black			= R.drawable.detail_view_upload_age_icon_black;
	public static final int detail_view_views_icon 						= R.drawable.detail_view_views_icon;
	public static final int detail_view_views_icon_black 				= R.drawable.detail_view_views_icon_black;
	public static final int dialog_login_logout 						= R.drawable.dialog_login_logout;
	public static final int dialog_separator 							= R.drawable.dialog_separator;
	public static final int empty 										= R.drawable.empty;
	public static final int expander_group 								= R.drawable.expander_group;
	public static final int expander_ic_maximized 						= R.drawable.expander_ic_maximized;
	public static final int expander_ic_minimized 						= R.drawable.expander_ic_minimized;
	public static final int fake_native_tab 							= R.drawable.fake_native_tab;
	public static final int finish_default 								= R.drawable.finish_default;
	public static final int finish_pressed 								= R.drawable.finish_pressed;
	public static final int gray_progress_bar 							= R.drawable.gray_progress_bar;
	public static final int header 										= R.drawable.header;
	public static final int header_gradient 							= R.drawable.header_gradient;
	public static final int header_gradient_transparent 				= R.drawable.header_gradient_transparent;
	public static final int ic_btn_search 								= R.drawable.ic_btn_search;
	public static final int icon 										= R.drawable.icon;
	/**
	 * list_cell_default, _highlighted and _selected follow the same one-id-per-state pattern as
	 * the std_cell entries further down. Swapping one set for the other means changing each field
	 * reference.
	 */
	public static final int list_cell_default 							= R.drawable.list_cell_default;
	public static final int list_cell_highlighted 						= R.drawable.list_cell_highlighted;
	public static final int list_cell_selected 							= R.drawable.list_cell_selected;
	public static final int list_separator_single_gray_line				= R.drawable.list_separator_single_gray_line;
	public static final int list_separator_transparent					= R.drawable.list_separator_transparent;
	/**
	 * The media_pause and media_play entries each come as a plain, a _disabled and an _enabled id.
	 * A control that changes enabled state needs the matching pair, for example media_play_enabled
	 * with media_play_disabled.
	 */
	public static final int media_pause 								= R.drawable.media_pause;
	public static final int media_pause_disabled 						= R.drawable.media_pause_disabled;
	public static final int media_pause_enabled 						= R.drawable.media_pause_enabled;
	public static final int media_play 									= R.drawable.media_play;
	public static final int media_play_disabled 						= R.drawable.media_play_disabled;
	public static final int media_play_enabled 							= R.drawable.media_play_enabled;
	/**
	 * The menu_ icons form opposite pairs: add and remove for calendar and favorites, and grid and
	 * list view. Each pair is two ids, so a menu item that toggles has to swap its icon field
	 * whenever its state flips.
	 */
	public static final int menu_add_to_calendar 						= R.drawable.menu_add_to_calendar;
	public static final int menu_browser 								= R.drawable.menu_browser;
	public static final int menu_delete_recent 							= R.drawable.menu_delete_recent;
	public static final int menu_favorites_add 							= R.drawable.menu_favorites_add;
	public static final int menu_favorites_remove 						= R.drawable.menu_favorites_remove;
	public static final int menu_gridview 								= R.drawable.menu_gridview;
	public static final int menu_info 									= R.drawable.menu_info;
	public static final int menu_listview 								= R.drawable.menu_listview;
	public static final int menu_refresh 								= R.drawable.menu_refresh;
	public static final int menu_remove_from_calendar 					= R.drawable.menu_remove_from_calendar;
	public static final int menu_search 								= R.drawable.menu_search;
	public static final int menu_view_favorites 						= R.drawable.menu_view_favorites;
	public static final int noimage 									= R.drawable.noimage;
	public static final int pause_icon 									= R.drawable.pause_icon;
	public static final int play 										= R.drawable.play;
	public static final int play_icon 									= R.drawable.play_icon;
	public static final int play_pressed 								= R.drawable.play_pressed;
	public static final int play_selector								= R.drawable.play_selector;
	public static final int player_pause_selector						= R.drawable.player_pause_selector;
	public static final int player_play_selector						= R.drawable.player_play_selector;
	/**
	 * ratingstars0 through ratingstars5 cover whole stars, and the half entries run from 1half to
	 * 4half, ten fields in all. A rating of 2.5 maps to ratingstars2half and 5 maps to
	 * ratingstars5, while 0.5 has no field and has to fall to a neighbor. Nothing here makes the
	 * ids consecutive, so choose them with a switch or an array of these fields, not by adding to
	 * ratingstars0.
	 */
	public static final int ratingstars0 								= R.drawable.ratingstars0;
	public static final int ratingstars1 								= R.drawable.ratingstars1;
	public static final int ratingstars1half 							= R.drawable.ratingstars1half;
	public static final int ratingstars2 								= R.drawable.ratingstars2;
	public static final int ratingstars2half 							= R.drawable.ratingstars2half;
	public static final int ratingstars3 								= R.drawable.ratingstars3;
	public static final int ratingstars3half 							= R.drawable.ratingstars3half;
	public static final int ratingstars4 								= R.drawable.ratingstars4;
	public static final int ratingstars4half 							= R.drawable.ratingstars4half;
	public static final int ratingstars5 								= R.drawable.ratingstars5;
	/**
	 * The segmentedbutton_ images cover left, middle and right positions, each with a default and
	 * a pressed id. The selector_segmented_button entries below are separate resources with ids of
	 * their own.
	 */
	public static final int segmentedbutton_left_default 				= R.drawable.segmentedbutton_left_default;
	public static final int segmentedbutton_left_pressed				= R.drawable.segmentedbutton_left_pressed;
	public static final int segmentedbutton_middle_default				= R.drawable.segmentedbutton_middle_default;
	public static final int segmentedbutton_middle_pressed				= R.drawable.segmentedbutton_middle_pressed;
	public static final int segmentedbutton_right_default				= R.drawable.segmentedbutton_right_default;
	public static final int segmentedbutton_right_pressed				= R.drawable.segmentedbutton_right_pressed;
	public static final int selected_item_check							= R.drawable.selected_item_check;
	/**
	 * To this class the selector_ entries are plain ids like any other, and it holds no state
	 * logic for them.
	 */
	public static final int selector_arrow_left 						= R.drawable.selector_arrow_left;
	public static final int selector_arrow_right 						= R.drawable.selector_arrow_right;
	public static final int selector_button 							= R.drawable.selector_button;
	public static final int selector_finish 							= R.drawable.selector_finish;
	public static final int selector_list_cell 							= R.drawable.selector_list_cell;
	public static final int selector_segmented_button_left 				= R.drawable.selector_segmented_button_left;
	public static final int selector_segmented_button_middle 			= R.drawable.selector_segmented_button_middle;
	public static final int selector_segmented_button_right 			= R.drawable.selector_segmented_button_right;
	public static final int single_gray_line 							= R.drawable.single_gray_line;
	public static final int spinner_black 								= R.drawable.spinner_black;
	public static final int spinner_white 								= R.drawable.spinner_white;
	public static final int spyglass 									= R.drawable.spyglass;
	public static final int std_arrow									= R.drawable.std_arrow;
	public static final int std_cell 									= R.drawable.std_cell;
	public static final int std_cell_highlighted 						= R.drawable.std_cell_highlighted;
	public static final int std_cell_selected 							= R.drawable.std_cell_selected;
	/**
	 * tab_history and tab_search each have a _default and a _selected id, beside the generic
	 * tab_focus, tab_press, tab_selected and tab_unselected. A tab that shows selection must be
	 * given both ids of its pair by the calling code.
	 */
	public static final int tab_focus 									= R.drawable.tab_focus;
	public static final int tab_history_default 						= R.drawable.tab_history_default;
	public static final int tab_history_selected						= R.drawable.tab_history_selected;
	public static final int tab_press 									= R.drawable.tab_press;
	public static final int tab_search_default 							= R.drawable.tab_search_default;
	public static final int tab_search_selected							= R.drawable.tab_search_selected;
	public static final int tab_selected 								= R.drawable.tab_selected;
	public static final int tab_unselected								= R.drawable.tab_unselected;
	/**
	 * The list ends with the view-toggle icons, upload_age_cell and video_thumbnail_overlay. A new
	 * drawable whose name sorts after video_ goes below the last field, before the closing brace.
	 */
	public static final int toggle_grid_view_icon 						= R.drawable.toggle_grid_view_icon;
	public static final int toggle_list_view_icon 						= R.drawable.toggle_list_view_icon;
	public static final int upload_age_cell 							= R.drawable.upload_age_cell;
	public static final int video_thumbnail_overlay 					= R.drawable.video_thumbnail_overlay;
    
}
