package com.melnofen.android.central.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.melnofen.android.core.widget.BaseWidgetProvider;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.logging.Logger;

/**
 * Home-screen search widget. Enable, system update and the UPDATE_SEARCH_WIDGET broadcast are
 * handled here; every other action goes to BaseWidgetProvider.
 */
public class ModulesSearchWidgetProvider extends BaseWidgetProvider
{
	/**
	 * Action of the broadcast being handled. updateWidgets reads it to choose how the row is
	 * built, so it must be set before that call.
	 */
	String action;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Logger.info("ModulesSearchWidgetProvider: onReceive " + this.getClass().getSimpleName());
		
		// This is the widget id, not the module id.
		int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
		Bundle bundle = intent.getExtras();

		if (bundle != null)
			appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Every instance of this widget is refreshed, not only the one named in the extras.
		int[] aIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ModulesSearchWidgetProvider.class));

		action = intent.getAction();

		Logger.info("ModulesSearchWidgetProvider: Action = " + action);

		if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equalsIgnoreCase(action) ||
				AppWidgetManager.ACTION_APPWIDGET_UPDATE.equalsIgnoreCase(action) ||
				"com.melnofen.android.util.UPDATE_SEARCH_WIDGET".equalsIgnoreCase(action))
		{
			updateWidgets(context, appWidgetManager, aIds);
		}
		// widget removed from home screen
		else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equalsIgnoreCase(action))
		{
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
			{
				AppPreferences prefs = new AppPreferences(context);
				prefs.setDefaultModule(prefs.getDefaultModule());

				// keep BaseWidgetProvider functionality in tact.
				onDeleted(context, new int[]{appWidgetId});
			}
		}
		else
		{
			// keep BaseWidgetProvider functionality in tact.
			super.onReceive(context, intent);
		}
	}

	public void updateWidgets(Context context,
							  AppWidgetManager appWidgetManager,
							  int[] appWidgetIds)
	{

		ModulesSearchWidgetBuilder widgetBuilder = new ModulesSearchWidgetBuilder();
		RemoteViews rv;
		// The custom refresh shows the stored module as it is. Enable and system updates do too,
		// and pick the first available module only when none is stored.
		if("com.melnofen.android.util.UPDATE_SEARCH_WIDGET".equalsIgnoreCase(action))
		{
			rv = widgetBuilder.buildViews(context, appWidgetManager, appWidgetIds, false);
		}
		else
		{
			rv = widgetBuilder.buildViews(context, appWidgetManager, appWidgetIds, true);
		}

		for (int appWidgetId : appWidgetIds)
		{
			// One RemoteViews instance is applied to every widget id.
			appWidgetManager.updateAppWidget(appWidgetId, rv);
		}
	}
	
	
}
