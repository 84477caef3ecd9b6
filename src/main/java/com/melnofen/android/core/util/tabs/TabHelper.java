/*
 * Builds tabs for a TabHost from the fake_native_tab layout, filling in its icon and label. The
 * order matters: createTab colors the inflated view and installs the change listener through
 * TabWidgetUtils.initTab before the spec exists, and addTab adds the spec to the host only
 * afterwards.
 */
package com.melnofen.android.core.util.tabs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;

public abstract class TabHelper
{
  public static void setTabIndicator(TabHost.TabSpec tabSpec, View indicator)
  {
    TabWidgetUtils.applyIndicator(tabSpec, indicator);
  }

  /**
   * Inflates with a null parent, so the view has no layout parent until the TabHost places it as
   * the indicator.
   */
  private static TabHost.TabSpec createTab(Context context, TabHost tabHost, String tag, String label, int iconResource)
  {
    View tabView = LayoutInflater.from(context).inflate(LayoutResources.fake_native_tab, null);

    ((ImageView)tabView.findViewById(IdResources.fakeNativeTabImageView)).setImageResource(iconResource);

    ((TextView)tabView.findViewById(IdResources.fakeNativeTabTextView)).setText(label);

    // This must run before addTab adds the spec, because initTab reads the current tab count as
    // the new tab's index.
    TabWidgetUtils.initTab(tabHost, tabView);

    TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);

    setTabIndicator(tabSpec, tabView);

    return tabSpec;
  }

  /**
   * The intent is shown as the tab's content when the tab is selected.
   */
  public static void addTab(Context context, TabHost tabHost, String tag, String label, int iconResource, Intent intent)
  {
    TabHost.TabSpec tabSpec = createTab(context, tabHost, tag, label, iconResource);

    tabSpec.setContent(intent);

    tabHost.addTab(tabSpec);
  }
}
