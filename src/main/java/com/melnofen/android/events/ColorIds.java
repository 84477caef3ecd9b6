/*
 * Named int constants for colours, listed by name rather than by value. Each name has a different
 * value, and some runs are not in order: for example, the bright_foreground_holo pair sits between
 * the disabled and inverse pairs in value. These are compile-time constants, so any class that
 * reads them gets the value copied in when it is compiled. If a value changes here, those classes
 * must be rebuilt to see the new value. Two groups of names appear: one set carries the abs__
 * prefix, the other set has plain colour and role names.
 */
package com.melnofen.android.events;

public final class ColorIds {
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
     * The four primary_text constants follow on from each other, well apart from the values of the
     * other abs__ constants.
     */
    public static final int abs__primary_text_disable_only_holo_dark = 2131230820;
    public static final int abs__primary_text_disable_only_holo_light = 2131230821;
    public static final int abs__primary_text_holo_dark = 2131230822;
    public static final int abs__primary_text_holo_light = 2131230823;
    /**
     * Plain colour and role names start here. Their values begin just above the abs__ ones, except
     * header.
     */
    public static final int black = 2131230746;
    public static final int black_gray = 2131230769;
    public static final int blue = 2131230755;
    public static final int dark_blue = 2131230756;
    public static final int dark_gray = 2131230767;
    public static final int dgrey_start = 2131230748;
    public static final int gray = 2131230754;
    public static final int green = 2131230757;
    public static final int header = 2131230802;
    public static final int label_background = 2131230751;
    public static final int label_text = 2131230753;
    public static final int light_gray = 2131230765;
    public static final int mid_gray = 2131230766;
    public static final int red = 2131230758;
    public static final int std_category_title = 2131230760;
    public static final int std_disabled_title = 2131230761;
    public static final int std_item_date = 2131230763;
    public static final int std_item_description = 2131230764;
    public static final int std_item_title = 2131230762;
    public static final int std_list_background = 2131230759;
    public static final int transparent = 2131230749;
    public static final int value_background = 2131230752;
    public static final int very_dark_gray = 2131230750;
    public static final int white = 2131230747;
    public static final int white_gray = 2131230768;
}
