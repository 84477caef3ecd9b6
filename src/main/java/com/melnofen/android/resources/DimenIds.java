/*
 * Maps dimension names to fixed int values, mostly inline; expanded_height and normal_height are
 * blank finals set in the static block, so they are resolved when the class initializes instead of
 * being inlined into callers.
 */
package com.melnofen.android.resources;

public final class DimenIds {
	/**
	 * The abs__ group values run from 2131427341 to 2131427351, while the default_ indicator group
	 * holds the lower range 2131427328 to 2131427340.
	 */
	public static final int abs__action_bar_default_height = 2131427342;
	public static final int abs__action_bar_icon_vertical_padding = 2131427343;
	public static final int abs__action_bar_subtitle_bottom_margin = 2131427347;
	public static final int abs__action_bar_subtitle_text_size = 2131427345;
	public static final int abs__action_bar_subtitle_top_margin = 2131427346;
	public static final int abs__action_bar_title_text_size = 2131427344;
	public static final int abs__action_button_min_width = 2131427348;
	public static final int abs__alert_dialog_title_height = 2131427349;
	public static final int abs__config_prefDialogWidth = 2131427341;
	public static final int abs__dialog_min_width_major = 2131427350;
	public static final int abs__dialog_min_width_minor = 2131427351;
	/**
	 * action_button_min_width is a separate field from abs__action_button_min_width, holding
	 * 2131427352 against 2131427348.
	 */
	public static final int action_button_min_width = 2131427352;
	public static final int attachment_list_height = 2131427355;
	public static final int default_circle_indicator_radius = 2131427328;
	public static final int default_circle_indicator_stroke_width = 2131427329;
	public static final int default_line_indicator_gap_width = 2131427331;
	public static final int default_line_indicator_line_width = 2131427330;
	public static final int default_line_indicator_stroke_width = 2131427332;
	public static final int default_title_indicator_clip_padding = 2131427333;
	public static final int default_title_indicator_footer_indicator_height = 2131427335;
	public static final int default_title_indicator_footer_indicator_underline_padding = 2131427336;
	public static final int default_title_indicator_footer_line_height = 2131427334;
	public static final int default_title_indicator_footer_padding = 2131427337;
	public static final int default_title_indicator_text_size = 2131427338;
	public static final int default_title_indicator_title_padding = 2131427339;
	public static final int default_title_indicator_top_padding = 2131427340;
	/**
	 * Declared without a value; the static block must assign it exactly once or the class does not
	 * compile.
	 */
	public static final int expanded_height;
	public static final int normal_height;

	static {
		// normal_height (2131427353) and expanded_height (2131427354) fill the gap between
		// action_button_min_width (2131427352) and attachment_list_height (2131427355).
		expanded_height = 2131427354;
		normal_height = 2131427353;
	}
}
