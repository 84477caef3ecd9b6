/*
 * Maps color names to fixed int values, all between 0x7f080011 and 0x7f080067 and sharing the high
 * half 0x7f08. Each field is a static final int compile-time constant, so its number is copied
 * into a caller when that caller compiles. A changed value here therefore reaches a caller only
 * after the caller is recompiled. No two names in the class share a value.
 */
package com.melnofen.android.directory;

public final class ColorResources {
    /**
     * Declaration order does not follow value order. The disabled variants at 0x15 and 0x16 come
     * before the plain foreground pair at 0x13 and 0x14 declared below. Read each value rather
     * than inferring it from its position.
     */
    public static final int abs__background_holo_dark = 0x7f080011;
    public static final int abs__background_holo_light = 0x7f080012;
    public static final int abs__bright_foreground_disabled_holo_dark = 0x7f080015;
    public static final int abs__bright_foreground_disabled_holo_light = 0x7f080016;

    public static final int abs__bright_foreground_holo_dark = 0x7f080013;
    public static final int abs__bright_foreground_holo_light = 0x7f080014;
    public static final int abs__bright_foreground_inverse_holo_dark = 0x7f080017;
    public static final int abs__bright_foreground_inverse_holo_light = 0x7f080018;

    public static final int abs__holo_blue_light = 0x7f080019;
    
    /**
     * These four values jump to 0x64 through 0x67, past the 0x11 to 0x31 run that the rest of the
     * class uses, so the class does not fill one continuous range.
     */
    public static final int abs__primary_text_disable_only_holo_dark = 0x7f080064;
    
    public static final int abs__primary_text_disable_only_holo_light = 0x7f080065;
    
    public static final int abs__primary_text_holo_dark = 0x7f080066;
    
    public static final int abs__primary_text_holo_light = 0x7f080067;
    
    public static final int black = 0x7f08001a;
    
    public static final int black_gray = 0x7f080031;
    
    public static final int blue = 0x7f080023;
    
    public static final int dark_blue = 0x7f080024;
    
    public static final int dark_gray = 0x7f08002f;
    
    public static final int detail_bg_pressed = 0x7f080061;
    
    public static final int detail_bg_selected = 0x7f080062;
    
    public static final int detail_bg_unselected = 0x7f080063;
    
    public static final int dgrey_start = 0x7f08001c;
    
    public static final int gray = 0x7f080022;
    
    public static final int green = 0x7f080025;
    
    public static final int label_background = 0x7f08001f;
    
    public static final int label_text = 0x7f080021;
    
    public static final int light_gray = 0x7f08002d;
    
    public static final int mid_gray = 0x7f08002e;
    
    public static final int red = 0x7f080026;
    
    public static final int std_category_title = 0x7f080028;
    
    public static final int std_disabled_title = 0x7f080029;
    
    public static final int std_item_date = 0x7f08002b;
    
    public static final int std_item_description = 0x7f08002c;
    
    public static final int std_item_title = 0x7f08002a;
    
    public static final int std_list_background = 0x7f080027;
    
    public static final int transparent = 0x7f08001d;
    
    public static final int value_background = 0x7f080020;
    
    public static final int very_dark_gray = 0x7f08001e;
    
    public static final int white = 0x7f08001b;
    
    public static final int white_gray = 0x7f080030;
}
