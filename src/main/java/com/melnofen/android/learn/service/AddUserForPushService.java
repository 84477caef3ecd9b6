package com.melnofen.android.learn.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.melnofen.android.learn.tasks.GradeLoadTask;
import com.melnofen.android.learn.tasks.SessionLoadTask;

/**
 * Service for adding current user to push notifications.
 */
public class AddUserForPushService extends IntentService
{
  /**
   * Default constructor.
   */
  public AddUserForPushService()
  {
    super("AddUserForPushService");
  }
  
  @Override
  protected void onHandleIntent(Intent workIntent)
  {
    // We were looking for a specific school list
    String schoolId = workIntent.getStringExtra("NotifyForSchool");
    Context context = this.getApplicationContext();

    // For no school
    if (schoolId == null)
      new GradeLoadTask(context).execute();
    else
      new SessionLoadTask(context, schoolId).execute();
  }
}
