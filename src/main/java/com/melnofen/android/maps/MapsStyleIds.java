/*
 * Declares one named int compile-time constant, mmaps, with value 2131099649.
 */
package com.melnofen.android.maps;

public final class MapsStyleIds {

	public static final int mmaps = 2131099649;
	
	
}
