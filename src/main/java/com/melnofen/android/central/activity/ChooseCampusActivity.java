/*
 * Shows the campus list and handles the user's choice. Tapping a campus different from the stored
 * one saves it as the session key, reports RESULT_OK and broadcasts widget refreshes. Tapping the
 * current campus reports RESULT_CANCELED. On first start the campus ids come from the "campus.ids"
 * extra. After a configuration change they come from the retained non-configuration instance. List
 * positions index directly into that array.
 */
package com.melnofen.android.central.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.central.DrawableResources;
import com.melnofen.android.central.IdRes;
import com.melnofen.android.central.LayoutRes;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.core.activity_helpers.BaseListActivity2;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;

/**
 *
 * Lets the user pick the current campus.
 *
 */
public class ChooseCampusActivity extends BaseListActivity2 
{
    /**
     * A tap at position n in onListItemSelected selects campusIds[n].
     */
    String[] campusIds;
    /**
     * Makes the two widget broadcasts go out at most once per activity instance.
     */
    private boolean widgetsPending = true;

    @Override
    public void initContent(Bundle  savedInstanceState) 
    {
        setContentView(contentLayout);
        // Holds whatever onRetainNonConfigurationInstance returned, so after a rotation the ids
        // survive without rereading the intent extras.
        final Object obj = getLastNonConfigurationInstance();

        if (obj != null)
        {
            campusIds = (String[])obj;
        }
        else
        {
            campusIds = getIntent().getExtras().getStringArray("campus.ids");
        }

        AppPreferences prefs = new AppPreferences(this);

        CampusListAdapter adapter = new CampusListAdapter(
                this,
                this,
                LayoutRes.campus_picker_list_item,
                IdRes.campus_name_text_view,
                prefs.getCurrentCampus());

        this.getListView().setDivider(this.getResources().getDrawable(DrawableResources.list_separator_transparent));
        
        setListAdapter(adapter);
    }

    @Override
    public void onListItemSelected(ListView l, View v, int position, long id)
    {
        AppPreferences prefs = new AppPreferences(this);
        String oldCampusId = prefs.getCurrentCampus();
        String newCampusId = campusIds[position];

        // Choosing the campus that is already current ends in RESULT_CANCELED, and
        // SpringboardActivity only rebuilds on RESULT_OK.
        if (!oldCampusId.equals(newCampusId))
        {
            // ONLY set this as the result if we actually changed campuses
            DataCallUtil.setSessionKey(newCampusId);
            setResult(RESULT_OK);

            // The flag is checked and cleared under the lock, so the broadcasts cannot be sent
            // twice.
            synchronized (this)
            {
                AppDescriptor descriptor = AppDescriptorHolder.getInstance();
                if (widgetsPending && descriptor.hasMultipleCampuses())
                {
                    // make sure we only fire once
                    widgetsPending = false;

                    // ask the widgets to update
                    Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    // NEW_TASK is set on the broadcast intents as well as the activity result
                    // path; the broadcast is delivered to any receiver registered for this action.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendBroadcast(intent);

                    intent = new Intent("com.melnofen.android.util.UPDATE_RSS_WIDGET");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendBroadcast(intent);
                }
            }
        }
        else
        {
            setResult(RESULT_CANCELED);
        }
        
        // Finishes on every tap, so the result reaches the caller right away.
        finish();
    }

    @Override
    public Object onRetainNonConfigurationInstance()
    {
        return campusIds;
    }
}
