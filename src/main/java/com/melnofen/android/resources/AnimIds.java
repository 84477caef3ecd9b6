/*
 * Holds named int animation constants; magnify and rotate get their values in the static block, so
 * they are not compile-time constants and cannot be switch case labels.
 */
package com.melnofen.android.resources;

public final class AnimIds {
	public static final int fade_in = 2130968576;
	public static final int fade_out = 2130968577;
	public static final int fadein = 2130968578;
	public static final int fadeout = 2130968579;
	public static final int magnify;
	public static final int my_linear_interp = 2130968581;
	public static final int rotate;
	public static final int slide_in_right = 2130968583;
	public static final int slide_out_left = 2130968584;

	static {
		magnify = 2130968580;
		rotate = 2130968582;
	}
}
