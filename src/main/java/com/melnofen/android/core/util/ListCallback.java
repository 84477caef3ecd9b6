/*
 * Callback that receives a list of items through onItemsLoaded.
 */
package com.melnofen.android.core.util;

import java.util.List;

public interface ListCallback
{
  void onItemsLoaded(List items);
}
