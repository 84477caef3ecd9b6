/*
 * Holds three menu identifiers with the consecutive values 2131623938 to 2131623940; the static
 * block assigns the last one.
 */
package com.melnofen.android.events;

public final class MenuIds {

    public static final int search_menu = 2131623938;
    public static final int search_refresh = 2131623939;
    public static final int search_view_in_browser;

    static {
        search_view_in_browser = 2131623940;
    }
}
