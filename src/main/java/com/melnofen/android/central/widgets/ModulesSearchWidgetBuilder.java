/*
 * Builds the RemoteViews for the one-row search widget, in one of two states. When the app has
 * several campuses and no session key is stored, the row only prompts the user to open the app.
 * Otherwise text and button taps open RowSearchWidgetActivity, and an icon tap opens it with the
 * widget_module_selector extra so it shows the module popup. The icon and label come from the
 * stored default module id 0 to 4. When none is stored and populateAppSpecificWidget is true, the
 * first available module is picked, stored, and a further widget update is broadcast.
 */
package com.melnofen.android.central.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.melnofen.android.central.CentralStrings;
import com.melnofen.android.central.DrawableResources;
import com.melnofen.android.central.IdRes;
import com.melnofen.android.central.LayoutRes;
import com.melnofen.android.central.activity.SpringboardActivity;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.central.widgets.activity.RowSearchWidgetActivity;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.WidgetBroadcaster;
import com.melnofen.util.StringUtils;

public class ModulesSearchWidgetBuilder
{
	/**
	 * Created again on each buildViews call and then read and written by the helper methods, so
	 * bindSelectedModule and bindFirstAvailableModule rely on buildViews having set it first.
	 */
	private AppPreferences moduleSelection;

	public RemoteViews buildViews(Context context,
								  AppWidgetManager appWidgetManager,
								  int[] appWidgetIds,
								  boolean populateAppSpecificWidget)
	{
		moduleSelection = new AppPreferences(context);

		RemoteViews rv = new RemoteViews(context.getPackageName(),
				LayoutRes.widget_search_row);

		AppDescriptor appDescriptor = AppDescriptorHolder.getInstance(context);

		// Both conditions must hold for the prompt state; a single-campus app, or any stored
		// session key, goes straight to the search row.
		if(appDescriptor.hasMultipleCampuses() && StringUtils.isEmpty(DataCallUtil.loadSessionKey()))
		{
			rv.setViewVisibility(IdRes.widget_row_icon_imageview, View.GONE);
			rv.setViewVisibility(IdRes.widget_row_arrow_imageview, View.GONE);
			rv.setViewVisibility(IdRes.widget_search_button, View.GONE);
			rv.setTextViewText(IdRes.widget_search_module_text, context.getString(CentralStrings.launch_app_click));

			Intent launchActivity = new Intent(context, SpringboardActivity.class);
			PendingIntent pi = PendingIntent.getActivity(context, 0, launchActivity, PendingIntent.FLAG_CANCEL_CURRENT);
			// Only the centre area gets a click action here, so with the icon, arrow and button
			// hidden the whole row acts as a launcher.
			rv.setOnClickPendingIntent(IdRes.widget_row_center, pi);
		}
		else
		{
			// On click of text box
			Intent intent = new Intent();
			intent.setClass(context, RowSearchWidgetActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			final PendingIntent textClickIntent = PendingIntent.getActivity(context, 0, intent,
					0 /* no flags */);

			// On click of ICON
			Intent intentOpenPopup = new Intent("ModulesSearchWidgetBuilder.action_open_popup");
			intentOpenPopup.putExtra("widget_module_selector", true);
			intentOpenPopup.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intentOpenPopup.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			intentOpenPopup.setClass(context, RowSearchWidgetActivity.class);
			// The custom action makes this intent differ from the text-click intent under
			// Intent.filterEquals, which ignores extras; without it both would share request code
			// 0 and resolve to one PendingIntent.
			final PendingIntent iconClickIntent = PendingIntent.getActivity(context, 0,
					intentOpenPopup, PendingIntent.FLAG_CANCEL_CURRENT);

			rv.setOnClickPendingIntent(IdRes.widget_row_icon_imageview, iconClickIntent);
			rv.setOnClickPendingIntent(IdRes.widget_row_center, textClickIntent);
			rv.setOnClickPendingIntent(IdRes.widget_search_button, textClickIntent);
			rv.setViewVisibility(IdRes.widget_row_icon_imageview, View.VISIBLE);
			rv.setViewVisibility(IdRes.widget_row_arrow_imageview, View.VISIBLE);
			rv.setViewVisibility(IdRes.widget_search_button, View.VISIBLE);

			// A stored choice is shown as it is; ids outside 0 to 4 leave the icon and label as
			// the layout defines them. With no choice (-1), an enable or system update picks one.
			if(!populateAppSpecificWidget || moduleSelection.getDefaultModule() != -1)
			{
				int selectedModule = moduleSelection.getDefaultModule();
				// Ids follow the mapping also used by the popup and the search activity: 0 maps, 1
				// library, 2 directory, 3 courses, 4 news. For example a stored 2 shows the
				// directory icon and the search_modulename text built around the directory label.
				switch(selectedModule)
				{
					case 0:
					setModuleIconAndLabel(context, rv, DrawableResources.widget_maps_row_icon_selector, CentralStrings.maps_app_label);
					break;

					case 1:
					setModuleIconAndLabel(context, rv, DrawableResources.widget_library_row_icon_selector, CentralStrings.library_app_label);
					break;

					case 2:
					setModuleIconAndLabel(context, rv, DrawableResources.widget_directory_row_icon_selector, CentralStrings.directory_app_label);
					break;

					case 3:
					setModuleIconAndLabel(context, rv, DrawableResources.widget_courses_row_icon_selector, CentralStrings.courses_app_label);
					break;

					case 4:
					setModuleIconAndLabel(context, rv, DrawableResources.widget_news_row_icon_selector, CentralStrings.news_app_label);
					break;

					default:
					break;
				}
			}
			else
			{
				bindSelectedModule(context, rv);
			}
		}

		return rv;
	}

	/**
	 * Reached only when nothing was stored (-1): binds the first available module, stores it and
	 * broadcasts a further search widget update.
	 */
	private void bindSelectedModule(Context context, RemoteViews rv)
	{
		AppDescriptor appDescriptor = AppDescriptorHolder.getInstance(context);

		// No module selected yet
		bindFirstAvailableModule(context, rv, appDescriptor);
		// Sent after the choice is stored, so the next build reads an id other than -1 and takes
		// the switch path in buildViews; it is also sent when no module was found and nothing was
		// stored.
		WidgetBroadcaster.sendSearchWidgetUpdate(context);
	}

	/**
	 * Checks modules in the order maps, directory, library, courses, news, which is not the id
	 * order. For example a descriptor with library and news but neither maps nor directory binds
	 * library and stores 1. With none of the five present, the views and stored value are left
	 * unchanged.
	 */
	private void bindFirstAvailableModule(Context context, RemoteViews rv, AppDescriptor appDescriptor)
	{
		if (appDescriptor.hasBean("maps"))
		{
			setModuleIconAndLabel(context, rv, DrawableResources.widget_maps_row_icon_selector, CentralStrings.maps_app_label);
			moduleSelection.setDefaultModule(0);
		}
		else if (appDescriptor.hasBean("directory"))
		{
			setModuleIconAndLabel(context, rv, DrawableResources.widget_directory_row_icon_selector, CentralStrings.directory_app_label);
			moduleSelection.setDefaultModule(2);
		}
		else if (appDescriptor.hasBean("library"))
		{
			setModuleIconAndLabel(context, rv, DrawableResources.widget_library_row_icon_selector, CentralStrings.library_app_label);
			moduleSelection.setDefaultModule(1);
		}
		else if(appDescriptor.hasBean("courses"))
		{
			setModuleIconAndLabel(context, rv, DrawableResources.widget_courses_row_icon_selector, CentralStrings.courses_app_label);
			moduleSelection.setDefaultModule(3);
		}
		else if(appDescriptor.hasBean("news"))
		{
			setModuleIconAndLabel(context, rv, DrawableResources.widget_news_row_icon_selector, CentralStrings.news_app_label);
			moduleSelection.setDefaultModule(4);
		}
	}

	/**
	 * Sets the row icon and a label from the search_modulename format string filled with the
	 * module's own label, so the stored-choice and first-available paths render alike.
	 */
	private void setModuleIconAndLabel(Context context, RemoteViews rv, int icon, int label)
	{
		rv.setImageViewResource(IdRes.widget_row_icon_imageview, icon);
		rv.setTextViewText(IdRes.widget_search_module_text,
				context.getString(CentralStrings.search_modulename, context.getString(label)));
	}
}
