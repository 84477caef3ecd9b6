/*
 * Maps color names to fixed int values for lookup by name. Groups with the abs__, vpi__ and
 * default_ prefixes sit beside unprefixed names. Eight fields are blank finals filled in the
 * static block, so they are read when the class initializes rather than copied into callers as
 * compile-time constants.
 */
package com.melnofen.android.resources;

public final class ColorIds {
	/**
	 * Fields are listed by name, not by value: abs__bright_foreground_holo_dark holds 2131230739
	 * yet comes after abs__bright_foreground_disabled_holo_light, which holds 2131230742, so
	 * neighbouring lines need not hold neighbouring values.
	 */
	public static final int abs__background_holo_dark = 2131230737;
	public static final int abs__background_holo_light = 2131230738;
	public static final int abs__bright_foreground_disabled_holo_dark = 2131230741;
	public static final int abs__bright_foreground_disabled_holo_light = 2131230742;
	public static final int abs__bright_foreground_holo_dark = 2131230739;
	public static final int abs__bright_foreground_holo_light = 2131230740;
	public static final int abs__bright_foreground_inverse_holo_dark = 2131230743;
	public static final int abs__bright_foreground_inverse_holo_light = 2131230744;
	public static final int abs__holo_blue_light = 2131230745;
	/**
	 * These four abs__primary_text values run from 2131230820 to 2131230823, apart from the other
	 * abs__ values, which stay between 2131230737 and 2131230745.
	 */
	public static final int abs__primary_text_disable_only_holo_dark = 2131230820;
	public static final int abs__primary_text_disable_only_holo_light = 2131230821;
	public static final int abs__primary_text_holo_dark = 2131230822;
	public static final int abs__primary_text_holo_light = 2131230823;
	public static final int alice_blue = 2131230774;
	public static final int announcement_date = 2131230777;
	public static final int attempts;
	public static final int black;
	public static final int black_gray = 2131230769;
	public static final int blogs_date = 2131230778;
	public static final int blue = 2131230755;
	public static final int dark_blue = 2131230756;
	public static final int dark_gray;
	/**
	 * darkgray and dark_gray are distinct fields with different values (2131230773 against
	 * 2131230767), as are black and black_gray (2131230746 against 2131230769), so pick the exact
	 * name.
	 */
	public static final int darkgray = 2131230773;
	public static final int default_circle_indicator_fill_color = 2131230728;
	public static final int default_circle_indicator_page_color = 2131230729;
	public static final int default_circle_indicator_stroke_color = 2131230730;
	public static final int default_line_indicator_selected_color = 2131230731;
	public static final int default_line_indicator_unselected_color = 2131230732;
	public static final int default_title_indicator_footer_color = 2131230733;
	public static final int default_title_indicator_selected_color = 2131230734;
	public static final int default_title_indicator_text_color = 2131230735;
	public static final int default_underline_indicator_selected_color = 2131230736;
	public static final int dgrey_start = 2131230748;
	public static final int dim_gray = 2131230781;
	public static final int flag_unflag = 2131230784;
	public static final int forum_description = 2131230779;
	public static final int gray = 2131230754;
	public static final int green = 2131230757;
	public static final int label_background = 2131230751;
	public static final int label_text = 2131230753;
	public static final int lavender = 2131230775;
	public static final int light_gray = 2131230765;
	public static final int login_dialog = 2131230776;
	public static final int mid_gray = 2131230766;
	public static final int post_date = 2131230780;
	public static final int product_name = 2131230783;
	public static final int question_type_points = 2131230785;
	public static final int red;
	public static final int std_category_title = 2131230760;
	public static final int std_disabled_title = 2131230761;
	public static final int std_item_date = 2131230763;
	public static final int std_item_description = 2131230764;
	public static final int std_item_title = 2131230762;
	public static final int std_list_background = 2131230759;
	/**
	 * transparent, like the other blank finals here, has no initializer on its declaration; its
	 * value comes from the static block below.
	 */
	public static final int transparent;
	public static final int value_background = 2131230752;
	public static final int very_dark_gray;
	public static final int vpi__background_holo_dark = 2131230720;
	public static final int vpi__background_holo_light = 2131230721;
	public static final int vpi__bright_foreground_disabled_holo_dark = 2131230724;
	public static final int vpi__bright_foreground_disabled_holo_light = 2131230725;
	public static final int vpi__bright_foreground_holo_dark = 2131230722;
	public static final int vpi__bright_foreground_holo_light = 2131230723;
	public static final int vpi__bright_foreground_inverse_holo_dark = 2131230726;
	public static final int vpi__bright_foreground_inverse_holo_light = 2131230727;
	/**
	 * vpi__dark_theme and vpi__light_theme hold 2131230832 and 2131230833, above every other value
	 * in this class.
	 */
	public static final int vpi__dark_theme = 2131230832;
	public static final int vpi__light_theme = 2131230833;
	public static final int walk_through_background = 2131230782;
	public static final int white;
	public static final int white_gray = 2131230768;
	public static final int zero_attempts;

	static {
		// Each of the eight blank finals declared above must be assigned exactly once here, or the
		// class does not compile. Because they are not constant expressions, these fields cannot
		// be used as switch case labels.
		attempts = 2131230786;
		black = 2131230746;
		dark_gray = 2131230767;
		red = 2131230758;
		transparent = 2131230749;
		very_dark_gray = 2131230750;
		white = 2131230747;
		zero_attempts = 2131230787;
	}
}
