/*
 * Builds the settings screen as tabs. General and Help are always added, and Help is told it was
 * opened from settings. A notification settings tab is added only when the intent asks for push
 * notifications and the app is not running in the central module.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.core.activity_helpers.BaseTabActivity;
import com.melnofen.android.core.util.NavigationUtils;

public class SettingsTabActivity extends BaseTabActivity
{
  @Override
  public void initContent (Bundle savedInstanceState)
  {
    TabHost tabHost = getTabHost();

    // General
    addTab(tabHost, new Intent(this, GeneralActivity.class), "one", DrawableIds.tab_selector_general, ResourceIds2.general);   

    Intent helpIntent = new Intent(this, HelpActivity.class);
    helpIntent.putExtra("location", "settings");

    addTab(tabHost, helpIntent, "two", DrawableIds.tab_selector_help, ResourceIds2.help);

    // Defaults to false, so an intent without this extra gets only the two fixed tabs.
    boolean isPN = getIntent().getBooleanExtra ("is_push_notifications", false);
    if (!NavigationUtils.isInCentralModule() && isPN)
    {
      addTab(tabHost, new Intent(this, NotificationSettingsActivity.class), 
          "three", DrawableIds.tab_selector_notifications, ResourceIds2.notification_settings);
    }
  }

  /**
   * Sets the extra that initContent reads to decide on the notification tab.
   */
  public static Intent newSettingsIntent (Context context, boolean isPushNotification)
  {
    Intent intent = new Intent(context, SettingsTabActivity.class);

    intent.putExtra("is_push_notifications", isPushNotification);

    return intent;
  }
}
