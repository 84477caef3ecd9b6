/*
 * Applies tab indicators, counts tabs, and sets tab text colors for TabHost widgets. The new tab's
 * view is colored as it is created, and a TabChangeListener recolors all tabs whenever the
 * selection changes.
 */
package com.melnofen.android.core.util.tabs;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.melnofen.android.core.ColorResources;
import com.melnofen.android.core.IdResources;

public class TabWidgetUtils
{
  public static void applyIndicator(TabHost.TabSpec tabSpec, View indicator)
  {
    tabSpec.setIndicator(indicator);
  }

  public static int getTabCount2(TabHost tabHost) {
    return tabHost.getTabWidget().getTabCount();
  }

  public static void initTab(TabHost tabHost, View view) {
    // Passes the tab count as the new tab's index, because the tab is not yet added. For example,
    // the first tab has count 0, matches 0 and gets dgrey_start, while the third has count 2 and
    // gets white.
    updateTabTextColor(view, tabHost.getTabWidget().getTabCount(), 0);

    // Each call installs a new listener on the host, replacing the previous one. All of them
    // recolor the same host.
    TabChangeListener listener = new TabChangeListener(tabHost);

    tabHost.setOnTabChangedListener(listener);
  }

  // The selected tab gets the dark text color, all others white.
  static void updateTabTextColor(View tabView, int viewIndex, int currentTabIndex)
  {
    TextView view = (TextView)tabView.findViewById(IdResources.fakeNativeTabTextView);
    if (viewIndex == currentTabIndex)
      view.setTextColor(tabView.getContext().getResources().getColor(ColorResources.dgrey_start));
    else
      view.setTextColor(tabView.getContext().getResources().getColor(ColorResources.white));
  }
}
