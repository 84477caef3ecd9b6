package com.melnofen.android.central;

/**
 * String resource ids.
 */
public final class StringRes {
	/**
	 * 2131099650 is 0x7F060002, a string entry, to be read through getString rather than used as a
	 * view or layout id.
	 */
	public static final int school = 2131099650;
}
