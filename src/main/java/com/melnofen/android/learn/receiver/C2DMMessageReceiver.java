package com.melnofen.android.learn.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.util.ToolTypeParser;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.logging.Logger;
import com.melnofen.school.config.School;
import com.melnofen.util.StringUtils;
import com.c.a.e;

import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpHost;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * File: C2DMMessageReceiver.java<br>
 * Receiver for C2DM Messages.
 *
 */
public class C2DMMessageReceiver extends BroadcastReceiver
{
  /** Constructor. */
  public C2DMMessageReceiver()
  {
    // Nothing to construct
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onReceive(final Context context, final Intent intent)
  {
    // Localytics: Push notification receipt received
    e s = new e(context.getApplicationContext(), LocalyticsUtil.getLocalyticsKey());
    s.a();
    HashMap values = new HashMap();
    boolean wasActive = isAppInForeground(context);
    values.put("appWasActive", wasActive ? "True" : "False");
    values.put("userRole", "Unknown"); // User role unknown for now
    values.put("schoolId", "Unknown");
    LocalyticsUtil.logEventWithSession(s, "push.received -- Received push notification", null, values);

    if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()))
    {
      String msgPayload = intent.getStringExtra("message");
      Logger.info("C2DM Received message with payload <" + msgPayload + ">");

      // Get required data from the message.
      JSONObject payload;
      try
      {
        payload = new JSONObject(msgPayload);
        String sid = payload.optString("s");  // school id
        String pk  = payload.optString("pk"); // recipient user pk1
        String bbid = payload.optString("c"); // course bbid2
        String name = payload.optString("n"); // course name
        String type = payload.optString("t"); // course tool type
        String id = payload.optString("id"); // tool id
        String msg = payload.optString("m"); // push message
        String clientId = payload.optString("client"); // client id
        AppPreferences prefs = new AppPreferences(context);

        // Determine if we should show this notification.
        String currentSchool = "";
        School mySchool = prefs.loadLastSchool();
        if (mySchool != null) 
        {
          currentSchool = mySchool.getId();
          
          //Set the active MLCS host based on user preferences
          HttpHost host = prefs.getMlcsHost();
          if (host !=null)
            HostConfig.setActiveMlcsHost(host);
        }          
        String currentUser = prefs.getLearnUserId();                
                       
        // Who/what callback messages are aimed at.
        boolean sameSchool = sid.equals(currentSchool);
        boolean sameUser = pk.equals(currentUser);
                
        // A notification should be shown only if the user is logged into the same school and with the same user
        // OR if the tool type is 10 (this is general school notification)
        if( (sameSchool && sameUser) || ToolTypeParser.parseToolType(type) == 10)
        {
          // yes we have a match, display the notification
          showNotification(context, msg, bbid, name, type, id, sid, pk, clientId);
        }
        else
        {
          // no match, skip showing this notification.
          
          // Localytics: Push notification received but not pushed
          if(!sameSchool)
          {
            String notificationDiscardReason = "";
            String schoolId = "";
            // Localytics: Push notification received but not pushed
            if(StringUtils.isEmpty(currentSchool))
            {
              notificationDiscardReason = "No School Selected";
              schoolId = "Unknown";
            }
            else
            {
              notificationDiscardReason = "Doesn't belong to currently selected school";
              schoolId = currentSchool;
            }
            
            values = new HashMap();
            values.put("userRole", "Unknown"); // User role unknown for now
            values.put("schoolId", schoolId);
            values.put("notificationDiscardReasonBucket", notificationDiscardReason);
            LocalyticsUtil.logEventWithSession(s, "push.discarded -- Notification was discarded", null, values);
          }
          if(!sameUser)
          {
            String schoolId = "Unknown";
            if(mySchool != null)
              schoolId = currentSchool;
            
            values = new HashMap();
            values.put("userRole", "Unknown");
            values.put("schoolId", schoolId);
            values.put("notificationDiscardReasonBucket", "Doesn't belong to current user");
            LocalyticsUtil.logEventWithSession(s, "push.discarded -- Notification was discarded", null, values);
          }
        }
      } catch (JSONException e)
      {
        Logger.error("C2DM Unable to create JSONObject", e);
      }
    }
    s.b();
    s.c();
  }

  /**
   * Displays the notification in the notification bar.
   *
   * @param context Application context.
   * @param msg Description of the notification event. Example: Someone left your social group.
   * @param courseBbid course bbid2
   * @param courseId course name
   * @param toolType Enum representing the Tool Type
   * @param notifyId tool id
   */
  public void showNotification(Context context, String msg, String courseBbid,
      String courseId, String toolType, String notifyId, String school, String user, String clientId)
  {
    // Get the tool type
    int toolTypeId = ToolTypeParser.parseToolType(toolType);
    if (toolTypeId == -1)
    {
      return;
    }
    String appName = context.getString(ResourceIds2.mobile_learn);
    
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = new Notification(DrawableIds.app_icon, appName, System.currentTimeMillis());

    try
    {
      // Set notification icon to automatically close if the user clicks it 
      notification.flags |= Notification.FLAG_AUTO_CANCEL;
      
      // Set default sound
      notification.defaults |= Notification.DEFAULT_SOUND; 
              
      // Set context intent for notification
      if(toolTypeId != 10)
      {
        // only the course-tool notifications need the school list screen; type 10 opens the school dialog
        Class<?> activityToLoad = Class.forName("com.melnofen.android.activity.SchoolListActivity");
    	String notificationId = "s=" + school + " u=" + user + " c=" + courseBbid + " t=" + toolType;
    	
    	if( (toolTypeId == 2) || (toolTypeId == 4))
    	  notificationId += "id=" + notifyId;
        
    	Logger.info("C2DM Created notificationId=" + notificationId);
    	
        Intent notificationIntent = new Intent(context, activityToLoad);
  
        // Need to clear activities so only the school list activity is on top of stack
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        notificationIntent.putExtra("is_from_notification", true);
        notificationIntent.putExtra("course_bbid", courseBbid);
        notificationIntent.putExtra("course_name", courseId);
        notificationIntent.putExtra("extra_course_tool_type", toolTypeId);
        notificationIntent.putExtra("extra_course_tool_id", notifyId);
        notificationIntent.setData(Uri.parse("custom:/\u200B/" + notificationId));
    
        // Setup the notification
        notification.setLatestEventInfo(context,
                                        appName,
                                        msg,
                                        PendingIntent.getActivity(context,
                                                                  0,
                                                                  notificationIntent,
                                                                  PendingIntent.FLAG_UPDATE_CURRENT));
  
        // Send the notification to the manager.
        notificationManager.notify(notificationId.hashCode(), notification);
      }
      else
      {
        Intent notificationIntent = new Intent(context, LaunchSchoolDialogActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("client_id", clientId);
        notification.setLatestEventInfo(context,
                                        appName,
                                        msg,
                                        PendingIntent.getActivity(context, 
                                            0, 
                                            notificationIntent, 
                                            PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(clientId.hashCode(), notification);
      }
    }
    catch(ClassNotFoundException cnf)
    {
      Logger.error("C2DM Unable to load SchoolListActivity", cnf);
    }
  }
  
  /**
   * Checks the status of whether the application is in the foreground.
   * @param context The context for getting system services
   * @return true if app is in foreground, false otherwise
   */
  private boolean isAppInForeground(Context context)
  {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    String myPackageName = context.getPackageName();

    if(appProcesses == null)
    {
      return false; // Couldn't get the list of processes for some reason - assume not in foreground
    }
    else
    {
      for(ActivityManager.RunningAppProcessInfo rapi : appProcesses)
      {
        if(rapi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
            myPackageName.equals(rapi.processName) )
        {
          return true;
        }
      }
      return false;
    }
  }
}
