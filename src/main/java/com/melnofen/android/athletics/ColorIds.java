/*
 * Declares int constants, one per name, with no behaviour of its own, and no two of them share a
 * value. Each is a compile-time constant, so Java copies its value into any class that reads it,
 * and changing a number here does not reach callers until they are recompiled too. Names are
 * sorted while numbers are not, so neither position nor adjacency says anything about neighbouring
 * values.
 */
package com.melnofen.android.athletics;

public final class ColorIds {
   public static final int abs__background_holo_dark = 2131230737;
   public static final int abs__background_holo_light = 2131230738;
   /**
    * For example, abs__bright_foreground_disabled_holo_dark is 2131230741, yet it sits above
    * abs__bright_foreground_holo_dark at 2131230739, so code must refer to constants by name,
    * never by position or by adding an offset.
    */
   public static final int abs__bright_foreground_disabled_holo_dark = 2131230741;
   public static final int abs__bright_foreground_disabled_holo_light = 2131230742;
   public static final int abs__bright_foreground_holo_dark = 2131230739;
   public static final int abs__bright_foreground_holo_light = 2131230740;
   public static final int abs__bright_foreground_inverse_holo_dark = 2131230743;
   public static final int abs__bright_foreground_inverse_holo_light = 2131230744;
   public static final int abs__holo_blue_light = 2131230745;
   public static final int abs__primary_text_disable_only_holo_dark = 2131230820;
   public static final int abs__primary_text_disable_only_holo_light = 2131230821;
   public static final int abs__primary_text_holo_dark = 2131230822;
   public static final int abs__primary_text_holo_light = 2131230823;
   public static final int black = 2131230746;
   public static final int black_gray = 2131230769;
   public static final int blue = 2131230755;
   public static final int blue_date_default_athletics = 2131230798;
   /**
    * The cell, date, label and value groups each come as default, selected and pressed variants
    * with three consecutive numbers, and selected is one below pressed; cell, for example, is
    * 2131230789, 2131230790 and 2131230791, while blue_date has only a default.
    */
   public static final int cell_default_athletics = 2131230789;
   public static final int cell_pressed_clickable_athletics = 2131230791;
   public static final int cell_selected_clickable_athletics = 2131230790;
   public static final int dark_blue = 2131230756;
   public static final int dark_gray = 2131230767;
   public static final int date_default_athletics = 2131230799;
   public static final int date_pressed_clickable_athletics = 2131230801;
   public static final int date_selected_clickable_athletics = 2131230800;
   public static final int dgray = 2131230788;
   public static final int dgrey_start = 2131230748;
   public static final int gray = 2131230754;
   public static final int green = 2131230757;
   public static final int label_background = 2131230751;
   public static final int label_default_athletics = 2131230792;
   public static final int label_pressed_clickable_athletics = 2131230794;
   public static final int label_selected_clickable_athletics = 2131230793;
   public static final int label_text = 2131230753;
   public static final int light_gray = 2131230765;
   public static final int mid_gray = 2131230766;
   public static final int red = 2131230758;
   /**
    * The four selector_ values are not contiguous: selector_label_clickable_athletics is
    * 2131230826 and selector_value_clickable_athletics is 2131230829, leaving two numbers between
    * them unused.
    */
   public static final int selector_blue_date_clickable_athletics = 2131230824;
   public static final int selector_date_clickable_athletics = 2131230825;
   public static final int selector_label_clickable_athletics = 2131230826;
   public static final int selector_value_clickable_athletics = 2131230829;
   public static final int std_category_title = 2131230760;
   public static final int std_disabled_title = 2131230761;
   public static final int std_item_date = 2131230763;
   public static final int std_item_description = 2131230764;
   public static final int std_item_title = 2131230762;
   public static final int std_list_background = 2131230759;
   public static final int transparent = 2131230749;
   public static final int value_background = 2131230752;
   public static final int value_default_athletics = 2131230795;
   public static final int value_pressed_clickable_athletics = 2131230797;
   public static final int value_selected_clickable_athletics = 2131230796;
   public static final int very_dark_gray = 2131230750;
   public static final int white = 2131230747;
   public static final int white_gray = 2131230768;
}
