/*
 * Mirrors R.color: each field takes the id of the color resource with the same name, so
 * ColorRes.red can go wherever R.color.red is accepted, for example to Resources.getColor. The
 * fields hold resource ids, not ARGB values. If a color resource is renamed or deleted, its
 * R.color field disappears and this class stops compiling until the matching line is changed as
 * well.
 */
package com.melnofen.android.tube;

import com.melnofen.android.R;

/**
 * Alias for R.color
 */
public final class ColorRes {

	/**
	 * Entries with the abs__ prefix mostly come as _holo_dark and _holo_light pairs, and
	 * abs__holo_blue_light stands alone. The list is kept in alphabetical order, which puts these
	 * ahead of the plain names.
	 */
	public static final int abs__background_holo_dark 							= R.color.abs__background_holo_dark;
	public static final int abs__background_holo_light 							= R.color.abs__background_holo_light;
	public static final int abs__bright_foreground_disabled_holo_dark 			= R.color.abs__bright_foreground_disabled_holo_dark;
	public static final int abs__bright_foreground_disabled_holo_light 			= R.color.abs__bright_foreground_disabled_holo_light;
	public static final int abs__bright_foreground_holo_dark 					= R.color.abs__bright_foreground_holo_dark;
	public static final int abs__bright_foreground_holo_light 					= R.color.abs__bright_foreground_holo_light;
	public static final int abs__bright_foreground_inverse_holo_dark 			= R.color.abs__bright_foreground_inverse_holo_dark;
	public static final int abs__bright_foreground_inverse_holo_light 			= R.color.abs__bright_foreground_inverse_holo_light;
	public static final int abs__holo_blue_light 								= R.color.abs__holo_blue_light;
	public static final int abs__primary_text_disable_only_holo_dark 			= R.color.abs__primary_text_disable_only_holo_dark;
	public static final int abs__primary_text_disable_only_holo_light 			= R.color.abs__primary_text_disable_only_holo_light;
	public static final int abs__primary_text_holo_dark 						= R.color.abs__primary_text_holo_dark;
	public static final int abs__primary_text_holo_light 						= R.color.abs__primary_text_holo_light;
	/**
	 * If R.color.black is a compile-time constant, Java copies its number into every class that
	 * reads ColorRes.black. A regenerated R therefore takes effect in those classes only after
	 * they are compiled again.
	 */
	public static final int black 												= R.color.black;
	public static final int black_gray 											= R.color.black_gray;
	public static final int blue 												= R.color.blue;
	public static final int dark_blue 											= R.color.dark_blue;
	public static final int dark_gray 											= R.color.dark_gray;
	public static final int dgrey_start 										= R.color.dgrey_start;
	public static final int gray 												= R.color.gray;
	public static final int green 												= R.color.green;
	public static final int label_background 									= R.color.label_background;
	public static final int label_text 											= R.color.label_text;
	public static final int light_gray 											= R.color.light_gray;
	public static final int mid_gray 											= R.color.mid_gray;
	public static final int red 												= R.color.red;
	/**
	 * A new color needs its own field here, placed in its alphabetical slot. Without one, the
	 * color can only be reached through R.color.
	 */
	public static final int std_category_title 									= R.color.std_category_title;
	public static final int std_disabled_title 									= R.color.std_disabled_title;
	public static final int std_item_date 										= R.color.std_item_date;
	public static final int std_item_description 								= R.color.std_item_description;
	public static final int std_item_title 										= R.color.std_item_title;
	public static final int std_list_background 								= R.color.std_list_background;
	public static final int transparent 										= R.color.transparent;
	public static final int value_background 									= R.color.value_background;
	public static final int very_dark_gray 										= R.color.very_dark_gray;
	public static final int white 												= R.color.white;
	public static final int white_gray 											= R.color.white_gray;
    
}
