/*
 * Holds fixed integer ids for animation resources, one public constant per animation name, with no
 * behaviour of its own.
 */
package com.melnofen.android.central;

public final class Anim {
    public static final int fade_in = 2130968576;
    public static final int fadein = 2130968578;
    public static final int fadeout = 2130968579;
    public static final int my_linear_interp = 2130968581;
    public static final int rotate = 2130968582;
    public static final int slide_in_right = 2130968583;
    public static final int slide_out_left = 2130968584;
}
