/*
 * Helpers for home-screen widget providers that pair a widget with a service class. On an enable
 * or update broadcast, the service is started with the widget id. On a delete broadcast, the
 * service is stopped, onDeleted runs for that single id, and the class is marked as first-run
 * again in AppPreferences. Actions are matched ignoring case.
 */
package com.melnofen.android.core.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.logging.Logger;

public abstract class BaseWidgetProvider extends AppWidgetProvider {

    public AppWidgetManager getWidgetManager(Context context) {
        return AppWidgetManager.getInstance(context);
    }

    public int getWidgetId(Intent intent) {
        // With no extras the result is 0; with extras but no id entry, the result is
        // INVALID_APPWIDGET_ID, which is also 0.
        int widgetId = 0;
        Bundle mBundle = intent.getExtras();

        if (mBundle != null) {
            widgetId = mBundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        return widgetId;
    }

    public int[] getWidgetIds(Context context, Class clazz, AppWidgetManager widgetManager) {
        return widgetManager.getAppWidgetIds(new ComponentName(context, clazz));
    }

    public void handleEnabledOrUpdate(String action, Context context, int widgetId, Class clazz) {
        // The constant is the receiver, so a null action fails the match and does not throw.
        if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equalsIgnoreCase(action) || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equalsIgnoreCase(action)) {
            Intent widgetUpdate = new Intent(context, clazz);
            widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            widgetUpdate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(widgetUpdate);
        }
    }

    public void handleDeleted(String action, Context context, int widgetId, Class clazz) {
        // An id of 0 (none or invalid, as getWidgetId returns) skips all cleanup.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equalsIgnoreCase(action) && widgetId != 0) {
            AppPreferences appPref = new AppPreferences(context);
            Intent stopIntent = new Intent(context, clazz);
            // The stop intent names only the class, so this stops the one running instance of that
            // service whichever widget started it.
            context.stopService(stopIntent);
            Logger.info("Service stopped: " + clazz);
            // onDeleted gets an array holding just this widget id.
            onDeleted(context, new int[]{widgetId});
            appPref.setFirstRun(clazz, true);
        }
    }
}
