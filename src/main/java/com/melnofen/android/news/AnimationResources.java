/*
 * Seven int constants referenced by field name. As static final compile-time constants, their
 * values are copied into the classes that use them, so a changed value takes effect there only
 * after those classes are recompiled.
 */
package com.melnofen.android.news;

public final class AnimationResources {
	public static final int fade_in=0x7f040000;
	public static final int fadein=0x7f040002;
	public static final int fadeout=0x7f040003;
	public static final int my_linear_interp=0x7f040005;
	public static final int rotate=0x7f040006;
	public static final int slide_in_right=0x7f040007;
	public static final int slide_out_left=0x7f040008;
}
