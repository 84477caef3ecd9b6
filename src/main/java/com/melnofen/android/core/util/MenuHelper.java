/*
 * Helpers for options menus and one-time toasts. Menu items are inflated from a menu resource into
 * the given Menu and then found by id. A message toast is shown unless AccountUtils reports the
 * key for a class name as already set, and the key is marked once the toast is shown.
 */
package com.melnofen.android.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.SearchMenuIds;

public class MenuHelper
{
  public static void showMessageOnce(Context context, int messageId)
  {
    showFormattedMessageOnce(context, null, messageId, new Object[] { null });
  }

  public static void showMessageOnce(Context context, Class type, int messageId)
  {
    showFormattedMessageOnce(context, type, messageId, new Object[] { null });
  }

  /**
   * The key is the given class's name, or the context's own class name when type is null, so each
   * class gets its own flag.
   */
  private static void showFormattedMessageOnce(Context context, Class type, int messageId, Object[] args)
  {
    String className = type != null ? type.getName() : context.getClass().getName();
    if (!AccountUtils.getBooleanSetting(context, className))
    {
      Toast.makeText(
        context, 
        args != null ? context.getString(messageId, args) : context.getString(messageId), 
        Toast.LENGTH_LONG).show();
      AccountUtils.markKeyOnce(context, className);
    }
  }

  /**
   * Inflates the whole menu resource into menu, then returns the item with that id; findItem
   * returns null when no item has it.
   */
  public static MenuItem inflateMenuItem(Activity activity, Menu menu, int menuResource, int id)
  {
    MenuInflater inflater = activity.getMenuInflater();
    inflater.inflate(menuResource, menu);
    return menu.findItem(id);
  }

  public static MenuItem getSearchMenuItem(Activity activity, Menu menu)
  {
    return inflateMenuItem(activity, menu, SearchMenuIds.search_menu, IdResources.menu_search);
  }

  public static MenuItem getViewInBrowserMenuItem(Activity activity, Menu menu)
  {
    return inflateMenuItem(activity, menu, SearchMenuIds.search_view_in_browser, IdResources.menu_view_in_browser);
  }

  public static MenuItem getRefreshMenuItem(Activity activity, Menu menu)
  {
    return inflateMenuItem(activity, menu, SearchMenuIds.search_refresh, IdResources.menu_refresh);
  }
}
