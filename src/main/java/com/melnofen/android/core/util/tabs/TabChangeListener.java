/*
 * Recolors the text of every tab in a TabHost whenever the selected tab changes, so that only the
 * current tab gets the selected color.
 */
package com.melnofen.android.core.util.tabs;

import android.widget.TabHost;

final class TabChangeListener
  implements TabHost.OnTabChangeListener
{
  final TabHost tabHost;

  TabChangeListener(TabHost tabHost)
  {
    this.tabHost = tabHost;
  }

  public void onTabChanged(String tabId)
  {
    int currentTab = this.tabHost.getCurrentTab();
    int tabCount = TabWidgetUtils.getTabCount2(this.tabHost);

    // The loop runs over the widget's live tab count, so tabs added after this listener was set
    // are recolored as well.
    for (int index = 0; index < tabCount; index++)
      TabWidgetUtils.updateTabTextColor(this.tabHost.getTabWidget().getChildAt(index), index, currentTab);
  }
}
