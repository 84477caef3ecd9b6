/*
 * Int constants that callers reference by field name, grouped by prefix: plain names, default_
 * names, and the vpi__ and abs__ groups. The values do not follow declaration order, so no code
 * should step through them arithmetically or assume a later field holds a larger value. Each is a
 * compile-time constant that Java copies into every class using it. Editing a value here therefore
 * changes nothing in those classes until they are recompiled.
 */
package com.melnofen.android.news;

public final class ColorResources {
	public static final int about_screen_bg_color=0x7f080033;
	public static final int black=0x7f08001a;
	public static final int black_gray=0x7f080031;
	public static final int blue=0x7f080023;
	public static final int dark_blue=0x7f080024;
	public static final int dark_gray=0x7f08002f;
	public static final int default_circle_indicator_fill_color=0x7f080008;
	public static final int default_circle_indicator_page_color=0x7f080009;
	public static final int default_circle_indicator_stroke_color=0x7f08000a;
	public static final int default_line_indicator_selected_color=0x7f08000b;
	public static final int default_line_indicator_unselected_color=0x7f08000c;
	public static final int default_title_indicator_footer_color=0x7f08000d;
	public static final int default_title_indicator_selected_color=0x7f08000e;
	public static final int default_title_indicator_text_color=0x7f08000f;
	public static final int default_underline_indicator_selected_color=0x7f080010;
	public static final int dgrey_start=0x7f08001c;
	public static final int gray=0x7f080022;
	public static final int green=0x7f080025;
	public static final int label_background=0x7f08001f;
	public static final int label_text=0x7f080021;
	public static final int light_gray=0x7f08002d;
	public static final int mid_gray=0x7f08002e;
	public static final int red=0x7f080026;
	public static final int sb_gradient_target_color=0x7f080034;
	public static final int std_category_title=0x7f080028;
	public static final int std_disabled_title=0x7f080029;
	public static final int std_item_title=0x7f08002a;
	public static final int std_item_date=0x7f08002b;
	public static final int std_item_description=0x7f08002c;
	public static final int std_list_background=0x7f080027;
	public static final int transparent=0x7f08001d;
	public static final int value_background=0x7f080020;
	public static final int very_dark_gray=0x7f08001e;
	public static final int white=0x7f08001b;
	public static final int white_gray=0x7f080030;
	/**
	 * The vpi__ and abs__ names must keep their double underscores exactly, since callers bind to
	 * these field names.
	 */
	public static final int vpi__background_holo_dark=0x7f080000;
	public static final int vpi__background_holo_light=0x7f080001;
	public static final int vpi__bright_foreground_disabled_holo_dark=0x7f080004;
	public static final int vpi__bright_foreground_disabled_holo_light=0x7f080005;
	public static final int vpi__bright_foreground_holo_dark=0x7f080002;
	public static final int vpi__bright_foreground_holo_light=0x7f080003;
	public static final int vpi__bright_foreground_inverse_holo_dark=0x7f080006;
	public static final int vpi__bright_foreground_inverse_holo_light=0x7f080007;
	public static final int badge_text_color=0x7f080032;
	public static final int abs__holo_blue_light=0x7f080019;
	/**
	 * These two vpi__ fields lie numerically far from the other vpi__ values, one more reason not
	 * to rely on any ordering.
	 */
	public static final int vpi__light_theme=0x7f080071;
	public static final int vpi__dark_theme=0x7f080070;
	public static final int abs__bright_foreground_holo_light=0x7f080014;
	public static final int abs__bright_foreground_holo_dark=0x7f080013;
	public static final int abs__background_holo_dark=0x7f080011;
	public static final int abs__background_holo_light=0x7f080012;
	/**
	 * The four abs__primary_text fields are declared in descending value order, the reverse of
	 * most fields above.
	 */
	public static final int abs__primary_text_holo_light=0x7f080067;
	public static final int abs__primary_text_holo_dark=0x7f080066;
	public static final int abs__primary_text_disable_only_holo_light=0x7f080065;
	public static final int abs__primary_text_disable_only_holo_dark=0x7f080064;
	public static final int abs__bright_foreground_disabled_holo_dark=0x7f080015;
	public static final int abs__bright_foreground_disabled_holo_light=0x7f080016;
	public static final int abs__bright_foreground_inverse_holo_dark=0x7f080017;
	public static final int abs__bright_foreground_inverse_holo_light=0x7f080018;
}
