/*
 * Holds six int constants keyed by animation name, each sharing the high half 0x7f04, for lookup
 * by name elsewhere.
 */
package com.melnofen.android.directory;

public final class AnimResources {
    public static final int fadein = 0x7f040002;
    
    public static final int fadeout = 0x7f040003;
    
    public static final int my_linear_interp = 0x7f040005;
    
    public static final int rotate = 0x7f040006;

	public static final int slide_in_right = 0x7f040007;

	public static final int slide_out_left = 0x7f040008;
}
