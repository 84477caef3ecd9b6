/*
 * Handles registration results from the C2DM push service. On success it stores the registration
 * id in app preferences and starts AddUserForPushService, passing along any school saved in the
 * static pendingSchool field and then clearing it. When the service is unavailable it doubles the
 * retry delay kept by ActivityLoadingHelper and posts a C2dmRegistrationTask on a Handler to run
 * after that delay. An authentication failure shows a bad-password toast, and any other error is
 * only logged.
 */
package com.melnofen.android.learn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.service.AddUserForPushService;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.C2dmRegistrationTask;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.logging.Logger;

/**
 * File: C2DMRegistrationReceiver.java<br>
 *
 * Receives registration messages from the C2DM server.
 *
 */
public class C2DMRegistrationReceiver extends BroadcastReceiver
{
  // when coming from notification tray, save which school
  public static String pendingSchool = null;

  /** Constructor. */
  public C2DMRegistrationReceiver()
  {
    // Do Nothing
  }

  @Override
  public void onReceive(final Context context, Intent intent)
  {
    if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction()))
    {
      AppPreferences prefs;
      String id = intent.getStringExtra("registration_id");
      String error = intent.getStringExtra("error");

      Logger.warn("C2DM Received registration_id = " + id + ", error = " + error);

      if (error == null)
      {
        // Store the registration token
        prefs = new AppPreferences(context);
        prefs.setPushRegistrationId(id);
        
        Intent addUsersToPush = new Intent(context, AddUserForPushService.class);
        if (pendingSchool != null)
        {
          addUsersToPush.putExtra("NotifyForSchool", pendingSchool);
          // Clearing the field after use means the school goes to one registration only; later
          // registrations start the service without the extra.
          pendingSchool = null;
        }
        context.startService(addUsersToPush);
      }
      else if ("SERVICE_NOT_AVAILABLE".equals(error))
      {
        final C2dmRegistrationTask task = new C2dmRegistrationTask(context);
        ActivityLoadingHelper helper = new ActivityLoadingHelper(context);
        // The stored delay is read, doubled and written back, so repeated failures grow it
        // geometrically: 1000 ms becomes 2000, then 4000 on the next failure, while a stored 0
        // would stay 0.
        int retry = helper.getRetryDelay() * 2;
        helper.setRetryDelay(retry);
        
        Logger.warn("C2DM Service is unavailable. Will retry in " + retry + "ms.");
        Handler h = new Handler();
        h.postDelayed(task, retry);
      }
      else if ("AUTHENTICATION_FAILED".equals(error))
      {
        Toast.makeText(context, ResourceIds2.account_bad_password, Toast.LENGTH_LONG).show();
      }
      else
      {
        Logger.error("Problem with C2DM registration: " + error);
      }
    }
  }
}
