package com.melnofen.android;

/**
 * Both fields are compile-time constants, inlined into callers when those callers compile.
 */
public class V {
	// Build flag
	public static final boolean I_R = true;
	// Build date and time
	public static final String T = "2014-03-24 10:15";
	
}
