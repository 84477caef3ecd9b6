/*
 * Names a set of fixed int identifiers that callers read directly; there are no methods or state,
 * so each constant is simply passed on as an int.
 */
package com.melnofen.android.photos;

/**
 * Every field is static final and set from a literal, so javac copies the value into each class
 * that reads it. Changing a number here only reaches other classes once they are recompiled too.
 */
public final class Anim {
    public static final int fadein = 2130968578;
    public static final int fadeout = 2130968579;
    /**
     * Values have gaps, so one constant must not be computed from another: fadeout is 2130968579,
     * but the next entry, my_linear_interp, is 2130968581 rather than 2130968580.
     */
    public static final int my_linear_interp = 2130968581;
    public static final int rotate = 2130968582;
    public static final int slide_in_right = 2130968583;
    public static final int slide_out_left = 2130968584;
    public static final int slidein_from_left_anim = 2130968585;
    public static final int slidein_from_right_anim = 2130968586;
    public static final int slideout_to_left_anim = 2130968587;
    public static final int slideout_to_right_anim = 2130968588;
}
