/*
 * Three int ids set in a static block, so none is a compile-time constant or usable as a switch
 * label.
 */
package com.melnofen.android.core;

public final class SearchMenuIds
{
  public final static int search_menu;
  
  public final static int search_refresh;
  public final static int search_view_in_browser;
  
  static {
    search_menu = 2131623938;
    search_refresh = 2131623939;
    search_view_in_browser = 2131623940;
  }
}
