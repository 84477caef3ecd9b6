/*
 * Declares five named int compile-time constants whose values run consecutively from 2131623936 to
 * 2131623940 in declaration order.
 */
package com.melnofen.android.maps;

public final class MenuIds {
	public static final int action_map_menu = 2131623936;
	
	public static final int map_menu=2131623937;
	
	public static final int search_menu = 2131623938;
	
	public static final int search_refresh = 2131623939;
	
	public static final int search_view_in_browser = 2131623940;
}
