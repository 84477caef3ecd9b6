/*
 * Re-exports the six animation ids from R.anim under the same names, so code can use
 * AnimRes.fadein in place of R.anim.fadein.
 */
package com.melnofen.android.tube;

import com.melnofen.android.R;

/**
 * Alias for R.anim
 */
public final class AnimRes {

	public static final int fadein									= R.anim.fadein;
	public static final int fadeout									= R.anim.fadeout;
	public static final int my_linear_interp						= R.anim.my_linear_interp;
	public static final int rotate									= R.anim.rotate;
	public static final int slide_in_right							= R.anim.slide_in_right;
	public static final int slide_out_left							= R.anim.slide_out_left;
    
}
