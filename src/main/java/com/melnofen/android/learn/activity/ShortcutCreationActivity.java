/*
 * Answers the launcher's create-shortcut request by showing a landing screen whose button is
 * handled by ShortcutClickListener. launchShortcutCreator picks a chooser activity by class name
 * at runtime, depending on whether the app is in the central module, and starts it with
 * SHORTCUT_CREATOR_REQUEST. handleActivityResult wraps the chooser's returned intent with an icon
 * and a name when the result code is 111, and cancels in every other case. beforeDestroy clears
 * the stored flag saying a shortcut is being created.
 */
package com.melnofen.android.learn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.android.core.activity_helpers.BaseActivity2;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.logging.Logger;

public class ShortcutCreationActivity extends BaseActivity2
{
  private static final int SHORTCUT_CREATOR_REQUEST = 101;

  @Override
  public void onInitialize (Bundle savedInstanceState)
  {
    Intent i = getIntent();
    String action = i.getAction();

    // Other actions leave the activity with no content view.
    if (Intent.ACTION_CREATE_SHORTCUT.equals(action))
    {
      setContentView(LayoutIds.create_shortcut_landing_screen);

      Button b = (Button)findViewById (ViewIds.shortcut_landing_btn);
      b.setOnClickListener(new ShortcutClickListener(this));
    }
  }

  @Override
  protected void handleActivityResult (int requestCode,
                                       int resultCode, Intent data)
  {
    if (requestCode == SHORTCUT_CREATOR_REQUEST)
    {
      switch (resultCode)
      {
        // Only result code 111 builds a shortcut. The returned intent itself becomes the
        // shortcut's launch intent, and its course_name extra becomes the label.
        case 111:
          Logger.info("SHORTCUT CREATED!");
          Intent intent = new Intent();

          Intent.ShortcutIconResource iconResource =
              Intent.ShortcutIconResource.fromContext(this,
                                               DrawableIds.blackboard_app_icon);

          intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, data);
          intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
          intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                          data.getExtras().getString("course_name"));

          setResult(RESULT_OK, intent);
          finish();
          break;
        // Cancel and any unknown code reply RESULT_CANCELED, so the launcher adds no shortcut.
        case RESULT_CANCELED:
        default:
          setResult(RESULT_CANCELED);
          finish();
          break;
      }
    }
  }

  /**
   * Both branches start the chooser with CLEAR_TOP and collect_result_for_shortcut set to true,
   * under SHORTCUT_CREATOR_REQUEST, so its result reaches handleActivityResult. In the central
   * module, a class that cannot be found is only logged and nothing is started.
   */
  final void launchShortcutCreator ()
  {
    final Class shortcutCreatorClass;

    final boolean inCentralModule = NavigationUtils.isInCentralModule();

    if (inCentralModule)
    {
      String className = "com.melnofen.android.learn.activity.LaunchSchoolDialogActivity";
      try
      {
        shortcutCreatorClass = Class.forName(className);
        Intent temp = new Intent(this, shortcutCreatorClass);
        temp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        temp.putExtra("collect_result_for_shortcut", true);
        startActivityForResult(temp, SHORTCUT_CREATOR_REQUEST);
      }
      catch (ClassNotFoundException e)
      {
        Logger.info("Could not find class " + className);
      }
    }
    else
    {
      Logger.info("Shortcut creation requested: Starting the application to create a shortcut. We will collect the information from user for creating the shortcut");
      Class schoolListClass = null;
      try
      {
        schoolListClass = Class.forName("com.melnofen.android.activity.SchoolListActivity");
      }
      catch (Exception ex)
      {
        Logger.info ("Class not found: ", ex);
      }

      Intent temp = new Intent(this, schoolListClass);
      temp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      temp.putExtra("collect_result_for_shortcut", true);

      startActivityForResult(temp, SHORTCUT_CREATOR_REQUEST);
    }
  }

  /**
   * Clears the create-shortcut preference whichever way the activity ends.
   */
  @Override
  public void beforeDestroy()
  {
      AppPreferences preferences;

      preferences = new AppPreferences(this);
      preferences.setHereToCreateShortcut(false);
      Logger.info("SHORTCUT: IsCreateLearnShortcutRequest = false");
  }
}
