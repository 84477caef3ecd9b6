/*
 * Holds fixed integer ids for color resources, one public constant per name, grouped by name
 * prefix and purpose. They are compile-time constants, so any class using them gets the value
 * inlined and must be recompiled if a value changes.
 */
package com.melnofen.android.central;

public final class Color {
    /**
     * The vpi__ entries come in dark and light pairs for each background and foreground state.
     * Their values rise by one per entry.
     */
    public static final int vpi__background_holo_dark = 2131230720;
    public static final int vpi__background_holo_light = 2131230721;
    public static final int vpi__bright_foreground_holo_dark = 2131230722;
    public static final int vpi__bright_foreground_holo_light = 2131230723;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131230724;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131230725;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131230726;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131230727;

    /**
     * Default fill, page and stroke colors for the circle indicator, continuing the same one-step
     * sequence.
     */
    public static final int default_circle_indicator_fill_color = 2131230728;
    public static final int default_circle_indicator_page_color = 2131230729;
    public static final int default_circle_indicator_stroke_color = 2131230730;

    /**
     * Default selected and unselected colors for the line indicator, then defaults for the title
     * and underline indicators.
     */
    public static final int default_line_indicator_selected_color = 2131230731;
    public static final int default_line_indicator_unselected_color = 2131230732;

    public static final int default_title_indicator_footer_color = 2131230733;
    public static final int default_title_indicator_selected_color = 2131230734;
    public static final int default_title_indicator_text_color = 2131230735;

    public static final int default_underline_indicator_selected_color = 2131230736;
    /**
     * The abs__ dark and light pairs mirror the vpi__ pairs above, plus one holo blue entry.
     */
    public static final int abs__background_holo_dark = 2131230737;
    public static final int abs__background_holo_light = 2131230738;
    public static final int abs__bright_foreground_holo_dark = 2131230739;
    public static final int abs__bright_foreground_holo_light = 2131230740;
    public static final int abs__bright_foreground_disabled_holo_dark = 2131230741;
    public static final int abs__bright_foreground_disabled_holo_light = 2131230742;
    public static final int abs__bright_foreground_inverse_holo_dark = 2131230743;
    public static final int abs__bright_foreground_inverse_holo_light = 2131230744;
    public static final int abs__holo_blue_light = 2131230745;
    /**
     * Plain shades and app-specific colors for lists, labels, item text, the badge, the about
     * screen and a gradient target.
     */
    public static final int black = 2131230746;
    public static final int white = 2131230747;
    public static final int dgrey_start = 2131230748;
    public static final int transparent = 2131230749;
    public static final int very_dark_gray = 2131230750;
    public static final int label_background = 2131230751;
    public static final int value_background = 2131230752;
    public static final int label_text = 2131230753;
    public static final int gray = 2131230754;
    public static final int blue = 2131230755;
    public static final int dark_blue = 2131230756;
    public static final int green = 2131230757;
    public static final int red = 2131230758;
    public static final int std_list_background = 2131230759;
    public static final int std_category_title = 2131230760;
    public static final int std_disabled_title = 2131230761;
    public static final int std_item_title = 2131230762;
    public static final int std_item_date = 2131230763;
    public static final int std_item_description = 2131230764;
    public static final int light_gray = 2131230765;
    public static final int mid_gray = 2131230766;
    public static final int dark_gray = 2131230767;
    public static final int white_gray = 2131230768;
    public static final int black_gray = 2131230769;
    public static final int badge_text_color = 2131230770;
    public static final int about_screen_bg_color = 2131230771;
    public static final int sb_gradient_target_color = 2131230772;
    /**
     * Here the values leave the one-step run. These two vpi__ theme ids are higher than the abs__
     * primary text ids declared after them, so declaration order is not value order.
     */
    public static final int vpi__dark_theme = 2131230832;
    public static final int vpi__light_theme = 2131230833;
    /**
     * Primary text colors for dark and light, each also with a disable_only variant.
     */
    public static final int abs__primary_text_disable_only_holo_dark = 2131230820;
    public static final int abs__primary_text_disable_only_holo_light = 2131230821;
    public static final int abs__primary_text_holo_dark = 2131230822;
    public static final int abs__primary_text_holo_light = 2131230823;
}
